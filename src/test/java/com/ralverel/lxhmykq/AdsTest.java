/*
 * Exercises the app's ad paths under Robolectric. These are the feed and exit ads on the home, the
 * interstitial on a new remote's control screen, the looper ad screen, the foreground ad after
 * time in the background, AdConfigDialog and the network change receiver. startHome walks the
 * splash chain with consent given until it asks for the home, and ShieldTest uses it as well.
 * open, idle and findAd are shared helpers. An ad counts as shown when a shown view reads AD, and
 * time moves by idling the paused main looper rather than by waiting.
 */
package com.ralverel.lxhmykq;

import static com.ralverel.lxhmykq.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.leon.core.ad.activity.AppLooperAdActivity;
import com.leon.core.ad.activity.MediationForegroundActivity;
import com.leon.core.utils.NetworkChangeReceiver;
import com.leon.core.utils.SPUtils;
import com.ralverel.lxhmykq.activity.AddRemoteTypeActivity;
import com.ralverel.lxhmykq.activity.ControlKTActivity;
import com.ralverel.lxhmykq.activity.MainActivity;
import com.ralverel.lxhmykq.activity.AboutUsActivity;
import com.ralverel.lxhmykq.activity.SplashActivity;
import com.ralverel.lxhmykq.dialog.AdConfigDialog;

import java.time.Duration;
import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

/** The ads through the ad SDK stand-in, AdConfigDialog and a network change. */
public class AdsTest extends AppTestCase {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void homeShowsTheFeedAdAndBackShowsTheExitAdThenTheDesktop() {
        // An empty consumer keeps the settings as the splash chain stored them.
        MainActivity home = startHome(sp -> { }).get();
        assertTrue(showsAd(home.findViewById(R.id.xin_xi_liu_ad_layout)));
        assertFalse(SPUtils.getInstance(home).getAdSparkBdDid().isEmpty()); // AdSpark started with the home

        // Back does not leave at once: it fills ad_layout with the exit ad and starts no screen
        // yet.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ViewGroup exitAdLayout = home.findViewById(R.id.ad_layout);
        TestSupport.waitFor(() -> showsAd(exitAdLayout), 5000);
        assertNull(shadowOf(home).getNextStartedActivity());
        idle(Duration.ofSeconds(4)); // the stand-in's splash ad closes after 3 s
        // When the exit ad closes, the app starts the home intent, leaving for the desktop, and
        // the exit ad's view is removed.
        assertTrue(started(20000).hasCategory(Intent.CATEGORY_HOME));
        assertEquals(0, exitAdLayout.getChildCount());
    }

