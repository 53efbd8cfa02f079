/*
 * Tests the about-us screen under Robolectric. Opened from the home, it shows the version, the
 * filing number taken from the app info and the review entry. Built directly with no extras, it
 * toggles the recommendation setting and opens the policy pages, feedback and the app store. The
 * first case follows screens through ReviewTest.start and TestSupport.Host; the others read the
 * intents the screen starts through TestSupport.started and Robolectric shadows.
 */
package com.ralverel.lxhmykq;

import static com.ralverel.lxhmykq.TestSupport.click;
import static com.ralverel.lxhmykq.TestSupport.recommend;
import static com.ralverel.lxhmykq.TestSupport.started;
import static com.ralverel.lxhmykq.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.leon.core.utils.SPUtils;
import com.ralverel.lxhmykq.activity.AboutUsActivity;
import com.ralverel.lxhmykq.activity.FeedbackActivity;
import com.ralverel.lxhmykq.activity.MainActivity;
import com.ralverel.lxhmykq.activity.WebActivity;
import com.ralverel.lxhmykq.dialog.LoadingDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** About us. */
public class AboutUsTest extends AppTestCase {

    @Test
    public void aboutUsFromHomeShowsVersionFilingNumberAndReviewEntry() {
        // ReviewTest.start leaves the home running, and the Host follows the screens it starts, so
        // until can return the about screen once it is launched.
        TestSupport.Host host = ReviewTest.start();
        MainActivity main = (MainActivity) host.current();
        TestSupport.waitFor(() -> !SPUtils.getInstance(main).getBeiAnHao().isEmpty(), 10000); // appInfo answers beside the chain
        main.findViewById(R.id.gywm_layout).performClick();
        AboutUsActivity about = host.until(AboutUsActivity.class, 5000);

        assertEquals("版本：V 1.0.0", text(about, R.id.vertion_tv));
        assertEquals(View.VISIBLE, about.findViewById(R.id.bah_tv).getVisibility());
        assertEquals("沪ICP备00000000号-1A", text(about, R.id.bah_tv));
        assertEquals(View.VISIBLE, about.findViewById(R.id.pjyx_layout).getVisibility()); // fixed scene on
    }

    // The rule tests build AboutUsActivity directly, as the homes start it (no extras).
    @Test
    public void switchFlipsTheRecommendationWithoutAsking() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // Each tap flips the stored flag with no dialog in between: the first turns it from on to
        // off, the second back on, so it starts on.
        click(about.findViewById(R.id.switch_iv));
        assertFalse(recommend());
        click(about.findViewById(R.id.switch_iv));
        assertTrue(recommend());
        assertEquals(View.GONE, about.findViewById(R.id.pjyx_layout).getVisibility()); // no fixed scene stored
    }

    @Test
    public void entriesOpenPolicyPagesFeedbackAndTheStore() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The two arrays pair by index: the first entry opens privacy.html and the second
        // user.html.
        int[] ids = {R.id.yszc_layout, R.id.yhxy_layout};
        String[] pages = {"privacy.html", "user.html"};
        for (int i = 0; i < ids.length; i++) {
            assertTrue(about.findViewById(ids[i]).performClick());
            // A click first shows a LoadingDialog, and the WebActivity intent comes only after the
            // loading has closed, up to 20 s later.
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading instanceof LoadingDialog && loading.isShowing());
            Intent web = started(20000);
            assertFalse(loading.isShowing());
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertTrue(web.getStringExtra("url").endsWith("/pages/" + pages[i]));
        }
        click(about.findViewById(R.id.yjfk_layout));
        assertEquals(FeedbackActivity.class.getName(), started(1000).getComponent().getClassName());

        // The store entry uses startActivityForResult with request code 1001 and a market URI
        // built from the package name; started(0) returns that same intent, so it is also the next
        // started activity.
        click(about.findViewById(R.id.pjyx_layout));
        ShadowActivity.IntentForResult store = shadowOf(about).getNextStartedActivityForResult();
        assertNotNull(store);
        assertEquals(1001, store.requestCode);
        assertEquals("market://details?id=" + about.getPackageName(), store.intent.getDataString());
        assertSame(store.intent, started(0));
    }
}
