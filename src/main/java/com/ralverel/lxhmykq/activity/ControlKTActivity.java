/*
 * Shows an air-conditioner remote screen that edits one Remote model and stores it through
 * DBUtils. initViews either decodes a saved remote from the "remote" JSON extra and restores its
 * power, mode, airflow direction, fan level and temperature onto the widgets, or builds a new
 * remote for the "brand" extra with preset values. Each control click checks isPower, writes the
 * new value into remote and calls a redraw helper that repaints icons from the stored value. A
 * remote id of 0 marks an unsaved remote, which is saved after the response and name dialogs or
 * after a result from SwitchRemoteActivity; a saved remote is updated on back or removed through
 * the delete dialog.
 */
package com.ralverel.lxhmykq.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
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

public class ControlKTActivity extends BaseActivity {
    @BindView(R.id.wen_du_tv)
    TextView wen_du_tv;
    @BindView(R.id.right_menu_iv)
    ImageView right_menu_iv;
    @BindView(R.id.yang_guang_iv)
    ImageView yang_guang_iv;
    @BindView(R.id.feng_liang_1_view)
    View feng_liang_1_view;
    @BindView(R.id.feng_liang_2_view)
    View feng_liang_2_view;
    @BindView(R.id.feng_liang_3_view)
    View feng_liang_3_view;
    @BindView(R.id.yue_liang_iv)
    ImageView yue_liang_iv;
    @BindView(R.id.xue_hua_iv)
    ImageView xue_hua_iv;
    @BindView(R.id.shang_xia_iv)
    ImageView shang_xia_iv;
    @BindView(R.id.power_iv)
    ImageView power_iv;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.shui_di_iv)
    ImageView shui_di_iv;
    @BindView(R.id.jian_iv)
    ImageView jian_iv;
    @BindView(R.id.zuo_you_iv)
    ImageView zuo_you_iv;
    @BindView(R.id.jia_iv)
    ImageView jia_iv;
    @BindView(R.id.seek_bar)
    SeekBar seek_bar;

    /**
     * Brand passed in by the caller; it is only copied into a newly built remote.
     */
    private String brand;
    /**
     * The one model every control writes to; its id decides saved versus new, and the save, update
     * and delete calls all pass this same object.
     */
    private Remote remote;
    /**
     * Working temperature kept in step with the seek bar progress and remote; the plus and minus
     * buttons clamp it to 15..35.
     */
    private int wen_du;
    /**
     * Power state; while false, the mode, direction and fan controls show a toast and the plus and
     * minus buttons return silently.
     */
    private boolean isPower;
    private RemoteDeleteDialog remoteDeleteDialog;
    private RemoteNameDialog remoteNameDialog;
    private RemoteResponseDialog remoteResponseDialog;
    private RemoteResponseFailDialog remoteResponseFailDialog;

    @Override
    protected void initDialogs() {
        // Result of the response test: no response shows the failure dialog, and a response moves
        // on to naming the remote.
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
                // Naming saves the remote as a new record with every setting chosen so far, then
                // closes the screen.
                remote.setName(name);
                DBUtils.getInstance().saveRemote(remote);
                finish();
            }
        });
        remoteDeleteDialog=new RemoteDeleteDialog(this, new OnRemoteDeleteListener() {
            @Override
            public void onRemoteDelete() {
                // Removes the stored remote, then closes the screen; btnClick opens this dialog
                // only when the id is non-zero.
                DBUtils.getInstance().deleteRemote(remote);
                finish();
            }
        });
        remoteResponseFailDialog=new RemoteResponseFailDialog(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_control_kt;
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy, so shieldCloseAdEvent receives events
        // only while this screen exists.
        EventBus.getDefault().register(this);
        // Hands this activity to each ShieldUtils check in turn.
        ShieldUtils.getInstance().screenRecord(this);
        ShieldUtils.getInstance().appRunningRecordDetect(this);
        ShieldUtils.getInstance().simCard(this);
        ShieldUtils.getInstance().developerMode(this);
        ShieldUtils.getInstance().adbMode(this);
        ShieldUtils.getInstance().screenShotDetect(this);
        title_tv.setText("空调");
        brand = getIntent().getStringExtra("brand");
        String remoteString = getIntent().getStringExtra("remote");
        // An empty or absent extra means a new remote; otherwise the JSON is the saved remote
        // being reopened.
        if (!TextUtils.isEmpty(remoteString)) {
            remote = GsonUtil.stringToObject(remoteString, Remote.class);
            wen_du = remote.getWen_du();
            seek_bar.setProgress(wen_du);
            right_menu_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_delete));
            // open_status 1 means powered; any other value starts the screen switched off.
            isPower = remote.getOpen_status() == 1;
            if (isPower) {
                power_iv.setImageDrawable(getResources().getDrawable(R.mipmap.power_on));
                seek_bar.setEnabled(true);
                //风向
                kongTiaoFengXiangChange(remote.getFeng_xiang());

                //模式（状态）
                kongTiaoStatusChange(remote.getStatus());
                //风量
                kongTiaoFengLiang(remote.getFeng_liang());
                //温度
                wenDuText(remote.getWen_du());
            } else {
                // When off, the widgets are drawn blank: direction 0 and status 0 clear every
                // icon, fan level 0 darkens all bars and the text reads 0, while remote keeps its
                // stored values for the next power-on.
                power_iv.setImageDrawable(getResources().getDrawable(R.mipmap.power_off));
                seek_bar.setEnabled(false);
                kongTiaoFengXiangChange(0);
                kongTiaoStatusChange(0);
                kongTiaoFengLiang(0);
                wenDuText(0);
            }
        } else {
            // Defaults for a new remote are 20 degrees, fan level 1 and status 1 (the mode
            // xueHuaClick sets); feng_xiang keeps whatever a new Remote holds.
            remote = new Remote();
            remote.setBrand(brand);
            remote.setRemote_type(Constants.REMOTE_TYPE_KONG_TIAO);
            wen_du = 20;
            remote.setFeng_liang(1);
            remote.setStatus(1);
            seek_bar.setProgress(wen_du);
            remote.setWen_du(wen_du);
            right_menu_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_remote_add_top));
            kongTiaoFengXiangChange(remote.getFeng_xiang());
            kongTiaoStatusChange(remote.getStatus());
        }
        // Fires whenever progress changes, for user drags and for the setProgress calls in
        // jianClick and jiaClick, so the text and remote follow either path.
        seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                wen_du = progress;
                wen_du_tv.setText(String.valueOf(wen_du));
                remote.setWen_du(wen_du);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The interstitial ad appears only while a new remote is being set up and the stored
        // preference allows it.
        if (remote.getId() == 0 && SPUtils.getInstance(this).getControlAdShow()) {
            AdChaPingUtils.getInstance().showAD(this, SPUtils.getInstance(this).getControlAdId());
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
        // Besides the event handler below, the ShieldUtils flag is checked on each resume and
        // closes the ad activity when set.
        if (ShieldUtils.getInstance().getShieldCloseAd()) {
            App.app.finishAdActivity();
        }
    }

    /**
     * Delivered on the main thread, so finishAdActivity runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shieldCloseAdEvent(ShieldCloseAdEvent event) {
        App.app.finishAdActivity();
    }

    @OnClick(R.id.back_iv)
    public void backClick() {
        // A saved remote writes back its current settings before closing; a new one is dropped
        // without saving.
        if (remote.getId() > 0) {
            updateRemote();
        } else {
            finish();
        }
    }

    @OnClick(R.id.btn_rl)
    public void btnClick() {
        // For a new remote the button opens SwitchRemoteActivity for a result; for a saved one it
        // offers deletion.
        if (remote.getId() == 0) {
            startActivityResult(new Intent(this, SwitchRemoteActivity.class), 5527);
        }else {
            remoteDeleteDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and result code must be 5527 and data present; the returned
        // remote_name names the remote, which is then saved as a new record.
        if (requestCode == 5527 && resultCode == 5527 && data != null) {
            String remoteName = data.getStringExtra("remote_name");
            remote.setName(remoteName);
            DBUtils.getInstance().saveRemote(remote);
            MyToast.show(this, "设备添加成功");
            finish();
        }
    }

    @OnClick(R.id.power_iv)
    public void powerClick() {
        // Flipping power stores 1 or 0 in open_status; turning on redraws from the values held in
        // remote, turning off hides plus and minus and blanks the display without changing those
        // values.
        isPower = !isPower;
        remote.setOpen_status(isPower ? 1 : 0);
        if (isPower) {
            power_iv.setImageDrawable(getResources().getDrawable(R.mipmap.power_on));
            jian_iv.setVisibility(View.VISIBLE);
            jia_iv.setVisibility(View.VISIBLE);
            seek_bar.setEnabled(true);
            kongTiaoFengXiangChange(remote.getFeng_xiang());
            kongTiaoStatusChange(remote.getStatus());
            kongTiaoFengLiang(remote.getFeng_liang());
            wenDuText(remote.getWen_du());
        } else {
            power_iv.setImageDrawable(getResources().getDrawable(R.mipmap.power_off));
            jian_iv.setVisibility(View.INVISIBLE);
            jia_iv.setVisibility(View.INVISIBLE);
            seek_bar.setEnabled(false);
            kongTiaoFengXiangChange(0);
            kongTiaoStatusChange(0);
            kongTiaoFengLiang(0);
            wenDuText(0);
        }
        // Vibrates on every toggle, on or off, before the response test below.
        VibratorUtils.getInstance().vibrator(this, 120);
        // Turning a new remote on asks whether the device responded (the response test).
        if (isPower && remote.getId() == 0) remoteResponseDialog.show();
    }

    @OnClick(R.id.jian_iv)
    public void jianClick() {
        if (!isPower) {
            return;
        }
        // Step then clamp: at 15, wen_du goes to 14 and max(14, 15) puts it back to 15, so the
        // value never drops below 15.
        wen_du--;
        wen_du = Math.max(wen_du, 15);
        // When the value changes, setProgress also fires the seek bar listener, which sets the
        // same text and value again.
        seek_bar.setProgress(wen_du);
        remote.setWen_du(wen_du);
        wenDuText(remote.getWen_du());
    }

    @OnClick(R.id.jia_iv)
    public void jiaClick() {
        if (!isPower) {
            return;
        }
        // At 35, wen_du goes to 36 and min(36, 35) returns 35, the upper bound.
        wen_du++;
        wen_du = Math.min(wen_du, 35);
        seek_bar.setProgress(wen_du);
        remote.setWen_du(wen_du);
        wenDuText(remote.getWen_du());
    }

    /**
     * Only draws the text; callers must update wen_du and remote themselves.
     */
    private void wenDuText(int wenDu) {
        wen_du_tv.setText(String.valueOf(wenDu));
    }


    @OnClick(R.id.shang_xia_rl)
    public void shangXiaClick() {
        if (!isPower) {
            MyToast.show(this, "请打开空调开关再进行操作");
            return;
        }
        // Toggles between 1 and 0: from 1 it goes to 0, from any other value (including 3,
        // left-right) it goes to 1, so turning up-down on turns left-right off.
        remote.setFeng_xiang(remote.getFeng_xiang() == 1 ? 0 : 1);
        kongTiaoFengXiangChange(remote.getFeng_xiang());
    }

    @OnClick(R.id.zuo_you_rl)
    public void zuoYouClick() {
        if (!isPower) {
            MyToast.show(this, "请打开空调开关再进行操作");
            return;
        }
        // Same toggle with 3: from 3 it goes to 0, from 0 or 1 it goes to 3; since both buttons
        // share one field, the two switches never show open together.
        remote.setFeng_xiang(remote.getFeng_xiang() == 3 ? 0 : 3);
        kongTiaoFengXiangChange(remote.getFeng_xiang());
    }

    /**
     * Maps a direction code to the two switch icons: 0 closes both, 1 or 2 opens up-down, 3 or 4
     * opens left-right, and any other value leaves both icons as they were.
     */
    private void kongTiaoFengXiangChange(int fengXiang) {
        switch (fengXiang) {
            case 0:
                shang_xia_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_switch_close));
                zuo_you_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_switch_close));
                break;
            case 1:
            case 2:
                shang_xia_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_switch_open));
                zuo_you_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_switch_close));
                break;
            case 3:
            case 4:
                shang_xia_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_switch_close));
                zuo_you_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_switch_open));
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.xue_hua_rl)
    public void xueHuaClick() {
        if (!isPower) {
            MyToast.show(this, "请打开空调开关再进行操作");
            return;
        }
        // Status and its description text are set together so the stored remote carries both;
        // modes 2 to 4 below follow the same pattern.
        remote.setStatus(1);
        remote.setStatus_desc("制冷");
        kongTiaoStatusChange(remote.getStatus());
    }

    @OnClick(R.id.yang_guang_rl)
    public void yangGuangClick() {
        if (!isPower) {
            MyToast.show(this, "请打开空调开关再进行操作");
            return;
        }
        remote.setStatus(2);
        remote.setStatus_desc("制热");
        kongTiaoStatusChange(remote.getStatus());
    }

    @OnClick(R.id.shui_di_rl)
    public void shuiDiClick() {
        if (!isPower) {
            MyToast.show(this, "请打开空调开关再进行操作");
            return;
        }
        remote.setStatus(3);
        remote.setStatus_desc("除湿");
        kongTiaoStatusChange(remote.getStatus());
    }

    @OnClick(R.id.yue_liang_rl)
    public void yueLinagClick() {
        if (!isPower) {
            MyToast.show(this, "请打开空调开关再进行操作");
            return;
        }
        remote.setStatus(4);
        remote.setStatus_desc("睡眠");
        kongTiaoStatusChange(remote.getStatus());
    }

    /**
     * Resets all four mode icons first, then lights only the one for status 1 to 4; status 0, used
     * when power is off, leaves all four dark.
     */
    private void kongTiaoStatusChange(int status) {
        xue_hua_iv.setImageDrawable(getResources().getDrawable(R.mipmap.xue_hua_off));
        yang_guang_iv.setImageDrawable(getResources().getDrawable(R.mipmap.yang_guang_off));
        shui_di_iv.setImageDrawable(getResources().getDrawable(R.mipmap.shui_di_off));
        yue_liang_iv.setImageDrawable(getResources().getDrawable(R.mipmap.yue_liang_off));
        switch (status) {
            case 1:
                xue_hua_iv.setImageDrawable(getResources().getDrawable(R.mipmap.xue_hua_on));
                break;
            case 2:
                yang_guang_iv.setImageDrawable(getResources().getDrawable(R.mipmap.yang_guang_on));
                break;
            case 3:
                shui_di_iv.setImageDrawable(getResources().getDrawable(R.mipmap.shui_di_on));
                break;
            case 4:
                yue_liang_iv.setImageDrawable(getResources().getDrawable(R.mipmap.yue_liang_on));
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.feng_liang_1_rl)
    public void fengLiang1Click() {
        if (!isPower) {
            MyToast.show(this, "请打开空调开关再进行操作");
            return;
        }
        // Fan levels 1 to 3 are stored as chosen; the redraw shows them as a growing bar.
        remote.setFeng_liang(1);
        kongTiaoFengLiang(remote.getFeng_liang());
    }

    @OnClick(R.id.feng_liang_2_rl)
    public void fengLiang2Click() {
        if (!isPower) {
            MyToast.show(this, "请打开空调开关再进行操作");
            return;
        }
        remote.setFeng_liang(2);
        kongTiaoFengLiang(remote.getFeng_liang());
    }

    @OnClick(R.id.feng_liang_3_rl)
    public void fengLiang3Click() {
        if (!isPower) {
            MyToast.show(this, "请打开空调开关再进行操作");
            return;
        }
        remote.setFeng_liang(3);
        kongTiaoFengLiang(remote.getFeng_liang());
    }

    /**
     * Bars fill cumulatively: level 2 lights bars 1 and 2, level 3 lights all three, and 0 or any
     * other value leaves every bar off.
     */
    private void kongTiaoFengLiang(int fengLiang) {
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
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // The hardware back key follows the same save-or-drop rule as the back icon. Its key down is
        // handled here so it never reaches the default back handling.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (remote.getId() > 0) {
                updateRemote();
            } else {
                finish();
            }
            return false;
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    /**
     * Writes the edited remote over its stored record, then closes; both callers reach this only
     * when the id is above 0.
     */
    private void updateRemote() {
        DBUtils.getInstance().updateRemote(remote);
        finish();
    }
}
