/*
 * Runs the comment-for-ad-removal flow. marketComment opens the app's store page and stores the
 * jump time; on return, marketCommentReward checks the dwell time on some brands, reports the
 * scene and, on code 0, marks the user as commented and refetches ad config.
 * marketCommentLooperTask drives one main-thread loop that posts MarketCommentEvent at the stored
 * interval until the scene is off, the user has commented or the show cap is reached. State is
 * shared through the SPUtils scene keys and the handler, context and showCount fields.
 */
package com.leon.core.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.leon.core.event.MarketCommentEvent;
import com.leon.core.listener.OnHttpListener;
import com.leon.core.result.BaseResult;
import com.leon.core.widget.MyToast;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

/******************************************************************
 * 类描述:  应用市场评论（评论去广告）工具类
 ******************************************************************/
public class MarketCommentUtils {

    private static final String TAG = "market_comment";

    /**
     * 跳转应用市场的请求码，调用方在 onActivityResult 中判断
     */
    public static final int REQUEST_CODE_MARKET = 1001;

    private static MarketCommentUtils utils;

    /**
     * Created on the main looper by marketCommentLooperTask and reused by looperRunnable to
     * reschedule itself; it stays null until a call is made with a positive interval.
     */
    private Handler handler;
    /**
     * Application context kept so the runnable can read SPUtils after the calling activity is
     * gone.
     */
    private Context context;
    /**
     * 本次运行中评论弹窗已提醒的次数
     */
    private int showCount;

    public static MarketCommentUtils getInstance() {
        if (utils == null) {
            synchronized (MarketCommentUtils.class) {
                utils = new MarketCommentUtils();
            }
        }
        return utils;
    }

    /**
     * 打开本应用在应用市场的详情页，并记录跳转时间，
     * 返回后由 SPUtils.getMarketCommentTime() 判断停留时长
     */
    public void marketComment(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
        // The time is saved before the launch attempt, so getMarketCommentTime measures from this
        // moment; it is written even when no store app handles the intent.
        SPUtils.getInstance(activity).setMarketCommentJumpTime(System.currentTimeMillis());
        try {
            activity.startActivityForResult(intent, REQUEST_CODE_MARKET);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "marketComment " + e.toString());
            MyToast.show(activity, "未找到应用市场");
        }
    }

    /**
     * 从应用市场返回后领取奖励：小米、红米、华为、荣耀需停留 MarketCommentDisTime 秒，其他品牌直接领取。
     * 以 sceneGuideId 上报场景，成功后标记已评论并重新请求广告配置；
     * 结果交给 handler：what 1 成功，what 0 失败（obj 为提示语）
     */
    public void marketCommentReward(Activity activity, String sceneGuideId, final Handler handler) {
        // Locale.ROOT keeps the lowercasing independent of the device language, so a brand of
        // HUAWEI becomes huawei for the comparison below.
        String lowerCase = Build.BRAND.toLowerCase(Locale.ROOT);
        Log.d(TAG, "lowerCase " + lowerCase + " , time " + SPUtils.getInstance(activity).getMarketCommentTime());
        if (lowerCase.equals("xiaomi") || lowerCase.equals("redmi") || lowerCase.equals("huawei") || lowerCase.equals("honor")) {
            // Too short a stay, or no recorded jump, returns before any request, and the handler
            // receives no message in that case.
            if (!SPUtils.getInstance(activity).getMarketCommentTime()) {
                MyToast.show(activity, "还没有给好评哦!");
                return;
            }
            MyToast.show(activity, "领取成功，已为您去除广告" + SPUtils.getInstance(activity).getMarketCommentBenefit() + "小时~");
        }
        final Context appContext = activity.getApplicationContext();
        // The handler parameter shadows the looper field, so results go to the caller's handler;
        // appContext is used because the callback may arrive after the activity has finished.
        HttpUtils.getInstance().sceneSave(activity, sceneGuideId, new OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                BaseResult baseResult = GsonUtil.stringToObject(result, BaseResult.class);
                if (baseResult != null) {
                    if (baseResult.getCode() == 0) {
                        //接口请求成功并隐藏广告
                        SPUtils.getInstance(appContext).setMarketCommented(true);
                        HttpUtils.getInstance().adConfig(appContext);
                        handler.obtainMessage(1).sendToTarget();
                    } else {
                        handler.obtainMessage(0, baseResult.getMsg()).sendToTarget();
                    }
                } else {
                    handler.obtainMessage(0, "服务器错误").sendToTarget();
                }
            }

            @Override
            public void onError(Throwable ex) {
                handler.obtainMessage(0, ex.toString()).sendToTarget();
            }
        });
    }

    /**
     * 评论提醒轮询：弹窗场景开启（AdSceneStatus == 1）、用户未评论、提醒次数少于 MarketCommentShowCount 时，
     * 每隔 AdSceneLooperSecond 秒发送一次 MarketCommentEvent
     */
    public void marketCommentLooperTask(Context context) {
        this.context = context.getApplicationContext();
        int second = SPUtils.getInstance(context).getAdSceneLooperSecond();
        Log.d(TAG, "looper second " + second + " , status " + SPUtils.getInstance(context).getAdSceneStatus()
                + " , showCount " + SPUtils.getInstance(context).getMarketCommentShowCount());
        // 重新开始计时，同一时间只有一个轮询
        if (handler != null) {
            // Because looperRunnable is a single object, this cancels any pending tick, so
            // repeated calls restart the timer instead of stacking loops.
            handler.removeCallbacks(looperRunnable);
        }
        // A zero or negative interval, including the default 0 when nothing is configured, leaves
        // no loop running, since the old one was already removed.
        if (second <= 0) {
            return;
        }
        handler = new Handler(Looper.getMainLooper());
        // Seconds are converted to milliseconds with a long multiply, so 30 becomes 30000.
        handler.postDelayed(looperRunnable, second * 1000L);
    }

    private final Runnable looperRunnable = new Runnable() {
        @Override
        public void run() {
            // Stop conditions are checked on every tick. With a cap of 3 and an interval of 60 s,
            // events post at 60, 120 and 180 s, and the tick at 240 s stops because showCount is
            // 3.
            SPUtils spUtils = SPUtils.getInstance(context);
            if (spUtils.getAdSceneStatus() != 1
                    || spUtils.getMarketCommented()
                    || showCount >= spUtils.getMarketCommentShowCount()) {
                Log.d(TAG, "looper stop, showCount " + showCount);
                return;
            }
            // While the dialog is showing, the tick neither counts nor posts but still
            // reschedules, so an open dialog does not use up the cap.
            if (!spUtils.getMarketCommentShowing()) {
                showCount++;
                Log.d(TAG, "post MarketCommentEvent " + showCount);
                EventBus.getDefault().post(new MarketCommentEvent());
            }
            // The interval is reread on every tick, so a changed setting applies from the next
            // delay.
            handler.postDelayed(this, spUtils.getAdSceneLooperSecond() * 1000L);
        }
    };
}
