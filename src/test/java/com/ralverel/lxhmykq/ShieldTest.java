/*
 * Checks the device shield through ShieldUtils and the EventBus: before each test a Reports
 * subscriber is registered, and each check that finds its case posts a ShieldCloseAdEvent that it
 * counts. One test changes a system setting while the home screen shows a feed ad and checks that
 * both the home and the next screen lose their ads. The others call the checks directly and
 * compare the count and the shield's close-ad flag, once with nothing to find and once with cases
 * set up.
 */
package com.ralverel.lxhmykq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.ContentObserver;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import com.leon.core.shield.ShieldCloseAdEvent;
import com.leon.core.shield.ShieldUtils;
import com.ralverel.lxhmykq.activity.AboutUsActivity;
import com.ralverel.lxhmykq.activity.MainActivity;

import java.time.Duration;
import java.util.Collection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplayManager;

/** The device shield reports each case and the open screens drop their ads. */
public class ShieldTest extends AppTestCase {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * One counter per test instance, so each test starts from zero reports.
     */
    private final Reports reports = new Reports();

    /** Counts the shield's reports (each posts ShieldCloseAdEvent). */
    public static class Reports {
        int count;

        @Subscribe
        public void onShield(ShieldCloseAdEvent event) {
            count++;
        }
    }

    @Before
    public void countReports() {
        EventBus.getDefault().register(reports);
    }

    @Test
    public void usbDebuggingClosesTheAdsOfTheOpenHome() {
        // The empty lambda leaves the stored settings as they are, so the home comes up with its
        // feed ad showing.
        MainActivity home = AdsTest.startHome(sp -> { }).get();
        View feedAd = home.findViewById(R.id.xin_xi_liu_ad_layout);
        assertTrue(AdsTest.showsAd(feedAd));

        // ADB is switched on only once the home is up, so the ad seen above was shown before the
        // shield had anything to find.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        home.findViewById(R.id.gywm_layout).performClick();
        AboutUsActivity about = AdsTest.open(AboutUsActivity.class);
        // 100 ms of looper time is enough here for the check to report once and for both screens
        // to hide their ads.
        AdsTest.idle(Duration.ofMillis(100));
        assertEquals(1, reports.count);
        assertTrue(ShieldUtils.getInstance().getShieldCloseAd());
        // The home stays alive under the About screen, and its feed ad is dropped as well.
        assertFalse(AdsTest.showsAd(feedAd));
        assertFalse(AdsTest.showsAd(about.findViewById(R.id.ad_layout)));
    }

    @Test
    public void eachCaseIsReportedOnceAndOnlyWhenFound() {
        ShieldUtils shield = ShieldUtils.getInstance();
        // On a fresh emulated device none of the three checks finds its case, so nothing is
        // reported and the flag stays off.
        runSystemChecks(shield);
        assertEquals(0, reports.count);
        assertFalse(shield.getShieldCloseAd());

        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        runSystemChecks(shield);
        runSystemChecks(shield);
        // Three cases set up and two rounds of checks give 3, not 6: the second round does not
        // report a case again.
        assertEquals(3, reports.count);
        assertTrue(shield.getShieldCloseAd());
    }

    @Test
    public void allowingScreenshotsAndRecordingTurnsThoseChecksOff() {
        ShieldUtils shield = ShieldUtils.getInstance();
        ShadowDisplayManager.addDisplay("w320dp-h480dp"); // a recording's virtual display
        shield.setAllowScreenshotRecord(true);
        shield.screenRecord(app);
        shield.screenShotDetect(app);
        assertEquals(0, reports.count);
        // With screenshots allowed, screenShotDetect registers no observer on the media images
        // URI.
        assertTrue(screenshotObservers().isEmpty());

        shield.setAllowScreenshotRecord(false);
        shield.screenRecord(app);
        shield.screenRecord(app);
        // Two recording checks against the same virtual display still give a single report.
        assertEquals(1, reports.count);
        shield.screenShotDetect(app);
        // Exactly one observer is registered, and stopScreenShotDetect removes it again.
        assertEquals(1, screenshotObservers().size());
        shield.stopScreenShotDetect();
        assertTrue(screenshotObservers().isEmpty());
    }

    private void runSystemChecks(ShieldUtils shield) {
        shield.simCard(app);
        shield.developerMode(app);
        shield.adbMode(app);
    }

    private Collection<ContentObserver> screenshotObservers() {
        return shadowOf(app.getContentResolver()).getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }
}
