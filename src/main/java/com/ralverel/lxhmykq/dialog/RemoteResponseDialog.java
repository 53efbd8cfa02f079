/*
 * Shows a centered dialog for checking whether a remote responds, with views and click handlers
 * wired by the companion _ViewBinding class. Pressing the power button turns its icon on and shows
 * a loading dialog. A pooled thread then sleeps four seconds and posts message 1 to myHandler,
 * which dismisses the loading dialog and turns the icon off on the handler's thread. The response
 * and no-response buttons report to OnRemoteResponseListener, and show() resets the attempt
 * counter each time. The timer fields serve task(), whose TimerTask shares isTaskRun, count and
 * taskCount with runTask() and cancelTask().
 */
package com.ralverel.lxhmykq.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralverel.lxhmykq.R;
import com.ralverel.lxhmykq.listener.OnRemoteResponseListener;
import com.leon.core.base.BaseCenterDialog;
import com.leon.core.utils.ThreadPoolUtils;
import com.leon.core.utils.VibratorUtils;
import com.leon.core.widget.MyToast;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class RemoteResponseDialog extends BaseCenterDialog {

    private Activity activity;
    private OnRemoteResponseListener onRemoteResponseListener;
    @BindView(R.id.power_iv)
    ImageView power_iv;
    @BindView(R.id.number_tv)
    TextView number_tv;

    private Timer timer;
    private TimerTask task;
    private int count;
    /**
     * Attempt number shown in number_tv; show(), unResponseClick() and the timer task keep it
     * between 1 and 10.
     */
    private int taskCount = 1;
    private boolean isTaskRun;
    /**
     * A Handler built with no Looper argument binds to the constructing thread's Looper, so the
     * dialog must be created on a thread that has one.
     */
    private MyHandler myHandler = new MyHandler(this);

    private int powerClickCount;

    private LoadingDialog loadingDialog;

    public RemoteResponseDialog(Activity activity, Context context, OnRemoteResponseListener onRemoteResponseListener) {
        super(context);
        this.activity = activity;
        this.onRemoteResponseListener = onRemoteResponseListener;
        setCanceledOnTouchOutside(false);
        // Created once here and reused for every power press.
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_remote_response;
    }

    @OnClick(R.id.power_iv)
    public void powerClick() {
        // The icon switches on at once; myHandler switches it off when the delayed message
        // arrives.
        power_iv.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.power_on));
        loadingDialog.show();
        MyToast.show(getContext(), "正在努力连接中");

        // The sleep runs off the UI thread; its result comes back through myHandler because the
        // views may only be touched on the handler's thread.
        ThreadPoolUtils.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the sleep is interrupted, the exception is printed and no message is
                    // sent, so the loading dialog stays up.
                    Thread.sleep(4000);
                    myHandler.obtainMessage(1).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        VibratorUtils.getInstance().vibrator(getContext(), 500);
        powerClickCount++;
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep the dialog
     * reachable.
     */
    private static class MyHandler extends Handler {
        WeakReference<RemoteResponseDialog> weakReference;

        public MyHandler(RemoteResponseDialog dialog) {
            weakReference = new WeakReference<RemoteResponseDialog>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            RemoteResponseDialog dialog = weakReference.get();
            // Message 1 is the only code handled; both powerClick() and the timer task post it.
            if (msg.what == 1) {
                dialog.loadingDialog.dismiss();
                dialog.power_iv.setImageDrawable(dialog.getContext().getResources().getDrawable(R.mipmap.power_off));
            }
        }
    }

    @Override
    public void show() {
        super.show();
        // Each time the dialog is shown, the count starts again at 1.
        taskCount = 1;
        number_tv.setText("1");
    }

    @OnClick(R.id.unresponse_tv)
    public void unResponseClick() {
        // Right after show(), nine presses raise taskCount from 1 to 10, and the tenth press
        // reports no response and closes the dialog.
        if (taskCount < 10) {
            taskCount++;
            number_tv.setText(String.valueOf(taskCount));
        } else {
            if (onRemoteResponseListener != null) {
                onRemoteResponseListener.onRemoteUnResponse();
            }
            dismiss();
        }
    }

    @OnClick(R.id.responsed_tv)
    public void responseClick() {
        if (onRemoteResponseListener != null) {
            onRemoteResponseListener.onRemoteResponsed();
        }
        dismiss();
    }

    @OnClick(R.id.close_iv)
    public void closeClick() {
        dismiss();
    }

    private void task() {
        count = 0;
        taskCount = 1;
        // Unlike show(), the counter text here uses the "n/10" form.
        number_tv.setText("1/10");
        // The timer and task are created lazily and kept until cancelTask() nulls them; the Timer
        // runs the task on its own background thread.
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    // Ticks only count while isTaskRun is set, so the post comes after the fifth
                    // armed tick (about five seconds); the flag is then cleared, so runTask() must
                    // arm it again.
                    if (isTaskRun) {
                        count++;
                        if (count % 5 == 0) {
                            Log.e("task_count", "taskCount " + taskCount);
                            Message message = myHandler.obtainMessage(1);
                            message.obj = taskCount + "/10";
                            message.sendToTarget();
                            isTaskRun = false;
                            taskCount++;
                            // Caps the counter at 10, so later posts keep showing "10/10".
                            taskCount = Math.min(taskCount, 10);
                        }
                    }
                }
            };
        }
        // Starts with no delay and then repeats every 1000 ms.
        timer.schedule(task, 0, 1000);

    }

    private void runTask() {
        isTaskRun = true;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * A cancelled Timer cannot be scheduled again, so both references are nulled and the next
     * task() call creates fresh ones.
     */
    private void cancelTask() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }
}
