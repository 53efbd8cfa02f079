/*
 * Shows the user-agreement prompt, whose text holds two orange clickable titles. Clicking either
 * title shows a loading dialog, counts the click, and asks AppUtils to open the matching document.
 * proxyEvent, received through EventBus on the main thread, dismisses the loading dialog and
 * either opens WebActivity with the event's URL or shows the event's message. The agree and refuse
 * buttons report to OnUserAgreeListener and close the dialog. onCreate registers with EventBus, so
 * the owner must call onDestory() to unregister.
 */
package com.ralverel.lxhmykq.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.ralverel.lxhmykq.R;
import com.ralverel.lxhmykq.activity.WebActivity;
import com.ralverel.lxhmykq.listener.OnUserAgreeListener;
import com.leon.core.event.ProxyEvent;
import com.leon.core.utils.AppUtils;
import com.leon.core.utils.SPUtils;
import com.leon.core.widget.MyToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserAgreeDialog extends AlertDialog implements View.OnClickListener {


    private TextView tvContent, tvCancel, tvAgree;
    /**
     * Any Context is accepted; it is used for the loading dialog and toasts.
     */
    private Context activity;
    private LoadingDialog loadingDialog;
    private OnUserAgreeListener onUserAgreeListener;
    /**
     * The span offsets in onCreate are fixed character indexes into this text, so editing it means
     * recounting them.
     */
    String text = "欢迎使用本款产品！\n"
            + "我们以及最新的法律，向您说明本软件的《用户协议》和《隐私政策》，请您阅读并充分理解相关条例。\n"
            + "非常重视用户的隐私，隐私权是您重要的权利。您在使用我们的服务时，我们可能会收集和使用您的相关信息。我们希望通过本《隐私政策》向您说明，在使用我们的服务时，我们如何收集、使用这些信息。\n"
            + "如您同意并接受全部条款，请点击同意并使用我们的产品和服务。";

    public UserAgreeDialog(Context activity, OnUserAgreeListener onUserAgreeListener) {
        super(activity);
        this.onUserAgreeListener = onUserAgreeListener;
        this.activity = activity;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_user_agree);
        // The bus keeps this dialog registered until onDestory() is called, and dismissing alone
        // does not unregister it.
        EventBus.getDefault().register(this);
        tvContent = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvAgree = findViewById(R.id.tv_agree);
        tvAgree.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvContent.setMaxHeight(dipToPx(325));   //设置最大高度
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // This replaces the scrolling method set on the line above; LinkMovementMethod extends
        // ScrollingMovementMethod, so the text still scrolls while the links become clickable.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());   //开始响应点击事件
        tvContent.setHighlightColor(Color.TRANSPARENT);//去掉点击后textview的背景色

        SpannableString spannedString = new SpannableString(text);
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                loadingDialog.show();
                proxyClickCount++;
                // Both links share one counter, and the check uses == rather than >=, so the
                // preference is set once, on the second link click in total.
                if (proxyClickCount == 2) {
                    SPUtils.getInstance(getContext()).setShuangDianHttp(true);
                }
                AppUtils.getInstance().yongHuXieYi(getContext());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FB7B38"));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                loadingDialog.show();
                proxyClickCount++;
                if (proxyClickCount == 2) {
                    SPUtils.getInstance(getContext()).setShuangDianHttp(true);
                }
                AppUtils.getInstance().yinSiZhengCe(getContext());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FB7B38"));
                ds.setUnderlineText(false);
            }
        };
        // The first line is 10 characters including the newline, so the first 《 sits at index 28
        // and its 》 at 33; the exclusive end of 34 covers those six characters, and the second
        // title covers 35 through 40.
        spannedString.setSpan(userAgreementSpan, 28, 34, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannedString.setSpan(privacyPolicySpan, 35, 41, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannedString);
        // Created last, yet before any click is possible, because the spans only respond once the
        // dialog is on screen.
        loadingDialog = new LoadingDialog(activity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (onUserAgreeListener != null) {
                    onUserAgreeListener.onRefuse();
                }
                dismiss();
                break;
            case R.id.tv_agree:
                if (onUserAgreeListener != null) {
                    onUserAgreeListener.onAgreen();
                }
                dismiss();
                break;
        }
    }

    /**
     * dp转换为px
     */
    private int dipToPx(int dipValue) {
        // Uses the system display metrics; at a density of 2.0, 325 dp becomes 650 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, Resources.getSystem().getDisplayMetrics());
    }

    private int proxyClickCount;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void proxyEvent(ProxyEvent event) {
        // Events that arrive while the dialog is hidden are ignored, leaving the loading dialog as
        // it is.
        if (!isShowing()) {
            return;
        }
        loadingDialog.dismiss();
        if (event.isSuccess()) {
            Intent intent = new Intent(getContext(), WebActivity.class);
            intent.putExtra("url", event.getUrl());
            // NEW_TASK is set because the context may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } else {
            MyToast.show(activity,event.getMessage());
        }
    }

    /**
     * Must be called by the owner, because nothing in the dialog unregisters it.
     */
    public void onDestory() {
        EventBus.getDefault().unregister(this);
    }
}
