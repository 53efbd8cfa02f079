/*
 * Shows a web page whose title and URL come from the intent extras "title" and "url", with
 * JavaScript on and zoom off. Setup registers the activity on the default EventBus and starts the
 * ShieldUtils checks. When ShieldUtils reports the close-ad state, App finishes its ad activity.
 * That state is read on every resume and also arrives as a ShieldCloseAdEvent. Registration in
 * initViews is paired with unregistration in onDestroy.
 */
package com.ralverel.lxhmykq.activity;

import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralverel.lxhmykq.App;
import com.ralverel.lxhmykq.R;
import com.leon.core.base.BaseActivity;
import com.leon.core.shield.ShieldCloseAdEvent;
import com.leon.core.shield.ShieldUtils;
import com.leon.core.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView webView;

    @BindView(R.id.title_tv)
    TextView title_tv;

    @Override
    protected int getViewId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        // Must stay paired with the unregister in onDestroy, or shieldCloseAdEvent would never be
        // delivered to this activity.
        EventBus.getDefault().register(this);

        // 录屏状态检测
        ShieldUtils.getInstance().screenRecord(this);
        ShieldUtils.getInstance().appRunningRecordDetect(this);
        // sim卡检测
        ShieldUtils.getInstance().simCard(this);
        // 开发者模式检测
        ShieldUtils.getInstance().developerMode(this);
        // adb检测
        ShieldUtils.getInstance().adbMode(this);
        // 截屏监听
        ShieldUtils.getInstance().screenShotDetect(this);

        // Writes false to the splash-finish flag through SPUtils each time this page is set up.
        SPUtils.getInstance(this).setSplashFinish(false);

        // Either extra may be absent. A null title leaves title_tv showing empty text.
        String title = getIntent().getStringExtra("title");
        title_tv.setText(title);
        String url = getIntent().getStringExtra("url");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setDefaultFontSize(18);
        // Both overloads return false, so every link loads inside this WebView instead of going to
        // another app. The WebResourceRequest overload is called only from API 24 (N), and older
        // devices use the String one.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }
        });
        webView.loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, in addition to the event, so a close-ad state set while the
        // activity was paused still takes effect.
        if (ShieldUtils.getInstance().getShieldCloseAd()) {
            App.app.finishAdActivity();
        }
    }

    /**
     * MAIN thread mode makes finishAdActivity run on the UI thread, whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shieldCloseAdEvent(ShieldCloseAdEvent shieldCloseAdEvent) {
        App.app.finishAdActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        webView = null;
    }

    /**
     * The back arrow is wired here through WebActivity_ViewBinding.
     */
    @OnClick(R.id.back_iv)
    public void backClick(){
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }
}
