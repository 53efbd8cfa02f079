/*
 * Drives the remote-control flows through real screens under Robolectric. These are: adding an air
 * conditioner from the home through the type and brand lists, naming it after the switch run or
 * the response test, and storing it through DBUtils. The case then sees it in the home grid, and a
 * further case deletes a stored remote. newAirConditioner resets the store and opens the home, so
 * each case that uses it starts with no remotes. The home controller and Host kept in fields let
 * later steps pause and resume the home and wait for the screens it starts. stored counts rows
 * after each step to show when saving does or does not happen.
 */
package com.ralverel.lxhmykq;

import static com.ralverel.lxhmykq.TestSupport.click;
import static com.ralverel.lxhmykq.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.leon.core.utils.ThreadPoolUtils;
import com.ralverel.lxhmykq.activity.AddRemoteTypeActivity;
import com.ralverel.lxhmykq.activity.ControlKTActivity;
import com.ralverel.lxhmykq.activity.MainActivity;
import com.ralverel.lxhmykq.activity.SwitchRemoteActivity;
import com.ralverel.lxhmykq.dialog.RemoteDeleteDialog;
import com.ralverel.lxhmykq.dialog.RemoteNameDialog;
import com.ralverel.lxhmykq.dialog.RemoteResponseDialog;
import com.ralverel.lxhmykq.dialog.RemoteResponseFailDialog;
import com.ralverel.lxhmykq.dialog.RemoteSwitchFailureDialog;
import com.ralverel.lxhmykq.model.Remote;
import com.ralverel.lxhmykq.utils.Constants;
import com.ralverel.lxhmykq.utils.DBUtils;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Adding an air conditioner, the response test and deleting a stored remote. */
public class AddRemoteTest extends AppTestCase {

    /**
     * Set by openHome; the cases cycle it through pause and resume to make the home reload its
     * grid from the store.
     */
    private ActivityController<MainActivity> home;
    /**
     * Follows the activities started from the home chain, so until can wait for a screen of a
     * given type.
     */
    private TestSupport.Host host;

    @Test
    public void addsAirConditionerFromHomeAndShowsItInTheGrid() {
        ControlKTActivity control = newAirConditioner();
        // The brand picked in newAirConditioner, later expected on the stored remote and in the
        // grid label.
        String brand = control.getIntent().getStringExtra("brand");
        click(control.findViewById(R.id.right_menu_iv));
        SwitchRemoteActivity switcher = host.until(SwitchRemoteActivity.class, 20000);
        // The request the control screen sent for SwitchRemoteActivity, kept so the result can be
        // handed back to it below.
        Intent asked = shadowOf(control).peekNextStartedActivityForResult().intent;

        // The first tap starts a switching run, shown as count 1.
        click(switcher.findViewById(R.id.switch_remote_iv));
        assertEquals("1", text(switcher, R.id.switch_count_tv));
        click(switcher.findViewById(R.id.switch_remote_iv)); // a run that is stepping is not started again
        assertEquals("1", text(switcher, R.id.switch_count_tv));
        click(switcher.findViewById(R.id.yes_btn));
        // Yes ends the run: its pending step is dropped and no new run starts behind the name dialog.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ThreadPoolUtils.getInstance().getExecutor();
        // An active count of zero means the run's background step has ended; the idle after it
        // then runs what that step posted, and the bottom count reads 0.
        TestSupport.waitFor(() -> pool.getActiveCount() == 0, 20000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", text(switcher, R.id.switch_count_bottom_tv));
        // The latest dialog is the name dialog that yes opened; saving a name finishes the switch
        // screen with a result.
        RemoteNameDialog nameDialog = (RemoteNameDialog) ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.name_et)).setText("客厅");
        click(nameDialog.findViewById(R.id.save_tv));
        assertTrue(switcher.isFinishing());

        // The host hands SwitchRemoteActivity's result back to the screen that asked for it.
        shadowOf(control).receiveResult(asked, shadowOf(switcher).getResultCode(), shadowOf(switcher).getResultIntent());
        // On that result the control screen stores the remote, shows the success toast and
        // finishes.
        assertTrue(control.isFinishing());
        assertEquals("设备添加成功", ShadowToast.getTextOfLatestToast());
        List<Remote> stored = DBUtils.getInstance().remoteList();
        assertEquals(1, stored.size());
        assertEquals("客厅", stored.get(0).getName());
        assertEquals(brand, stored.get(0).getBrand());
        assertEquals(Constants.REMOTE_TYPE_KONG_TIAO, stored.get(0).getRemote_type());

