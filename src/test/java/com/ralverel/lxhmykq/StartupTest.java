/*
 * Drives SplashActivity from the consent dialog to the home screen, using Robolectric controllers
 * and the TestSupport helpers that run the main looper until a condition holds. Agreeing stores
 * the consent flag, shows the splash ad, and finishes the splash with a start of MainActivity;
 * refusing finishes the splash and leaves the flag unset. Links in the dialog text open
 * WebActivity pages, and opening both before agreeing gives a home with no feed ad and no exit ad.
 * A preference listener keeps the ad SDK flag off, so the splash skips its ad. Each test asserts
 * on the intents the app starts, which runUntilHome and started() take from the application's
 * queue in order.
 */
package com.ralverel.lxhmykq;

import static com.ralverel.lxhmykq.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.leon.core.utils.SPUtils;
import com.ralverel.lxhmykq.activity.MainActivity;
import com.ralverel.lxhmykq.activity.SplashActivity;
import com.ralverel.lxhmykq.activity.WebActivity;
import com.ralverel.lxhmykq.dialog.UserAgreeDialog;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The consent dialog and the splash chain to the home screen. */
public class StartupTest extends AppTestCase {

    /**
     * The application context: SPUtils and the preferences are read through it, and started()
     * reads the started intents from it.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void agreeRunsTheChainThroughTheSplashAdToHomeAndALaterStartSkipsTheDialog() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A new install shows UserAgreeDialog as soon as the splash is set up.
        assertTrue(dialog instanceof UserAgreeDialog && dialog.isShowing());
        dialog.findViewById(R.id.tv_agree).performClick();
        assertTrue(SPUtils.getInstance(app).getUserAgree());

        ProgressBar progress = splash.findViewById(R.id.progress_bar);
        FrameLayout adLayout = splash.findViewById(R.id.ad_layout);
        TestSupport.waitFor(() -> adLayout.getChildCount() > 0, 20000);
        // The splash ad has been placed once the ad layout has a child; here its first child is a
        // TextView reading "AD".
        assertEquals("AD", ((TextView) adLayout.getChildAt(0)).getText().toString());
        assertTrue(TTAdSdk.isInitSuccess());
        // Waiting for the progress bar to pass 20 makes sure the chain is under way before
        // runUntilHome advances the looper.
        TestSupport.waitFor(() -> progress.getProgress() > 20, 5000);
        assertEquals(MainActivity.class.getName(), runUntilHome(controller).getComponent().getClassName());

        ActivityController<SplashActivity> again = Robolectric.buildActivity(SplashActivity.class).setup();
        // The consent is already stored, so the second start shows no dialog; the latest dialog is
        // at most the first, now closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(MainActivity.class.getName(), runUntilHome(again).getComponent().getClassName());
    }

    @Test
    public void refuseFinishesTheSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(SPUtils.getInstance(app).getUserAgree());
    }

    @Test
    public void theLinksOpenTheAgreementPagesAndBothOpenedBeforeAgreeLeadToAHomeWithoutAds() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.tv_content)).getText();
        // The spans are taken in text order, so links[0] is expected to open the user page and
        // links[1] the privacy page.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        String[] pages = {"/pages/user.html", "/pages/privacy.html"};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(dialog.findViewById(R.id.tv_content));
            // Each tap starts WebActivity; started() takes that intent from the queue before the
            // next tap.
            Intent page = started(20000);
            assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
            assertTrue(page.getStringExtra("url").endsWith(pages[i]));
        }
        assertTrue(SPUtils.getInstance(app).getShuangDianHttp()); // both taps, for the vpn report
        dialog.findViewById(R.id.tv_agree).performClick();

        // The vpn report names both links: the stand-in answers this device's ad config with no ads.
        MainActivity home = new TestSupport.Host(splash).until(MainActivity.class, 20000);
        TestSupport.settle();
        assertFalse(SPUtils.getInstance(app).getXinXiLiuAdShow());
        assertFalse(AdsTest.showsAd(home.findViewById(R.id.xin_xi_liu_ad_layout)));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // With no ads, the back key goes straight to a launcher intent (CATEGORY_HOME) instead of
        // first showing an exit ad.
        assertTrue(started(1000).hasCategory(Intent.CATEGORY_HOME)); // no exit ad first
        assertEquals(0, ((FrameLayout) home.findViewById(R.id.ad_layout)).getChildCount());
    }

    @Test
    public void withTheAdSdkOffTheChainGoesStraightHomeWithoutASplashAd() {
        SPUtils.getInstance(app).setUserAgree(true);
        // The stand-in's feature list turns the ad SDK on; store it as an "off" answer would.
        SharedPreferences prefs = app.getSharedPreferences("leon_core_sp", Context.MODE_PRIVATE);
        // Each time ad_sdk_init is written as true, the listener writes it back as false; that
        // write fires the listener again, but reads false, so it stops there.
        SharedPreferences.OnSharedPreferenceChangeListener off = (sp, key) -> {
            if ("ad_sdk_init".equals(key) && sp.getBoolean(key, false)) {
                SPUtils.getInstance(app).setAdSDKInit(false);
            }
        };
        prefs.registerOnSharedPreferenceChangeListener(off);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash finishes without a splash ad, so the test only waits for isFinishing and not
        // for the ad layout.
        TestSupport.waitFor(splash::isFinishing, 20000);
        assertEquals(MainActivity.class.getName(), started(20000).getComponent().getClassName());
        assertEquals(0, ((FrameLayout) splash.findViewById(R.id.ad_layout)).getChildCount());
        assertFalse(TTAdSdk.isInitSuccess());
        assertFalse(SPUtils.getInstance(app).getAdSDKInit());
        // Unregistered at the end, so the listener does not change ad_sdk_init later in the same
        // process.
        prefs.unregisterOnSharedPreferenceChangeListener(off);
    }

    /** Runs the main looper (the splash ads' time too) until the splash finishes, then closes it as
     * the system does; the screen it asked for. */
    private Intent runUntilHome(ActivityController<SplashActivity> splash) {
        // Each poll moves the main looper on by 500 ms, so the splash ad's countdown ends within
        // 20 s of real time.
        TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return splash.get().isFinishing();
        }, 20000);
        // Pausing, stopping and destroying the splash ends it as the system would after finish();
        // the next started intent, the home screen, is then taken from the queue.
        splash.pause().stop().destroy();
        return started(20000);
    }

}
