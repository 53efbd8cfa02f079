/*
 * Builds HomeNewActivity directly and checks its two pages: RemoteFragment, with an add card or a
 * grid of stored remotes and their open count, and MineFragment, with the recommendation switch,
 * policy pages, feedback and the store entry. The database is refreshed before the home is built,
 * so each test starts with no remotes and the add card shows. The controller is kept so a test can
 * pause and resume the home, as on return from another screen. Page views are found by the class
 * of their fragment.
 */
package com.ralverel.lxhmykq;

import static com.ralverel.lxhmykq.TestSupport.click;
import static com.ralverel.lxhmykq.TestSupport.recommend;
import static com.ralverel.lxhmykq.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralverel.lxhmykq.activity.AddRemoteTypeActivity;
import com.ralverel.lxhmykq.activity.FeedbackActivity;
import com.ralverel.lxhmykq.activity.HomeNewActivity;
import com.ralverel.lxhmykq.activity.WebActivity;
import com.ralverel.lxhmykq.dialog.YesNoDialog;
import com.ralverel.lxhmykq.fragment.MineFragment;
import com.ralverel.lxhmykq.fragment.RemoteFragment;
import com.ralverel.lxhmykq.model.Remote;
import com.ralverel.lxhmykq.utils.Constants;
import com.ralverel.lxhmykq.utils.DBUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The tabbed home. Nothing in the app opens HomeNewActivity: it is built directly. */
public class HomeNewTest extends AppTestCase {

    /**
     * Kept so the test can pause and resume the home after saving remotes.
     */
    private ActivityController<HomeNewActivity> controller;
    private HomeNewActivity home;

    @Before
    public void openHome() {
        // The database is refreshed before the home is built, so the first load finds no remotes.
        TestSupport.freshDb();
        controller = Robolectric.buildActivity(HomeNewActivity.class).setup();
        home = controller.get();
    }

    @Test
    public void remoteTabShowsAddCardThenTheGridAndOpenCountOnReturn() {
        View remoteTab = tab(RemoteFragment.class);
        assertEquals(View.VISIBLE, remoteTab.findViewById(R.id.add_remote_cv).getVisibility());
        assertEquals(View.GONE, remoteTab.findViewById(R.id.recycler_view).getVisibility());
        click(remoteTab.findViewById(R.id.add_remote_btn));
        // started(...) yields the intent of the activity that the tap started; its argument is a
        // wait in milliseconds.
        assertEquals(AddRemoteTypeActivity.class.getName(), started(1000).getComponent().getClassName());

        save("客厅", 1);
        save("卧室", 0);
        // Resuming makes the tab load the list again; the two saved remotes replace the add card,
        // and only the one saved with open_status 1 is counted.
        controller.pause().resume(); // back from adding
        RecyclerView grid = remoteTab.findViewById(R.id.recycler_view);
        assertEquals(View.GONE, remoteTab.findViewById(R.id.add_remote_cv).getVisibility());
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("1", ((TextView) remoteTab.findViewById(R.id.open_count_tv)).getText().toString());
    }

    @Test
    public void tabsSwitchThePages() {
        ViewPager pager = home.findViewById(R.id.view_pager);
        int selected = home.getResources().getColor(R.color.color_526aff);
        click(home.findViewById(R.id.mine_layout));
        // Page 1 is the mine tab, page 0 the remote tab; the selected tab's text takes
        // color_526aff.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(selected, ((TextView) home.findViewById(R.id.mine_tv)).getCurrentTextColor());
        click(home.findViewById(R.id.home_layout));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(selected, ((TextView) home.findViewById(R.id.home_tv)).getCurrentTextColor());
    }

    @Test
    public void settingsSwitchAsksBeforeTurningOffAndTurnsOnAtOnce() {
        View switchView = tab(MineFragment.class).findViewById(R.id.switch_iv);
        // Turning the switch off asks first: cancel keeps recommend() true, and only confirm sets
        // it false.
        click(switchView);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof YesNoDialog && dialog.isShowing());
        assertTrue(recommend());
        click(dialog.findViewById(R.id.cancel_tv));
        assertTrue(recommend());

        click(switchView);
        click(dialog.findViewById(R.id.confirm_tv));
        assertFalse(recommend());

        // Turning it back on needs no dialog: recommend() is true at once and the old dialog stays
        // hidden.
        click(switchView);
        assertTrue(recommend());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void settingsOpenPolicyPagesFeedbackAndTheStore() {
        View mineTab = tab(MineFragment.class);
        String[][] pages = {{"隐私协议", "privacy.html"}, {"用户协议", "user.html"}};
        int[] ids = {R.id.yszc_layout, R.id.yhxy_layout};
        // Each policy row starts WebActivity with a title extra and a url ending in /pages/ and
        // the page's file.
        for (int i = 0; i < ids.length; i++) {
            click(mineTab.findViewById(ids[i]));
            Intent web = started(20000);
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(pages[i][0], web.getStringExtra("title"));
            assertTrue(web.getStringExtra("url").endsWith("/pages/" + pages[i][1]));
        }
        click(mineTab.findViewById(R.id.yjfk_layout));
        assertEquals(FeedbackActivity.class.getName(), started(1000).getComponent().getClassName());

        click(mineTab.findViewById(R.id.pjyx_layout));
        // The store is opened for a result with request code 1001 and a market URL for this
        // package.
        ShadowActivity.IntentForResult store = shadowOf(home).getNextStartedActivityForResult();
        assertNotNull(store);
        assertEquals(1001, store.requestCode);
        assertEquals("market://details?id=" + home.getPackageName(), store.intent.getDataString());
        // The same intent also appears among the started activities, so started(0) returns it.
        assertSame(store.intent, started(0));
    }

    private View tab(Class<?> type) {
        // Among the fragments of the home's FragmentManager, the first of the given class supplies
        // the view; get() throws if no such fragment exists.
        return home.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
    }

    private static void save(String name, int open) {
        Remote remote = new Remote();
        remote.setBrand("美的");
        remote.setName(name);
        remote.setRemote_type(Constants.REMOTE_TYPE_DIAO_DENG);
        remote.setOpen_status(open);
        DBUtils.getInstance().saveRemote(remote);
    }
}
