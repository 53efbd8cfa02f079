/*
 * Screen for a fan remote that either edits a saved Remote passed in as JSON or builds a new one
 * for a brand, showing its power state and a speed level from 1 to 3 as three highlighted bars.
 * The Remote's id decides the flow: at zero the top-right button leads to naming and saving, and
 * turning power on starts a response check that chains into the name dialog or a failure dialog;
 * above zero the button deletes and leaving updates the record. Power and level clicks change only
 * the in-memory Remote. It reaches the database through DBUtils only on save, update or delete,
 * and each of these then finishes the screen.
 */
package com.ralverel.lxhmykq.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralverel.lxhmykq.App;
import com.ralverel.lxhmykq.R;
import com.ralverel.lxhmykq.adapter.DFSSeekBarDotAdapter;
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

public class ControlDFSActivity extends BaseActivity {

    @BindView(R.id.power_iv)
    ImageView power_iv;

    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.right_menu_iv)
    ImageView right_menu_iv;

    @BindView(R.id.feng_liang_1_view)
    View feng_liang_1_view;
    @BindView(R.id.feng_liang_2_view)
    View feng_liang_2_view;
    @BindView(R.id.feng_liang_3_view)
    View feng_liang_3_view;

    /**
     * Built in initDialogs; its callbacks open remoteNameDialog or remoteResponseFailDialog, which
     * are read only when a callback runs.
     */
    private RemoteResponseDialog remoteResponseDialog;
    private RemoteNameDialog remoteNameDialog;

    private Remote remote;
    /**
     * Mirrors the remote's open_status (1 means on) and gates the three level clicks, which do
     * nothing while it is false.
     */
    private boolean isPower;

    private DFSSeekBarDotAdapter dotAdapter;
    private RemoteDeleteDialog remoteDeleteDialog;
    private RemoteResponseFailDialog remoteResponseFailDialog;

    @Override
    protected int getViewId() {
        return R.layout.activity_control_dfs;
    }

    @Override
    protected void initViews() {

        // Pairs with the unregister in onDestroy; without this registration shieldCloseAdEvent
        // would never be called.
        EventBus.getDefault().register(this);
        ShieldUtils.getInstance().screenRecord(this);
        ShieldUtils.getInstance().appRunningRecordDetect(this);
        ShieldUtils.getInstance().simCard(this);
        ShieldUtils.getInstance().developerMode(this);
        ShieldUtils.getInstance().adbMode(this);
        ShieldUtils.getInstance().screenShotDetect(this);

        title_tv.setText("电风扇");
        // The "remote" extra selects edit mode; a missing extra and an empty string both count as
        // absent and lead to a new Remote.
        String remoteStr = getIntent().getStringExtra("remote");
        if (!TextUtils.isEmpty(remoteStr)) {
            remote = GsonUtil.stringToObject(remoteStr, Remote.class);
            right_menu_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_delete));

            // Only open_status 1 starts with power on; any other value, such as 0, starts off.
            isPower = remote.getOpen_status() == 1;

            // Draws the stored level; a value outside 1 to 3 leaves all three bars off.
            fengLiangChange(remote.getFeng_liang());

            if (isPower) {
                power_iv.setImageDrawable(getResources().getDrawable(R.mipmap.power_on));
            } else {
                power_iv.setImageDrawable(getResources().getDrawable(R.mipmap.power_off));
            }
        } else {
            // A new remote takes the fan type, the "brand" extra (null if that extra is absent)
            // and level 1.
            remote = new Remote();
            remote.setRemote_type(Constants.REMOTE_TYPE_DIAN_FENG_SHAN);
            String brandName = getIntent().getStringExtra("brand");
            remote.setBrand(brandName);
            remote.setLevel(1);
            right_menu_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_remote_add_top));

            // Draws whatever level the fresh Remote holds; any value other than 1, 2 or 3 shows
            // every bar off.
            fengLiangChange(remote.getFeng_liang());
        }

        // An interstitial ad is shown only for a remote whose id is 0, and only when the stored
        // control-ad flag is on, using the stored ad id.
        if (remote.getId() == 0) {
            if (SPUtils.getInstance(this).getControlAdShow()) {
                AdChaPingUtils.getInstance().showAD(this, SPUtils.getInstance(this).getControlAdId());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so an ad activity opened while this screen was away is closed
        // whenever the shield flag is set.
        if (ShieldUtils.getInstance().getShieldCloseAd()) {
            App.app.finishAdActivity();
        }
    }

    /**
     * Delivered on the main thread wherever the event is posted; it closes the ad activity without
     * checking any flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shieldCloseAdEvent(ShieldCloseAdEvent shieldCloseAdEvent) {
        App.app.finishAdActivity();
    }

    @Override
    protected void initDialogs() {
        // Answers to the response check: yes leads to naming and saving, no shows the failure
        // dialog. Because the listeners read the dialog fields at call time, all four dialogs must
        // exist before any is shown.
        remoteResponseDialog = new RemoteResponseDialog(this, this, new OnRemoteResponseListener() {
            @Override
            public void onRemoteResponsed() {
                remoteNameDialog.show();
            }

            @Override
            public void onRemoteUnResponse() {
                remoteResponseFailDialog.show();
            }
        });
        remoteNameDialog = new RemoteNameDialog(this, new OnRemoteNameListener() {
            @Override
            public void onRemoteNameSave(String name) {
                // The typed name is set before saving, so the stored record carries it, and the
                // screen closes right after.
                remote.setName(name);
                DBUtils.getInstance().saveRemote(remote);
                finish();
            }
        });
        remoteDeleteDialog = new RemoteDeleteDialog(this, new OnRemoteDeleteListener() {
            @Override
            public void onRemoteDelete() {
                // Deletion is reachable only from btnClick with an id other than 0, so a remote
                // that was never saved is not passed here.
                DBUtils.getInstance().deleteRemote(remote);
                finish();
            }
        });
        remoteResponseFailDialog = new RemoteResponseFailDialog(this);
    }

    @OnClick({R.id.back_iv})
    public void backClick() {
        // Saved remotes (id above 0) are written back so power and level changes persist;
        // otherwise the edits are dropped.
        if (remote.getId() > 0) {
            updateRemote();
        } else {
            finish();
        }
    }

    /**
     * 新遥控器时添加，已保存的遥控器时删除
     */
    @OnClick(R.id.right_menu_iv)
    public void btnClick() {
        if (remote.getId() == 0) {
            Intent intent = new Intent(ControlDFSActivity.this, SwitchRemoteActivity.class);
            // Request code 5527 must match the check in onActivityResult or the returned name is
            // never saved.
            startActivityResult(intent, 5527);
        } else {
            remoteDeleteDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request and result code must be 5527; any other result, or null data, leaves the
        // remote unsaved and the screen open.
        if (requestCode == 5527 && resultCode == 5527) {
            if (data != null) {
                String remoteName = data.getStringExtra("remote_name");
                remote.setName(remoteName);
                DBUtils.getInstance().saveRemote(remote);
                MyToast.show(ControlDFSActivity.this, "设备添加成功");
                finish();
            }
        }
    }

    @OnClick({R.id.power_iv})
    public void powerClick() {
        isPower = !isPower;
        // open_status is kept in step with isPower so a later save or update stores the current
        // state.
        remote.setOpen_status(isPower ? 1 : 0);
        if (isPower) {
            power_iv.setImageDrawable(getResources().getDrawable(R.mipmap.power_on));
        } else {
            power_iv.setImageDrawable(getResources().getDrawable(R.mipmap.power_off));
        }

        // Vibrates on every toggle, off as well as on.
        VibratorUtils.getInstance().vibrator(ControlDFSActivity.this, 120L);
        // Turning a new remote on asks whether the device responded (the response test).
        if (isPower && remote.getId() == 0) remoteResponseDialog.show();
    }

    @OnClick({R.id.feng_liang_1_view})
    public void fengLiang1Click() {
        // Ignored while power is off, so the bars keep their last drawing.
        if (!isPower) return;
        remote.setFeng_liang(1);
        fengLiangChange(remote.getFeng_liang());
    }

    @OnClick({R.id.feng_liang_2_view})
    public void fengLiang2Click() {
        if (!isPower) return;
        remote.setFeng_liang(2);
        fengLiangChange(remote.getFeng_liang());
    }

    @OnClick({R.id.feng_liang_3_view})
    public void fengLiang3Click() {
        if (!isPower) return;
        remote.setFeng_liang(3);
        fengLiangChange(remote.getFeng_liang());
    }

    /**
     * Resets all bars to off, then lights bars 1 through fengLiang cumulatively; for example 2
     * lights bars 1 and 2 and leaves 3 off, while 0 or 4 leaves all off.
     */
    private void fengLiangChange(int fengLiang) {
        feng_liang_1_view.setBackground(getResources().getDrawable(R.drawable.shape_feng_liang_1_off));
        feng_liang_2_view.setBackground(getResources().getDrawable(R.drawable.shape_feng_liang_2_off));
        feng_liang_3_view.setBackground(getResources().getDrawable(R.drawable.shape_feng_liang_3_off));
        switch (fengLiang) {
            case 1:
                feng_liang_1_view.setBackground(getResources().getDrawable(R.drawable.shape_feng_liang_1_on));
                break;
            case 2:
                feng_liang_1_view.setBackground(getResources().getDrawable(R.drawable.shape_feng_liang_1_on));
                feng_liang_2_view.setBackground(getResources().getDrawable(R.drawable.shape_feng_liang_2_on));
                break;
            case 3:
                feng_liang_1_view.setBackground(getResources().getDrawable(R.drawable.shape_feng_liang_1_on));
                feng_liang_2_view.setBackground(getResources().getDrawable(R.drawable.shape_feng_liang_2_on));
                feng_liang_3_view.setBackground(getResources().getDrawable(R.drawable.shape_feng_liang_3_on));
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Handles back on key-down the same way as backClick and returns without calling super, so
        // the default back handling does not run for it; key-up and all other keys go to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (remote.getId() > 0) {
                updateRemote();
            } else {
                finish();
            }
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    private void updateRemote() {
        // Writes the whole current Remote, including power and level changes, and then closes the
        // screen.
        DBUtils.getInstance().updateRemote(remote);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the event bus from keeping a reference to this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
