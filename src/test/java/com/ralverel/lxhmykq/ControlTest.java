/*
 * Opens each control screen the way the app does, from a stored remote's item in MainActivity's
 * grid, then drives its buttons, seek bar and Back key. Each test saves one remote with known
 * values (wen_du 25, status 1, feng_liang 2, brightness and volume 99) and checks the screen
 * against them. It then presses Back and reads the remote again from DBUtils, so the values the
 * screen stores on leaving are checked as well as what it shows. Pictures are compared by the
 * resource id Robolectric records for each drawable or background.
 */
package com.ralverel.lxhmykq;

import static com.ralverel.lxhmykq.TestSupport.click;
import static com.ralverel.lxhmykq.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.ralverel.lxhmykq.activity.ControlDDActivity;
import com.ralverel.lxhmykq.activity.ControlDFSActivity;
import com.ralverel.lxhmykq.activity.ControlDSActivity;
import com.ralverel.lxhmykq.activity.ControlKTActivity;
import com.ralverel.lxhmykq.activity.MainActivity;
import com.ralverel.lxhmykq.model.Remote;
import com.ralverel.lxhmykq.utils.Constants;
import com.ralverel.lxhmykq.utils.DBUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The control screens of a stored remote, opened from the home grid. */
public class ControlTest extends AppTestCase {

    @Test
    public void airConditionerIgnoresEverythingWhileOff() {
        // The remote is saved with open_status 0, so every check in this test runs with the screen
        // switched off.
        ControlKTActivity kt = open(remote(Constants.REMOTE_TYPE_KONG_TIAO, 0), ControlKTActivity.class);
        // While off, wen_du_tv is expected to read "0" instead of the stored 25, and the seek bar
        // is disabled.
        assertEquals("0", text(kt, R.id.wen_du_tv));
        assertFalse(kt.findViewById(R.id.seek_bar).isEnabled());
        click(kt.findViewById(R.id.jia_iv));
        assertEquals("0", text(kt, R.id.wen_du_tv));
        // A mode button is expected to answer with a toast and keep its off picture rather than
        // change mode.
        click(kt.findViewById(R.id.yang_guang_iv));
        assertEquals("请打开空调开关再进行操作", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.yang_guang_off, image(kt, R.id.yang_guang_iv));
        click(kt.findViewById(R.id.feng_liang_3_view));
        assertEquals(R.drawable.shape_feng_liang_3_off, background(kt, R.id.feng_liang_3_view));

        // Nothing changed while off, so the stored values are still the ones remote() saved: 25, 2
        // and 0.
        pressBack(kt);
        Remote stored = DBUtils.getInstance().remoteList().get(0);
        assertEquals(25, stored.getWen_du());
        assertEquals(2, stored.getFeng_liang());
        assertEquals(0, stored.getOpen_status());
    }

    @Test
    public void airConditionerTemperatureStaysWithin15To35AndModesShowAndAreStoredOnBack() {
        ControlKTActivity kt = open(remote(Constants.REMOTE_TYPE_KONG_TIAO, 0), ControlKTActivity.class);
        // Switching on makes wen_du_tv show the stored 25 in place of "0".
        click(kt.findViewById(R.id.power_iv));
        assertEquals(R.mipmap.power_on, image(kt, R.id.power_iv));
        assertEquals("25", text(kt, R.id.wen_du_tv));
        // Twelve steps up from 25 would reach 37; the value is expected to stop at 35.
        for (int i = 0; i < 12; i++) {
            click(kt.findViewById(R.id.jia_iv));
        }
        assertEquals("35", text(kt, R.id.wen_du_tv));
        SeekBar seekBar = kt.findViewById(R.id.seek_bar);
        // Progress 10 on the seek bar is expected to show 15, and one step down from there stays
        // at 15, the lower end.
        seekBar.setProgress(10);
        assertEquals("15", text(kt, R.id.wen_du_tv));
        click(kt.findViewById(R.id.jian_iv));
        assertEquals("15", text(kt, R.id.wen_du_tv));

        click(kt.findViewById(R.id.yang_guang_iv));
        assertEquals(R.mipmap.yang_guang_on, image(kt, R.id.yang_guang_iv));
        assertEquals(R.mipmap.xue_hua_off, image(kt, R.id.xue_hua_iv));
        click(kt.findViewById(R.id.zuo_you_iv));
        assertEquals(R.mipmap.icon_switch_open, image(kt, R.id.zuo_you_iv));
        // zuo_you and shang_xia exclude each other: turning on shang_xia turns zuo_you off.
        click(kt.findViewById(R.id.shang_xia_iv));
        assertEquals(R.mipmap.icon_switch_open, image(kt, R.id.shang_xia_iv));
        assertEquals(R.mipmap.icon_switch_close, image(kt, R.id.zuo_you_iv));
        click(kt.findViewById(R.id.feng_liang_1_view));
        assertEquals(R.drawable.shape_feng_liang_1_on, background(kt, R.id.feng_liang_1_view));
        assertEquals(R.drawable.shape_feng_liang_2_off, background(kt, R.id.feng_liang_2_view));

        pressBack(kt);
        assertTrue(kt.isFinishing());
        Remote stored = DBUtils.getInstance().remoteList().get(0);
        // Each value stored on Back is the screen's last state: wen_du 15, status 2 after
        // yang_guang, feng_xiang 1 after shang_xia, feng_liang 1 after the first level.
        assertEquals(15, stored.getWen_du());
        assertEquals(2, stored.getStatus());
        assertEquals(1, stored.getFeng_xiang());
        assertEquals(1, stored.getFeng_liang());
        assertEquals(1, stored.getOpen_status());
    }

