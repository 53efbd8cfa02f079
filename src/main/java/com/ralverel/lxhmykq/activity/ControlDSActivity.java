/*
 * Drives a television remote-control screen: it loads a saved Remote passed as JSON in the intent,
 * or builds a new one with a default volume, and shows power and volume on screen while writing
 * each change into that Remote object. Arrow presses only swap the direction image, and a pool
 * thread posts to MyHandler to restore it after 300 ms. The Remote's id decides the exit path: a
 * remote with an id above 0 is updated on back and can be deleted, while one with id 0 is saved
 * through the response-test and naming dialogs or through SwitchRemoteActivity. Click handlers
 * rely on remote and the dialogs already being set by initViews and initDialogs.
 */
package com.ralverel.lxhmykq.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.leon.core.utils.ThreadPoolUtils;
import com.leon.core.utils.VibratorUtils;
import com.leon.core.widget.MyToast;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ControlDSActivity extends BaseActivity {

	@BindView(R.id.power_iv)
	ImageView power_iv;

	@BindView(R.id.title_tv)
	TextView title_tv;

	@BindView(R.id.controll_iv)
	ImageView controll_iv;

	@BindView(R.id.zhu_ye_iv)
	ImageView zhu_ye_iv;

	@BindView(R.id.fan_hui_iv)
	ImageView fan_hui_iv;

	@BindView(R.id.cai_dan_iv)
	ImageView cai_dan_iv;

	@BindView(R.id.yin_liang_tv)
	TextView yin_liang_tv;

	@BindView(R.id.right_menu_iv)
	ImageView right_menu_iv;

	@BindView(R.id.seek_bar)
	SeekBar seek_bar;

	/**
	 * Power state shown on screen; while false, the arrow and volume handlers return early and the
	 * three image buttons and the seek bar are disabled. powerClick keeps it in step with remote's
	 * open_status.
	 */
	private boolean isPower;

	/**
	 * Current volume, held between 0 and 100 by jianClick and jiaClick and copied into remote on
	 * every change.
	 */
	private int volume;

	private RemoteResponseDialog remoteResponseDialog;

	private RemoteResponseFailDialog remoteResponseFailDialog;

	private RemoteNameDialog remoteNameDialog;

	private RemoteDeleteDialog remoteDeleteDialog;

	/**
	 * Created while the activity is constructed on the main thread, so messages sent from the pool
	 * thread in controllNormal are handled on the main thread.
	 */
	private MyHandler myHandler = new MyHandler(this);

	/**
	 * The remote on screen; the handlers treat id 0 as not yet stored and an id above 0 as a
	 * record to update on exit.
	 */
	private Remote remote;

	/**
	 * Holds the activity only through a WeakReference, so a pending message does not keep the
	 * activity reachable; message 1 restores the neutral direction image.
	 */
	private static class MyHandler extends Handler {
		WeakReference<ControlDSActivity> weakReference;

		public MyHandler(ControlDSActivity controlDSActivity) {
			weakReference = new WeakReference<ControlDSActivity>(controlDSActivity);
		}

		@Override
		public void handleMessage(Message msg) {
			ControlDSActivity activity = weakReference.get();
			if (msg.what == 1) {
				activity.nomralControllImage();
			}
		}
	}

	/**
	 * Puts the neutral image back on controll_iv; reached only through MyHandler once the 300 ms
	 * wait in controllNormal has passed.
	 */
	private void nomralControllImage() {
		controll_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_ds_normal));
	}

	@Override
	protected int getViewId() {
		return R.layout.activity_control_ds;
	}

	@Override
	protected void initDialogs() {
		// A no-response answer opens the fail dialog and a response opens the naming dialog; both
		// fields are read when the callback fires, and they are assigned later in this method
		// before any dialog can be shown.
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
			public void onRemoteNameSave(String remoteName) {
				// Naming finishes the add flow: the name goes into remote, DBUtils stores it, and
				// the screen closes.
				remote.setName(remoteName);
				DBUtils.getInstance().saveRemote(remote);
				finish();
			}
		});
		remoteDeleteDialog = new RemoteDeleteDialog(this, new OnRemoteDeleteListener() {
			@Override
			public void onRemoteDelete() {
				// Only reachable through btnClick when remote has a nonzero id, so an existing
				// record is removed.
				DBUtils.getInstance().deleteRemote(remote);
				finish();
			}
		});

		remoteResponseFailDialog = new RemoteResponseFailDialog(this);
	}

	@Override
	protected void initViews() {
		// Registered here and unregistered in onDestroy, so shieldCloseAdEvent receives events
		// only while the activity exists.
		EventBus.getDefault().register(this);
		ShieldUtils.getInstance().screenRecord(this);
		ShieldUtils.getInstance().appRunningRecordDetect(this);
		ShieldUtils.getInstance().simCard(this);
		ShieldUtils.getInstance().developerMode(this);
		ShieldUtils.getInstance().adbMode(this);
		ShieldUtils.getInstance().screenShotDetect(this);

		title_tv.setText("电视机");

		// A non-empty "remote" extra is a JSON Remote to load; without it a new television remote
		// is built from the "brand" extra.
		String remoteStr = getIntent().getStringExtra("remote");
		if (!TextUtils.isEmpty(remoteStr)) {
			remote = GsonUtil.stringToObject(remoteStr, Remote.class);
			volume = remote.getVolume();
			// The seek bar listener is attached further down, so this setProgress does not fire
			// it; that is why the branches below set the volume label themselves.
			seek_bar.setProgress(volume);
			right_menu_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_delete));

			// open_status 1 means on; any other value starts the screen off, with the label at 0
			// while the stored volume is kept.
			isPower = remote.getOpen_status() == 1;
			if (isPower) {
				power_iv.setImageDrawable(getResources().getDrawable(R.mipmap.power_on));
				zhu_ye_iv.setClickable(true);
				fan_hui_iv.setClickable(true);
				cai_dan_iv.setClickable(true);
				seek_bar.setEnabled(true);
				yin_liang_tv.setText(String.valueOf(remote.getVolume()));
			} else {
				power_iv.setImageDrawable(getResources().getDrawable(R.mipmap.power_off));
				zhu_ye_iv.setClickable(false);
				fan_hui_iv.setClickable(false);
				cai_dan_iv.setClickable(false);
				seek_bar.setEnabled(false);
				yin_liang_tv.setText("0");
			}
		} else {
			// A new remote is typed as Constants.REMOTE_TYPE_DIAN_SHI, starts at volume 28, and
			// shows the add icon on the right menu instead of delete.
			remote = new Remote();
			remote.setRemote_type(Constants.REMOTE_TYPE_DIAN_SHI);
			volume = 28;
			seek_bar.setProgress(volume);
			remote.setVolume(volume);
			remote.setBrand(getIntent().getStringExtra("brand"));
			right_menu_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_remote_add_top));
		}

		// Fires for user drags and for the setProgress calls in jianClick and jiaClick, so all
		// three paths update volume, remote and the label.
		seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				volume = progress;
				remote.setVolume(volume);
				yin_liang_tv.setText(String.valueOf(volume));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});

		// The interstitial ad is shown only for a remote with id 0 and only when SPUtils reports
		// control ads enabled; SPUtils also supplies the ad id.
		if (remote.getId() == 0 && SPUtils.getInstance(ControlDSActivity.this).getControlAdShow()) {
			AdChaPingUtils.getInstance().showAD(ControlDSActivity.this, SPUtils.getInstance(ControlDSActivity.this).getControlAdId());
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
		// Checked on every resume as well as through the event below, so a flag set while the
		// activity was paused still leads to finishAdActivity.
		if (ShieldUtils.getInstance().getShieldCloseAd()) {
			App.app.finishAdActivity();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void shieldCloseAdEvent(ShieldCloseAdEvent shieldCloseAdEvent) {
		App.app.finishAdActivity();
	}

	@OnClick(R.id.back_iv)
	public void backClick() {
		// A stored remote (id above 0) is written back before closing so that power and volume
		// changes persist; an unstored remote is simply dropped.
		if (remote.getId() > 0) {
			updateRemote();
		} else {
			finish();
		}
	}

	@OnClick(R.id.right_menu_iv)
	public void btnClick() {
		// For an unstored remote this opens SwitchRemoteActivity with request code 5527; for a
		// stored one it asks to confirm deletion.
		if (remote.getId() == 0) {
			Intent intent = new Intent(this, SwitchRemoteActivity.class);
			startActivityResult(intent, 5527);
		} else {
			remoteDeleteDialog.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Saves only when both codes are 5527 and data is present; for example a cancelled result
		// has a different result code, so the remote stays unsaved and the screen stays open.
		if (requestCode == 5527 && resultCode == 5527 && data != null) {
			String name = data.getStringExtra("remote_name");
			remote.setName(name);
			DBUtils.getInstance().saveRemote(remote);
			MyToast.show(this, "设备添加成功");
			finish();
		}
	}

	@OnClick(R.id.ok_view)
	public void okClick() {

	}

	@OnClick(R.id.left_view)
	public void leftClick() {
		controllImage(0);
	}

	@OnClick(R.id.top_view)
	public void topClick() {
		controllImage(1);
	}

	@OnClick(R.id.right_view)
	public void rightClick() {
		controllImage(2);
	}

	@OnClick(R.id.bottom_view)
	public void bottomClick() {
		controllImage(3);
	}

	/**
	 * Index 0 to 3 selects the left, top, right and bottom images; for example topClick passes 1
	 * and shows icon_ds_top. Presses while off are ignored, and every press past that check
	 * schedules a reset, even one with an unknown index.
	 */
	private void controllImage(int index) {
		if (!isPower) {
			return;
		}
		switch (index) {
		case 0:
			controll_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_ds_left));
			break;
		case 1:
			controll_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_ds_top));
			break;
		case 2:
			controll_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_ds_right));
			break;
		case 3:
			controll_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_ds_bottom));
			break;
		default:
			break;
		}
		controllNormal();
	}

	private void controllNormal() {
		// The 300 ms sleep runs on a pool thread, not the UI thread, and message 1 then moves the
		// reset back to the main thread; quick repeated presses each schedule their own reset.
		ThreadPoolUtils.getInstance().getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(300);
					myHandler.obtainMessage(1).sendToTarget();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@OnClick(R.id.power_iv)
	public void powerClick() {
		isPower = !isPower;
		// open_status follows isPower as 1 or 0, so a later save or update stores the power state.
		remote.setOpen_status(isPower ? 1 : 0);
		if (isPower) {
			power_iv.setImageDrawable(getResources().getDrawable(R.mipmap.power_on));
			zhu_ye_iv.setClickable(true);
			fan_hui_iv.setClickable(true);
			cai_dan_iv.setClickable(true);
			seek_bar.setEnabled(true);
			// The label shows remote's volume when on and 0 when off; the volume itself is left
			// unchanged.
			yin_liang_tv.setText(String.valueOf(remote.getVolume()));
		} else {
			power_iv.setImageDrawable(getResources().getDrawable(R.mipmap.power_off));
			zhu_ye_iv.setClickable(false);
			fan_hui_iv.setClickable(false);
			cai_dan_iv.setClickable(false);
			seek_bar.setEnabled(false);
			yin_liang_tv.setText("0");
		}
		VibratorUtils.getInstance().vibrator(ControlDSActivity.this, 120);
		// Turning a new remote on asks whether the device responded (the response test).
		if (isPower && remote.getId() == 0) remoteResponseDialog.show();
	}

	@OnClick(R.id.jian_iv)
	public void jianClick() {
		if (!isPower) {
			return;
		}
		// Clamped after decrementing, so a press at 0 stays at 0; setProgress then fires
		// onProgressChanged only if the value changed, which writes the same fields again.
		volume--;
		volume = Math.max(volume, 0);
		seek_bar.setProgress(volume);
		remote.setVolume(volume);
		yin_liang_tv.setText(String.valueOf(remote.getVolume()));
	}

	@OnClick(R.id.jia_iv)
	public void jiaClick() {
		if (!isPower) {
			return;
		}
		volume++;
		// Capped at 100, so a press at 100 stays at 100.
		volume = Math.min(volume, 100);
		seek_bar.setProgress(volume);
		remote.setVolume(volume);
		yin_liang_tv.setText(String.valueOf(remote.getVolume()));
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back's key down is handled here before the activity sees it, with the same save-or-discard
		// rule as backClick. Returning false stops further dispatch of the event.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (remote.getId() > 0) {
				updateRemote();
			} else {
				finish();
			}
			return false;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

	/**
	 * Stores the current remote through DBUtils and closes; both the on-screen back button and the
	 * hardware back key use it when the id is above 0.
	 */
	private void updateRemote() {
		DBUtils.getInstance().updateRemote(remote);
		finish();
	}
}
