package com.ralverel.lxhmykq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.leon.core.ad.activity.MarketCommentActivity;
import com.leon.core.utils.SPUtils;
import com.ralverel.lxhmykq.activity.MainActivity;
import com.ralverel.lxhmykq.activity.SplashActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Review the app to have the ads removed. The stand-in keeps the review per device id;
 * each test is a device of its own (AppTestCase).
 */
public class ReviewTest extends AppTestCase {

    @Before
    public void xiaomi() {
        ShadowBuild.setBrand("Xiaomi"); // a brand that must stay in the store for remainTime
    }

    /** A start as a new user makes it: consent, the splash chain, the home with its scene config. Also used by AboutUsTest. */
    static TestSupport.Host start() {
        TestSupport.Host host = new TestSupport.Host(Robolectric.buildActivity(SplashActivity.class).setup().get());
        host.step();
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            consent.findViewById(R.id.tv_agree).performClick();
        }
        MainActivity main = host.until(MainActivity.class, 30000);
        SPUtils sp = SPUtils.getInstance(main);
        TestSupport.waitFor(() -> sp.getAdSceneFixedStatus() == 1 && !sp.getMarketCommentPraise().isEmpty(), 20000);
        return host;
    }

    /** Taps the review entry: the praise text is copied and the store opens for a result. */
    private Intent openStore(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.pjyx_layout).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(SPUtils.getInstance(main).getMarketCommentPraise(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        ShadowActivity.IntentForResult store = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("market://details?id=" + main.getPackageName(), store.intent.getDataString());
        assertEquals(1001, store.requestCode);
        return store.intent;
    }

    @Test
    public void reviewRemovesTheAdsAndALaterStartRestoresIt() {
        MainActivity main = (MainActivity) start().current();
        SPUtils sp = SPUtils.getInstance(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.pjyx_layout).getVisibility());

        Intent store = openStore(main);
        sp.setMarketCommentJumpTime(sp.getMarketCommentJumpTime() - sp.getMarketCommentDisTime() * 1000L); // stayed remainTime
        shadowOf(main).receiveResult(store, Activity.RESULT_CANCELED, null);
        assertEquals("领取成功，已为您去除广告24小时~", ShadowToast.getTextOfLatestToast());
        TestSupport.settle();
        assertTrue(sp.getMarketCommented());
        for (int id : new int[]{R.id.pjyx_layout, R.id.float_menu, R.id.xin_xi_liu_ad_layout, R.id.ad_layout}) {
            assertEquals(View.GONE, main.findViewById(id).getVisibility());
        }

        // The app's data is cleared and it starts again on the same device: the stand-in's
        // record (younger than the benefit) restores the reviewed state.
        main.getSharedPreferences("leon_core_sp", Context.MODE_PRIVATE).edit().clear().commit();
        MainActivity later = (MainActivity) start().current();
        TestSupport.waitFor(() -> SPUtils.getInstance(later).getMarketCommented(), 20000);
        assertEquals(View.GONE, later.findViewById(R.id.pjyx_layout).getVisibility());
        assertEquals(View.GONE, later.findViewById(R.id.xin_xi_liu_ad_layout).getVisibility());
    }

    @Test
    public void theOfferPopsUpOnTheScheduleAndGivesTheRewardForItsOwnScene() {
        TestSupport.Host host = start();
        SPUtils sp = SPUtils.getInstance(host.current());
        sp.setAdSceneFloatStatus(0); // the floating scene off: the offer gives the reward itself
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(sp.getAdSceneLooperSecond()));
        MarketCommentActivity offer = host.until(MarketCommentActivity.class, 5000);
        assertTrue(sp.getMarketCommentShowing());
        assertEquals("去应用市场给个好评，即可免除广告24小时", ((TextView) offer.findViewById(R.id.market_comment_tv)).getText().toString());

        // Back too early from the store: no reward, the offer stays.
        offer.findViewById(R.id.market_comment_btn).performClick();
        ShadowActivity.IntentForResult store = shadowOf(offer).getNextStartedActivityForResult();
        assertEquals("market://details?id=" + offer.getPackageName(), store.intent.getDataString());
        assertEquals(1001, store.requestCode);
        shadowOf(offer).receiveResult(store.intent, Activity.RESULT_CANCELED, null);
        assertEquals("还没有给好评哦!", ShadowToast.getTextOfLatestToast());
        host.run(500);
        assertFalse(offer.isFinishing());

        offer.findViewById(R.id.market_comment_btn).performClick();
        store = shadowOf(offer).getNextStartedActivityForResult();
        sp.setMarketCommentJumpTime(sp.getMarketCommentJumpTime() - sp.getMarketCommentDisTime() * 1000L); // stayed remainTime
        shadowOf(offer).receiveResult(store.intent, Activity.RESULT_CANCELED, null);
        assertEquals("领取成功，已为您去除广告24小时~", ShadowToast.getTextOfLatestToast());
        MainActivity main = host.until(MainActivity.class, 20000);
        assertTrue(offer.isFinishing());
        assertTrue(sp.getMarketCommented());
        assertFalse(sp.getMarketCommentFloatJumping());
        assertEquals(View.GONE, main.findViewById(R.id.xin_xi_liu_ad_layout).getVisibility());
        // reported under the pop-up scene's id, which the stand-in took (it refuses unknown scenes)
        assertTrue(ShadowLog.getLogsForTag("scene_save").stream()
                .anyMatch(log -> log.msg.contains("\"sceneGuideId\":\"" + sp.getAdSceneConfigId() + "\"")));
    }
}