        // The grid refreshes only after the home is paused and resumed; its label joins brand and
        // name with a hyphen, for example 格力-客厅.
        home.pause().resume();
        RecyclerView grid = home.get().findViewById(R.id.recycler_view);
        TestSupport.waitFor(() -> grid.getChildCount() == 1, 20000);
        assertEquals(brand + "-客厅", ((TextView) grid.getChildAt(0).findViewById(R.id.remote_name_tv)).getText().toString());
    }

    @Test
    public void emptyNameIsRefusedAndNoOffersToTryAgain() {
        ControlKTActivity control = newAirConditioner();
        click(control.findViewById(R.id.right_menu_iv));
        SwitchRemoteActivity switcher = host.until(SwitchRemoteActivity.class, 20000);

        // Yes with no name typed: save answers with a toast, keeps the dialog open, sets no result
        // and stores nothing.
        click(switcher.findViewById(R.id.yes_btn));
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        click(nameDialog.findViewById(R.id.save_tv));
        assertEquals("请输入设备名称", ShadowToast.getTextOfLatestToast());
        assertTrue(nameDialog.isShowing());
        assertNull(shadowOf(switcher).getResultIntent());
        assertEquals(0, stored());

        nameDialog.dismiss();
        // No opens RemoteSwitchFailureDialog; its save only closes the dialog and leaves the
        // switch screen open for another run, while its cancel finishes the screen.
        click(switcher.findViewById(R.id.no_btn));
        Dialog failure = ShadowDialog.getLatestDialog();
        assertTrue(failure instanceof RemoteSwitchFailureDialog && failure.isShowing());
        click(failure.findViewById(R.id.save_tv));
        assertFalse(failure.isShowing());
        assertFalse(switcher.isFinishing());
        click(switcher.findViewById(R.id.no_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_tv));
        assertTrue(switcher.isFinishing());
    }

    @Test
    public void responseTestCountsTenTriesThenNamesAndStores() throws Exception {
        ControlKTActivity control = newAirConditioner();
        // Turning the new remote on opens the response test.
        click(control.findViewById(R.id.power_iv));
        RemoteResponseDialog response = (RemoteResponseDialog) ShadowDialog.getLatestDialog();
        assertTrue(response.isShowing());
        // Dismissed and shown again, so the counter is checked from a fresh show, where it reads
        // 1.
        response.dismiss();

        response.show();
        assertEquals("1", ((TextView) response.findViewById(R.id.number_tv)).getText().toString());
        // Nine no-response taps step the try number from 1 to 10 and the dialog stays open; the
        // tenth tap closes it, opens RemoteResponseFailDialog and stores nothing.
        for (int i = 0; i < 9; i++) {
            click(response.findViewById(R.id.unresponse_tv));
        }
        assertEquals("10", ((TextView) response.findViewById(R.id.number_tv)).getText().toString());
        assertTrue(response.isShowing());
        click(response.findViewById(R.id.unresponse_tv));
        assertFalse(response.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof RemoteResponseFailDialog);
        assertEquals(0, stored());

        // Shown again, the counter is back at 1. A response tap goes straight to the name dialog,
        // and saving stores the remote and finishes the control screen with no result round trip.
        response.show();
        assertEquals("1", ((TextView) response.findViewById(R.id.number_tv)).getText().toString());
        click(response.findViewById(R.id.responsed_tv));
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        assertTrue(nameDialog instanceof RemoteNameDialog && nameDialog.isShowing());
        ((EditText) nameDialog.findViewById(R.id.name_et)).setText("卧室");
        click(nameDialog.findViewById(R.id.save_tv));
        assertTrue(control.isFinishing());
        assertEquals(1, stored());
        assertEquals("卧室", DBUtils.getInstance().remoteList().get(0).getName());
    }

    @Test
    public void deletesStoredRemoteFromItsControlScreen() {
        // Saved into a freshly reset store, so the home grid holds exactly this one item.
        Remote remote = new Remote();
        remote.setBrand("格力");
        remote.setName("书房");
        remote.setRemote_type(Constants.REMOTE_TYPE_KONG_TIAO);
        TestSupport.freshDb().saveRemote(remote);
        openHome();
        RecyclerView grid = home.get().findViewById(R.id.recycler_view);
        TestSupport.waitFor(() -> grid.getChildCount() == 1, 20000);
        // The stored remote's control screen opens from the grid, and here the right menu offers
        // delete rather than a switch run.
        click(grid.getChildAt(0).findViewById(R.id.item_layout));
        ControlKTActivity control = host.until(ControlKTActivity.class, 20000);

        click(control.findViewById(R.id.right_menu_iv));
        Dialog delete = ShadowDialog.getLatestDialog();
        assertTrue(delete instanceof RemoteDeleteDialog);
        // Cancel keeps the row; the same dialog object is then clicked again after the second menu
        // tap, so the menu shows that same dialog again.
        click(delete.findViewById(R.id.cancel_tv));
        assertEquals(1, stored());
        click(control.findViewById(R.id.right_menu_iv));
        click(delete.findViewById(R.id.delete_tv));
        assertTrue(control.isFinishing());
        assertEquals(0, stored());

        // After pause and resume the grid empties, as the row is gone.
        home.pause().resume();
        TestSupport.waitFor(() -> grid.getChildCount() == 0, 20000);
    }

    private void openHome() {
        // setup runs create, start and resume, so the home is showing and its clicks start
        // screens.
        home = Robolectric.buildActivity(MainActivity.class).setup();
        host = new TestSupport.Host(home.get());
    }

    /** Home's add button, the air-conditioner type and the first brand: a new remote's screen. */
    private ControlKTActivity newAirConditioner() {
        // Resets the remote store before the home opens, so the grid and stored counts start at
        // zero.
        TestSupport.freshDb();
        openHome();
        click(home.get().findViewById(R.id.menu_right_iv));
        AddRemoteTypeActivity add = host.until(AddRemoteTypeActivity.class, 20000);
        click(add.findViewById(R.id.kt_layout));
        RecyclerView brands = add.findViewById(R.id.brand_rv);
        // The brand list fills after the air-conditioner type is picked, possibly later, so this
        // waits for a first row.
        TestSupport.waitFor(() -> brands.getChildCount() > 0, 20000);
        TextView brand = brands.getChildAt(0).findViewById(R.id.brand_tv);
        click(brand);
        ControlKTActivity control = host.until(ControlKTActivity.class, 20000);
        // Picking a brand finishes the type screen and hands the brand's name to the control
        // screen as the brand extra.
        assertTrue(add.isFinishing());
        assertEquals(brand.getText().toString(), control.getIntent().getStringExtra("brand"));
        return control;
    }

    /** Rows in the remote store (none at all after a fresh start). */
    private static int stored() {
        // A null list counts as 0 rows.
        List<Remote> list = DBUtils.getInstance().remoteList();
        return list == null ? 0 : list.size();
    }
}
