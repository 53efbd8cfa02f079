/*
 * Drives the edit screen for one hanging-lamp remote, held in `remote`: a power toggle, four
 * mutually exclusive mode buttons shown through `ddChange`, and a 0–100 brightness set by a seek
 * bar or by the minus/plus buttons. The remote is either parsed from the "remote" intent extra,
 * which is an existing entry that can be updated on back or deleted, or built fresh from the
 * "brand" extra with id 0. A fresh remote is saved by one of two paths. In the first, switching
 * power on runs the response test, then the name dialog saves it. In the second, the top-right
 * button opens `SwitchRemoteActivity` and the returned name is saved. `isPower` gates every
 * control except the power button itself.
 */
package com.ralverel.lxhmykq.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralverel.lxhmykq.App;
import com.ralverel.lxhmykq.R;
import com.ralverel.lxhmykq.dialog.RemoteDeleteDialog;
import com.ralverel.lxhmykq.dialog.RemoteNameDialog;
import com.ralverel.lxhmykq.dialog.RemoteResponseDialog;
import com.ralverel.lxhmykq.dialog.RemoteResponseFailDialog;
import com.ralverel.lxhmykq.listener.OnRemoteDeleteListener;
import com.ralverel.lxhmykq.listener.OnRemoteNameListener;
import com.ralverel.lxhmykq.listener.OnRemoteResponseListener;
import com.ralverel.lxhmykq.model.Remote;
import com.ralverel.lxhmykq.utils.Constants;
import com.ralverel.lxhmykq.utils.DBUtils;
import com.leon.core.ad.AdChaPingUtils;
import com.leon.core.base.BaseActivity;
import com.leon.core.shield.ShieldCloseAdEvent;
import com.leon.core.shield.ShieldUtils;
import com.leon.core.utils.GsonUtil;
import com.leon.core.utils.SPUtils;
import com.leon.core.utils.VibratorUtils;
import com.leon.core.widget.MyToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ControlDDActivity extends BaseActivity {

    @BindView(R.id.power_iv)
    ImageView power_iv;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.seek_bar)
    SeekBar seek_bar;
    @BindView(R.id.progress_tv)
    TextView progress_tv;
    @BindView(R.id.dd_1_iv)
    ImageView dd_1_iv;
    @BindView(R.id.dd_2_iv)
    ImageView dd_2_iv;
    @BindView(R.id.dd_3_iv)
    ImageView dd_3_iv;
    @BindView(R.id.dd_4_iv)
    ImageView dd_4_iv;
    @BindView(R.id.right_menu_iv)
    ImageView right_menu_iv;

    /**
     * The single device record that all controls write into; the whole record is saved, updated or
     * deleted at once. An id of 0 is treated as not yet stored, and that choice decides between
     * the add, update and delete paths.
     */
    private Remote remote;
    private RemoteResponseDialog remoteResponseDialog;
    private RemoteNameDialog remoteNameDialog;
    private RemoteDeleteDialog remoteDeleteDialog;
    private RemoteResponseFailDialog remoteResponseFailDialog;

    /**
     * Mirrors `remote`'s open_status as 1/0. While false, the minus/plus and mode clicks return
     * early and the seek bar is disabled.
     */
    private boolean isPower;

    @Override
    protected int getViewId() {
        return R.layout.activity_control_dd;
    }

    @Override
    protected void initDialogs() {
        // Chains the add dialogs: an unanswered response test opens the fail dialog, and a
        // confirmed one opens the name dialog, whose save writes `remote` with that name and
        // closes the screen.
        remoteResponseDialog = new RemoteResponseDialog(this, this, new OnRemoteResponseListener() {

            @Override
            public void onRemoteUnResponse() {
                remoteResponseFailDialog.show();
            }

            @Override
            public void onRemoteResponsed() {
                remoteNameDialog.show();
            }
        });

        remoteNameDialog = new RemoteNameDialog(this, new OnRemoteNameListener() {
            @Override
            public void onRemoteNameSave(String name) {
                remote.setName(name);
                DBUtils.getInstance().saveRemote(remote);
                finish();
            }
        });

        // Only reachable for a stored remote, because `btnClick` shows this dialog only when the
        // id is nonzero.
        remoteDeleteDialog = new RemoteDeleteDialog(this, new OnRemoteDeleteListener() {
            @Override
            public void onRemoteDelete() {
                DBUtils.getInstance().deleteRemote(remote);
                finish();
            }
        });

        remoteResponseFailDialog = new RemoteResponseFailDialog(this);
    }

    @Override
    protected void initViews() {
        // Registration is paired with the unregister in `onDestroy` and lets `shieldCloseAdEvent`
        // receive posts on the main thread.
        EventBus.getDefault().register(this);
        ShieldUtils.getInstance().screenRecord(this);
        ShieldUtils.getInstance().appRunningRecordDetect(this);
        ShieldUtils.getInstance().simCard(this);
        ShieldUtils.getInstance().developerMode(this);
        ShieldUtils.getInstance().adbMode(this);
        ShieldUtils.getInstance().screenShotDetect(this);

        title_tv.setText("吊灯");
        String remoteJson = getIntent().getStringExtra("remote");
        // A non-empty extra means an already stored remote, so the menu icon becomes delete and
        // the UI is restored from its saved power, mode and brightness.
        if(!TextUtils.isEmpty(remoteJson)) {
            remote = GsonUtil.stringToObject(remoteJson, Remote.class);
            right_menu_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_delete));

            // Only open_status 1 counts as on; any other stored value shows the lamp off.
            isPower = remote.getOpen_status() == 1;
            Log.d("dd_aty", "isPower " + isPower);
            if(isPower) {
                power_iv.setImageDrawable(getResources().getDrawable(R.mipmap.power_on));
                seek_bar.setEnabled(true);
                ddChange(remote.getStatus());
            } else {
                power_iv.setImageDrawable(getResources().getDrawable(R.mipmap.power_off));
                seek_bar.setEnabled(false);
                // 0 matches no case in `ddChange`, so all four mode images show off while the
                // stored mode stays untouched for the next power-on.
                ddChange(0);
            }

        } else {
            // Defaults for a new remote: brightness 50 and mode 1. `isPower` keeps its false
            // default, which is why the seek bar starts disabled below.
            remote = new Remote();
            remote.setBrightness(50);
            remote.setRemote_type(Constants.REMOTE_TYPE_DIAO_DENG);
            String brand = getIntent().getStringExtra("brand");
            remote.setBrand(brand);
            remote.setStatus(1);

            seek_bar.setEnabled(false);

            right_menu_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_remote_add_top));
            ddChange(remote.getStatus());
        }

        // Runs for both branches, so text and bar always start from the remote's brightness.
        progress_tv.setText(String.valueOf(remote.getBrightness()));
        seek_bar.setProgress(remote.getBrightness());

        seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Also fires when `jianClick`/`jiaClick` call setProgress. `fromUser` is not
                // checked, so such a call just writes the same value again.
                remote.setBrightness(progress);
                progress_tv.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The interstitial ad is shown only on the add flow, and only when the stored preference
        // allows it, using the ad id from the same preferences.
        if(remote.getId() == 0) {
            if (SPUtils.getInstance(this).getControlAdShow()) {
                AdChaPingUtils.getInstance().showAD(this, SPUtils.getInstance(this).getControlAdId());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, because a close request may have been raised while this screen
        // was in the background and the event missed.
        if(ShieldUtils.getInstance().getShieldCloseAd()){
            App.app.finishAdActivity();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shieldCloseAdEvent(ShieldCloseAdEvent shieldCloseAdEvent){
        App.app.finishAdActivity();
    }

    @OnClick(R.id.back_iv)
    public void backClick() {
        // A stored remote is written back with its edits before closing; an unsaved one is simply
        // dropped.
        if(remote.getId() > 0) {
            updateRemote();
        } else {
            finish();
        }
    }

    @OnClick(R.id.right_menu_iv)
    public void btnClick() {
        // New remote: opens the picker with request code 5527, which `onActivityResult` matches.
        // Stored remote: asks for delete confirmation.
        if(remote.getId() == 0){
            Intent intent = new Intent(this, SwitchRemoteActivity.class);
            startActivityResult(intent, 5527);
        } else {
            remoteDeleteDialog.show();
        }
    }

    @OnClick(R.id.jian_iv)
    public void jianClick() {
        if(!isPower){
            return;
        }
        // Clamped at 0: brightness 0 stays 0, and 37 becomes 36. The seek bar listener then fires
        // with the same value.
        int brightness = Math.max(0, remote.getBrightness() - 1);
        remote.setBrightness(brightness);
        progress_tv.setText(String.valueOf(brightness));
        seek_bar.setProgress(brightness);
    }

    @OnClick(R.id.jia_iv)
    public void jiaClick() {
        if(!isPower){
            return;
        }
        // Clamped at 100, matching the seek bar range used by this screen; 100 stays 100.
        int brightness = Math.min(100, remote.getBrightness() + 1);
        remote.setBrightness(brightness);
        progress_tv.setText(String.valueOf(brightness));
        seek_bar.setProgress(brightness);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5527 is used both as the request code and the result code of the add flow
        if(requestCode == 5527 && resultCode == 5527 && data != null) {
            // The returned name is stored as-is. Saving and closing happen only when the returned
            // activity answered with result code 5527 and intent data.
            String remoteName = data.getStringExtra("remote_name");
            remote.setName(remoteName);
            DBUtils.getInstance().saveRemote(remote);
            MyToast.show(this, "设备添加成功");
            finish();
        }
    }

    @OnClick(R.id.power_iv)
    public void powerClick() {
        // Flips power and records it as open_status 1/0. Turning off keeps the chosen mode, and
        // turning on restores it.
        isPower = !isPower;
        remote.setOpen_status(isPower ? 1 : 0);
        if(isPower) {
            power_iv.setImageDrawable(getResources().getDrawable(R.mipmap.power_on));
            seek_bar.setEnabled(true);
            ddChange(remote.getStatus());
        } else {
            power_iv.setImageDrawable(getResources().getDrawable(R.mipmap.power_off));
            seek_bar.setEnabled(false);
            ddChange(0);
        }

        // Runs on both on and off, giving a 120 ms haptic pulse for every press.
        VibratorUtils.getInstance().vibrator(this, 120L);
        // Turning a new remote on asks whether the device responded (the response test).
        if (isPower && remote.getId() == 0) remoteResponseDialog.show();
    }

    @OnClick(R.id.dd_1_iv)
    public void dd1Click() {
        if(!isPower){
            return;
        }
        // Mode buttons set status 1–4 and redraw. They are ignored while off, so
        // `remote.getStatus()` is never changed by a click that has no visible effect.
        remote.setStatus(1);
        ddChange(remote.getStatus());
    }

    @OnClick(R.id.dd_2_iv)
    public void dd2Click() {
        if(!isPower){
            return;
        }
        remote.setStatus(2);
        ddChange(remote.getStatus());
    }

    @OnClick(R.id.dd_3_iv)
    public void dd3Click() {
        if(!isPower){
            return;
        }
        remote.setStatus(3);
        ddChange(remote.getStatus());
    }

    @OnClick(R.id.dd_4_iv)
    public void dd4Click() {
        if(!isPower){
            return;
        }
        remote.setStatus(4);
        ddChange(remote.getStatus());
    }

    /**
     * Resets all four images to off, then lights only the one matching `status`. For status 3,
     * only `dd_3_iv` shows on; any value outside 1–4, such as 0, leaves all four off.
     */
    private void ddChange(int status) {
        dd_1_iv.setImageDrawable(getResources().getDrawable(R.mipmap.dd_1_off));
        dd_2_iv.setImageDrawable(getResources().getDrawable(R.mipmap.dd_2_off));
        dd_3_iv.setImageDrawable(getResources().getDrawable(R.mipmap.dd_3_off));
        dd_4_iv.setImageDrawable(getResources().getDrawable(R.mipmap.dd_4_off));

        switch (status) {
            case 1:
                dd_1_iv.setImageDrawable(getResources().getDrawable(R.mipmap.dd_1_on));
                break;
            case 2:
                dd_2_iv.setImageDrawable(getResources().getDrawable(R.mipmap.dd_2_on));
                break;
            case 3:
                dd_3_iv.setImageDrawable(getResources().getDrawable(R.mipmap.dd_3_on));
                break;
            case 4:
                dd_4_iv.setImageDrawable(getResources().getDrawable(R.mipmap.dd_4_on));
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back's key down is handled here and never passed to the superclass, so it takes the same
        // save-or-close path as back_iv.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            if(remote.getId() > 0) {
                updateRemote();
            } else {
                finish();
            }
            // Only the key-down of Back is consumed here; the key-up and all other keys go through
            // the normal dispatch.
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Called only for a stored remote (id > 0) from `backClick` and Back, so brightness, mode and
     * power edits persist only by leaving the screen.
     */
    private void updateRemote() {
        DBUtils.getInstance().updateRemote(remote);
        finish();
    }
}