    @Test
    public void lightModesAndBrightnessAreStoredOnBack() {
        ControlDDActivity dd = open(remote(Constants.REMOTE_TYPE_DIAO_DENG, 0), ControlDDActivity.class);
        // While off, dd_3 keeps its off picture; after power on, the same tap selects it and
        // deselects dd_1.
        click(dd.findViewById(R.id.dd_3_iv));
        assertEquals(R.mipmap.dd_3_off, image(dd, R.id.dd_3_iv));
        click(dd.findViewById(R.id.power_iv));
        click(dd.findViewById(R.id.dd_3_iv));
        assertEquals(R.mipmap.dd_3_on, image(dd, R.id.dd_3_iv));
        assertEquals(R.mipmap.dd_1_off, image(dd, R.id.dd_1_iv));
        // Two steps up from 99 stop at 100, and one step down then gives 99.
        click(dd.findViewById(R.id.jia_iv));
        click(dd.findViewById(R.id.jia_iv));
        assertEquals("100", text(dd, R.id.progress_tv));
        click(dd.findViewById(R.id.jian_iv));
        assertEquals("99", text(dd, R.id.progress_tv));

        pressBack(dd);
        Remote stored = DBUtils.getInstance().remoteList().get(0);
        // Selecting dd_3 is expected to store status 3.
        assertEquals(3, stored.getStatus());
        assertEquals(99, stored.getBrightness());
        assertEquals(1, stored.getOpen_status());
    }

    @Test
    public void tvVolumeAndDirectionPadAndStoredOnBack() {
        // This remote is saved switched on, so the volume reads 99 straight away.
        ControlDSActivity ds = open(remote(Constants.REMOTE_TYPE_DIAN_SHI, 1), ControlDSActivity.class);
        assertEquals("99", text(ds, R.id.yin_liang_tv));
        // Two steps up from 99 stop at 100; one step down gives 99.
        click(ds.findViewById(R.id.jia_iv));
        click(ds.findViewById(R.id.jia_iv));
        assertEquals("100", text(ds, R.id.yin_liang_tv));
        click(ds.findViewById(R.id.jian_iv));
        assertEquals("99", text(ds, R.id.yin_liang_tv));
        // The direction pad shows the left picture right after the tap and goes back to the normal
        // one by itself, so the test waits up to 20000 ms for that.
        click(ds.findViewById(R.id.left_view));
        assertEquals(R.mipmap.icon_ds_left, image(ds, R.id.controll_iv));
        TestSupport.waitFor(() -> image(ds, R.id.controll_iv) == R.mipmap.icon_ds_normal, 20000);
        click(ds.findViewById(R.id.power_iv));
        // Switching off shows "0"; the following jia tap is ignored, so the stored volume stays
        // 99.
        assertEquals("0", text(ds, R.id.yin_liang_tv));
        click(ds.findViewById(R.id.jia_iv));

        pressBack(ds);
        Remote stored = DBUtils.getInstance().remoteList().get(0);
        assertEquals(99, stored.getVolume());
        assertEquals(0, stored.getOpen_status());
    }

    @Test
    public void fanLevelsAndPowerAreStoredOnBack() {
        ControlDFSActivity dfs = open(remote(Constants.REMOTE_TYPE_DIAN_FENG_SHAN, 0), ControlDFSActivity.class);
        // Level 3 is ignored while the fan is off.
        click(dfs.findViewById(R.id.feng_liang_3_view));
        assertEquals(R.drawable.shape_feng_liang_3_off, background(dfs, R.id.feng_liang_3_view));
        click(dfs.findViewById(R.id.power_iv));
        assertEquals(R.mipmap.power_on, image(dfs, R.id.power_iv));
        click(dfs.findViewById(R.id.feng_liang_3_view));
        // Picking level 3 after power on lights level 1 as well, and 3 is what gets stored.
        assertEquals(R.drawable.shape_feng_liang_3_on, background(dfs, R.id.feng_liang_3_view));
        assertEquals(R.drawable.shape_feng_liang_1_on, background(dfs, R.id.feng_liang_1_view));

        pressBack(dfs);
        Remote stored = DBUtils.getInstance().remoteList().get(0);
        assertEquals(3, stored.getFeng_liang());
        assertEquals(1, stored.getOpen_status());
    }

    /** A stored remote of the type with a state each screen shows. */
    private static Remote remote(int type, int openStatus) {
        Remote remote = new Remote();
        remote.setBrand("格力");
        remote.setName("客厅");
        remote.setRemote_type(type);
        remote.setOpen_status(openStatus);
        remote.setWen_du(25);
        remote.setStatus(1);
        remote.setFeng_liang(2);
        remote.setBrightness(99);
        remote.setVolume(99);
        // open() waits for a grid of exactly one item, so this remote is expected to be the only
        // one stored.
        TestSupport.freshDb().saveRemote(remote);
        return remote;
    }

    /** The home screen, then the remote's item in its grid: the control screen as the app opens it. */
    private static <T extends Activity> T open(Remote remote, Class<T> type) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.Host host = new TestSupport.Host(home);
        RecyclerView grid = home.findViewById(R.id.recycler_view);
        // The grid may fill after setup, so the test waits up to 20000 ms for its single item
        // before clicking it.
        TestSupport.waitFor(() -> grid.getChildCount() == 1, 20000);
        click(grid.getChildAt(0).findViewById(R.id.item_layout));
        // Host follows the activity the click starts and returns the control screen once it is of
        // the asked class, waiting up to 20000 ms.
        return host.until(type, 20000);
    }

    /** The hardware Back key, which every control screen takes for its own. */
    private static void pressBack(Activity activity) {
        // Only the key-down event is sent; the screen is expected to finish on it, and the
        // assertion checks that.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    private static int image(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int background(Activity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }
}
