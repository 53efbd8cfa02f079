/*
 * Runs a remote-switching screen. Tapping the remote icon starts a counted run of steps from 1 to
 * 10. Each step updates the counters and the progress bar, then queues a 10-second background
 * wait. When the wait ends it posts a SwitchNextEvent, and the handler either takes the next step
 * or, after step 10, resets the screen. Pressing Yes stops the run and asks for a name, which is
 * returned to the caller. Pressing No stops the run and offers to cancel or start again. As on the
 * splash screen, the shield checks start in initViews, and the close-ad state finishes ad screens.
 */
package com.ralverel.lxhmykq.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralverel.lxhmykq.App;
import com.ralverel.lxhmykq.R;
import com.ralverel.lxhmykq.dialog.RemoteNameDialog;
import com.ralverel.lxhmykq.dialog.RemoteSwitchFailureDialog;
import com.ralverel.lxhmykq.event.SwitchNextEvent;
import com.ralverel.lxhmykq.listener.OnRemoteNameListener;
import com.ralverel.lxhmykq.listener.OnRemoteSwitchFailureListener;
import com.leon.core.base.BaseActivity;
import com.leon.core.shield.ShieldCloseAdEvent;
import com.leon.core.shield.ShieldUtils;
import com.leon.core.utils.SPUtils;
import com.leon.core.utils.ThreadPoolUtils;
import com.leon.core.utils.VibratorUtils;

import java.util.concurrent.Future;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SwitchRemoteActivity extends BaseActivity {

    @BindView(R.id.switch_count_layout)
    LinearLayout switch_count_layout;
    @BindView(R.id.switch_notify_tv)
    TextView switch_notify_tv;
    @BindView(R.id.switch_remote_iv)
    ImageView switch_remote_iv;
    @BindView(R.id.bottom_btn_layout)
    LinearLayout bottom_btn_layout;

    @BindView(R.id.switch_count_tv)
    TextView switch_count_tv;
    @BindView(R.id.switch_count_top_tv)
    TextView switch_count_top_tv;
    @BindView(R.id.switch_count_bottom_tv)
    TextView switch_count_bottom_tv;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;

    private Animation rotateAnimation;
    /**
     * A value of 0 means idle; 1 to 10 is the current step of a running sequence.
     */
    private int switch_count = 0;

    private RemoteNameDialog remoteNameDialog;
    private RemoteSwitchFailureDialog remoteSwitchFailureDialog;
    /**
     * Holds the most recent background wait so that stopSwitch can cancel it.
     */
    private Future<?> nextSwitchTask;

    @Override
    protected int getViewId() {
        return R.layout.activity_switch_remote;
    }

    @Override
    protected void initDialogs() {
        // Saving a name returns it to the calling activity under the extra "remote_name" with
        // result code 5527, then closes this screen.
        remoteNameDialog = new RemoteNameDialog(this, new OnRemoteNameListener() {
            @Override
            public void onRemoteNameSave(String name) {
                //将数据传回去
                Intent intent = new Intent();
                intent.putExtra("remote_name", name);
                setResult(5527, intent);
                finish();
            }
        });

        remoteSwitchFailureDialog = new RemoteSwitchFailureDialog(this, new OnRemoteSwitchFailureListener() {
            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onReAdd() {
                // This leaves the screen idle, so the next tap on the icon starts again from step
                // 1.
                switch_count = 0;
                progress_bar.setProgress(0);
                switch_count_bottom_tv.setText("0");
            }
        });

    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        //注册 Eventbus
        EventBus.getDefault().register(this);

        ShieldUtils.getInstance().screenRecord(this);
        ShieldUtils.getInstance().appRunningRecordDetect(this);
        //SIM卡检测
        ShieldUtils.getInstance().simCard(this);
        //保镖进行 开发者模式检测
        ShieldUtils.getInstance().developerMode(this);
        //保镖进行 USB调试检测
        ShieldUtils.getInstance().adbMode(this);
        //保镖进行 截屏检测
        ShieldUtils.getInstance().screenShotDetect(this);

        SPUtils.getInstance(this).setSplashFinish(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // If the close-ad state was set while this screen was paused, the ad screens are closed on
        // return.
        if (ShieldUtils.getInstance().getShieldCloseAd()) {
            App.app.finishAdActivity();//结束广告界面
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shieldCloseAdEvent(ShieldCloseAdEvent event) {
        App.app.finishAdActivity();//结束广告界面
    }

    private void rotateSwitchRemote() {
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_switch_remote);
        switch_remote_iv.startAnimation(rotateAnimation);
    }

    @OnClick(R.id.switch_remote_iv)
    public void switchRemoteClick() {
        // A run that is already stepping is not started a second time.
        if (switch_count > 0) {
            return;
        }
        VibratorUtils.getInstance().vibrator(this, 120);
        switch_notify_tv.setVisibility(View.GONE);
        switch_count_layout.setVisibility(View.VISIBLE);
        rotateSwitchRemote();
        nextSwitch();
    }

    private void nextSwitch() {
        // The step count is capped at 10. For example, a count of 3 becomes 4, the bar shows 40,
        // and all three counters read 4.
        switch_count = Math.min(10, ++switch_count);
        progress_bar.setProgress(switch_count * 10);
        Log.d("switch_remote", "switch_count " + switch_count);
        switch_count_top_tv.setText(String.valueOf(switch_count));
        switch_count_bottom_tv.setText(String.valueOf(switch_count));
        switch_count_tv.setText(String.valueOf(switch_count));
        bottom_btn_layout.setVisibility(View.VISIBLE);

        // Each step queues its own background wait, so steps are 10 seconds apart and never block
        // the UI thread. stopSwitch cancels the wait that is pending.
        nextSwitchTask = ThreadPoolUtils.getInstance().getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // cancel(true) in stopSwitch interrupts this sleep. The InterruptedException
                    // is caught here, so no SwitchNextEvent is posted for a cancelled step.
                    Thread.sleep(10000);
                    EventBus.getDefault().post(new SwitchNextEvent());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchNextEvent(SwitchNextEvent event) {
        // After the wait that follows step 10 arrives, the run resets instead of moving on. A full
        // run lasts about 100 s.
        if (switch_count < 10) {
            nextSwitch();
        } else {
            stopSwitch();
        }
    }

    /**
     * Cancels the pending wait, stops the rotation and restores the idle view. Resetting the count
     * to 0 lets the icon start a new run.
     */
    private void stopSwitch() {
        if (nextSwitchTask != null) {
            nextSwitchTask.cancel(true);
        }
        switch_remote_iv.clearAnimation();
        switch_notify_tv.setVisibility(View.VISIBLE);
        switch_count_layout.setVisibility(View.GONE);
        switch_count = 0;
        progress_bar.setProgress(0);
        switch_count_bottom_tv.setText("0");
    }

    @OnClick(R.id.no_btn)
    public void noBtnClick() {
        // The run is stopped before the dialog opens, so no further step fires behind it.
        stopSwitch();
        remoteSwitchFailureDialog.show();
    }

    @OnClick(R.id.yes_btn)
    public void yesBtnClick() {
        stopSwitch();
        remoteNameDialog.show();
    }

    @OnClick(R.id.back_iv)
    public void backClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initViews.
        super.onDestroy();
        //取消Eventbus注册
        EventBus.getDefault().unregister(this);
    }
}