    @Test
    public void aNewRemoteControlScreenShowsTheInterstitial() {
        MainActivity home = startHome(sp -> { }).get();
        home.findViewById(R.id.menu_right_iv).performClick();
        AddRemoteTypeActivity types = open(AddRemoteTypeActivity.class);
        types.findViewById(R.id.kt_layout).performClick();
        // Idling 100 ms lets the brand list bind its rows before the first row is read by adapter
        // position.
        idle(Duration.ofMillis(100));
        RecyclerView brands = types.findViewById(R.id.brand_rv);
        brands.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.brand_tv).performClick();
        ControlKTActivity control = open(ControlKTActivity.class);
        TestSupport.waitFor(() -> showsInterstitial(control), 5000);
        // Shown once although the SDK reports the same ad as loaded and then as cached: one tap closes it.
        findAd(control.findViewById(android.R.id.content)).performClick();
        assertNull(findAd(control.findViewById(android.R.id.content)));
    }

    @Test
    public void theLooperAdOpensAfterItsIntervalAndClosesMarkingItClosed() {
        // The looper ad interval is set to 4 before the home starts; nothing is started right
        // after startHome, and the next screen asked for is AppLooperAdActivity.
        startHome(sp -> sp.setAppLooperAdTime(4));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        AppLooperAdActivity looper = open(AppLooperAdActivity.class);
        assertFalse(SPUtils.getInstance(app).getAppLooperAdClose());
        // A one-element array lets the lambda hand out the ad view it finds.
        View[] ad = new View[1];
        TestSupport.waitFor(() -> (ad[0] = findAd(looper.findViewById(android.R.id.content))) != null, 5000);
        // Tapping the ad finishes the looper screen and stores the closed flag, which was false
        // while the ad showed.
        ad[0].performClick();
        assertTrue(looper.isFinishing());
        assertNull(findAd(looper.findViewById(android.R.id.content)));
        assertTrue(SPUtils.getInstance(app).getAppLooperAdClose());
    }

    @Test
    public void backFromTheBackgroundAfterTheBackgroundTimeShowsTheForegroundAd() {
        ActivityController<MainActivity> home = startHome(sp -> { });
        // Five seconds away starts nothing; one second past the stored background time, the return
        // starts MediationForegroundActivity.
        toBackgroundAndBack(home, Duration.ofSeconds(5));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        toBackgroundAndBack(home, Duration.ofSeconds(SPUtils.getInstance(app).getBackgroundAdTime() + 1));
        MediationForegroundActivity foreground = open(MediationForegroundActivity.class);
        TestSupport.waitFor(() -> showsAd(foreground.findViewById(R.id.ad_layout)), 5000);
        // Four seconds of idling lets its ad close, which finishes the foreground screen.
        idle(Duration.ofSeconds(4));
        assertTrue(foreground.isFinishing());
        // MediationForegroundCloseEvent: the home follows with its interstitial
        TestSupport.waitFor(() -> showsInterstitial(home.get()), 5000);
    }

    @Test
    public void adConfigDialogShowsTheSdkInitFlagAndTheStoredAdConfigList() {
        MainActivity home = startHome(sp -> { }).get();
        home.findViewById(R.id.gywm_layout).performClick();
        AboutUsActivity about = open(AboutUsActivity.class);
        // A long press on the version text opens AdConfigDialog; after 100 ms its label reads 初始化
        // and its list holds as many rows as the stored ad config list.
        about.findViewById(R.id.vertion_tv).performLongClick();
        AdConfigDialog dialog = (AdConfigDialog) ShadowDialog.getLatestDialog();
        idle(Duration.ofMillis(100));
        assertEquals("初始化", ((TextView) dialog.findViewById(R.id.adsdk_init_tv)).getText().toString());
        assertEquals(SPUtils.getInstance(app).getAdConfigList().size(),
                ((RecyclerView) dialog.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        dialog.dismiss();

        // With the SDK init flag cleared, a new dialog shows 不初始化, so the label follows the stored
        // flag.
        SPUtils.getInstance(app).setAdSDKInit(false);
        AdConfigDialog off = new AdConfigDialog(about);
        off.show();
        assertEquals("不初始化", ((TextView) off.findViewById(R.id.adsdk_init_tv)).getText().toString());
    }

    @Test
    public void theSplashRegistersTheNetworkChangeReceiverAndABroadcastReachesIt() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        boolean registered = false;
        // Passes if any registered wrapper holds a NetworkChangeReceiver whose filter includes
        // CONNECTIVITY_ACTION.
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            registered |= wrapper.getBroadcastReceiver() instanceof NetworkChangeReceiver
                    && wrapper.getIntentFilter().hasAction(ConnectivityManager.CONNECTIVITY_ACTION);
        }
        assertTrue(registered);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling with zero duration delivers the broadcast, and its receiver logs under the
        // network_change tag.
        idle(Duration.ZERO);
        assertFalse(ShadowLog.getLogsForTag("network_change").isEmpty());
    }

    /**
     * Starts the app with consent given: the splash chain against the stand-in, its ads run out,
     * then the home screen it asks for. beforeHome changes the stored settings once the ad config
     * is stored and before the home starts. Also used by ShieldTest.
     */
    static ActivityController<MainActivity> startHome(Consumer<SPUtils> beforeHome) {
        SPUtils sp = SPUtils.getInstance(RuntimeEnvironment.getApplication());
        // Consent is stored before the splash starts, so the chain goes on past the consent step.
        sp.setUserAgree(true);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        TestSupport.waitFor(() -> !sp.getAdConfigList().isEmpty(), 20000);
        beforeHome.accept(sp);
        // Each check advances the clock by 500 ms, letting the splash ads run out, until the
        // splash finishes or the 20000 limit passes.
        TestSupport.waitFor(() -> {
            idle(Duration.ofMillis(500));
            return splash.get().isFinishing();
        }, 20000);
        // The home is built from the very intent the splash started; the splash is then taken down
        // through pause, stop and destroy.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, started(20000)).setup();
        splash.pause().stop().destroy();
        idle(Duration.ofMillis(100));
        return home;
    }

    static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Starts the screen the app asked for next, which must be of the given type. */
    static <T extends Activity> T open(Class<T> type) {
        // Fails unless the next started intent names the expected class; the screen is then built
        // and set up from that intent.
        Intent intent = started(20000);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The stand-in's ad: a shown view with the word AD. */
    static boolean showsAd(View view) {
        return findAd(view) != null;
    }

    /** The stand-in's full-screen ad lies over the screen's content. */
    static boolean showsInterstitial(Activity activity) {
        // Only the last child of the content view is checked, and the count must be above 1 so the
        // screen's own layout is not taken for the ad.
        ViewGroup content = activity.findViewById(android.R.id.content);
        View top = content.getChildAt(content.getChildCount() - 1);
        return content.getChildCount() > 1 && showsAd(top) && top instanceof TextView;
    }

    static View findAd(View view) {
        // Hidden views and everything under them are skipped, so an ad in a gone or invisible
        // layout does not count.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && "AD".contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Depth first, so the first AD view found wins; for a view that is not a group the loop
        // ends at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View ad = findAd(((ViewGroup) view).getChildAt(i));
            if (ad != null) {
                return ad;
            }
        }
        return null;
    }

    private static void toBackgroundAndBack(ActivityController<MainActivity> home, Duration away) {
        // Stops the home, moves the clock by the time away, then restarts and resumes it; the 100
        // ms idle lets any screen started on return be sent.
        home.pause().stop();
        idle(away);
        home.restart().resume(); // restart() starts the screen again
        idle(Duration.ofMillis(100));
    }
}
