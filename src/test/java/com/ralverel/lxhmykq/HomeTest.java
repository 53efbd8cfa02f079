/*
 * Checks MainActivity's grid switch, drawer entries and recommendation switch, and the legacy
 * HomeActivity built directly, each starting with a refreshed database. Grid rows are looked up
 * after layout by adapter position, since the grid may fill after setup. Started screens are
 * checked through the intents the app sends, and WebActivity is also built from such an intent to
 * check its title and loaded address. The store entry is checked as a start for a result with
 * request code 1001 and a market URL for the package.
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

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralverel.lxhmykq.activity.AboutUsActivity;
import com.ralverel.lxhmykq.activity.AddRemoteTypeActivity;
import com.ralverel.lxhmykq.activity.FeedbackActivity;
import com.ralverel.lxhmykq.activity.HomeActivity;
import com.ralverel.lxhmykq.activity.MainActivity;
import com.ralverel.lxhmykq.activity.WebActivity;
import com.ralverel.lxhmykq.dialog.YesNoDialog;
import com.ralverel.lxhmykq.model.Remote;
import com.ralverel.lxhmykq.utils.Constants;
import com.ralverel.lxhmykq.utils.DBUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Home, a remote switched from the grid and the legacy home. */
public class HomeTest extends AppTestCase {

    @Before
    public void noRemotes() {
        // Each test starts from a refreshed database, so only the remotes it saves are listed.
        TestSupport.freshDb();
    }

    // The tests build MainActivity directly, as SplashActivity starts it (no extras).
    @Test
    public void switchOnTheGridStoresTheStatusAndTheCountFollows() {
        save("客厅", Constants.REMOTE_TYPE_KONG_TIAO, 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The running count counts only remotes with open_status 1, so one closed remote gives
        // "0".
        assertEquals("0", text(main, R.id.running_count_tv));

        // The row's switch stores open_status 1 right away; the count and the row's status text
        // follow.
        click(row(main, 0).findViewById(R.id.switch_iv));
        assertEquals(1, DBUtils.getInstance().remoteList().get(0).getOpen_status());
        assertEquals("1", text(main, R.id.running_count_tv));
        assertEquals("打开", ((TextView) row(main, 0).findViewById(R.id.status_tv)).getText().toString());
    }

    @Test
    public void drawerOpensThePolicyPagesFeedbackAndAboutUs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each row holds a drawer entry id, the title expected on the page, and the file its url
        // must end with.
        Object[][] pages = {{R.id.yszc_layout, "隐私协议", "privacy.html"}, {R.id.yhxy_layout, "用户协议", "user.html"},
                {R.id.sdk_layout, "第三方SDK清单", "sdk.html"}, {R.id.xxqd_layout, "信息收集清单", "collect.html"}};
        for (Object[] page : pages) {
            click(main.findViewById((Integer) page[0]));
            Intent web = started(20000);
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertTrue(web.getStringExtra("url").endsWith("/pages/" + page[2]));
            // The page shows the title and loads the address it is given.
            WebActivity shown = Robolectric.buildActivity(WebActivity.class, web).setup().get();
            assertEquals(page[1], text(shown, R.id.title_tv));
            assertEquals(web.getStringExtra("url"), shadowOf((WebView) shown.findViewById(R.id.web_view)).getLastLoadedUrl());
        }
        click(main.findViewById(R.id.yjfk_layout));
        assertEquals(FeedbackActivity.class.getName(), started(1000).getComponent().getClassName());
        click(main.findViewById(R.id.gywm_layout));
        assertEquals(AboutUsActivity.class.getName(), started(1000).getComponent().getClassName());
    }

    @Test
    public void recommendationSwitchAsksBeforeTurningOffAndTurnsOnAtOnce() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // gxhts_iv behaves like the settings switch: turning off asks first, turning on does not.
        click(main.findViewById(R.id.gxhts_iv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof YesNoDialog && dialog.isShowing());
        assertTrue(recommend());

        click(dialog.findViewById(R.id.confirm_tv));
        assertFalse(recommend());
        assertFalse(dialog.isShowing());

        click(main.findViewById(R.id.gxhts_iv));
        assertTrue(recommend());
        // Turning on shows no new dialog: the latest one is still the first, now hidden.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertFalse(dialog.isShowing());
    }

    // Nothing in the app opens the legacy home: it is built directly.
    @Test
    public void legacyHomeShowsAddRowAboutEntryFloatingReviewAndBackToDesktop() {
        save("客厅", Constants.REMOTE_TYPE_KONG_TIAO, 0);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // With one remote stored, the legacy grid has two items, and the add row follows the
        // remote at position 1.
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        View add = row(home, 1);
        // The add row hides the switch that remote rows show.
        assertEquals(View.GONE, add.findViewById(R.id.switch_iv).getVisibility());
        click(add.findViewById(R.id.item_layout));
        assertEquals(AddRemoteTypeActivity.class.getName(), started(1000).getComponent().getClassName());

        click(home.findViewById(R.id.about_iv));
        assertEquals(AboutUsActivity.class.getName(), started(1000).getComponent().getClassName());
        // The floating menu opens the store, checked as in the settings tests.
        click(home.findViewById(R.id.float_menu));
        assertStore(home);

        // no exit ad stored: Back goes straight to the desktop
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(started(1000).hasCategory(Intent.CATEGORY_HOME));
    }

    private static void save(String name, int type, int open) {
        Remote remote = new Remote();
        remote.setBrand("格力");
        remote.setName(name);
        remote.setRemote_type(type);
        remote.setOpen_status(open);
        // The pause keeps saves apart in time, as the remote list is ordered newest first.
        TestSupport.sleep(2);
        DBUtils.getInstance().saveRemote(remote);
    }

    /** The grid's row at the position, laid out. */
    private static View row(Activity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // Rows exist only after layout, so this waits up to 5000 ms for the view holder at that
        // position.
        TestSupport.waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null, 5000);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void assertStore(Activity activity) {
        ShadowActivity.IntentForResult store = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(store);
        assertEquals(1001, store.requestCode);
        assertEquals("market://details?id=" + activity.getPackageName(), store.intent.getDataString());
        assertSame(store.intent, started(0)); // the same start, off the list of started activities
    }
}
