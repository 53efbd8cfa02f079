/*
 * Binds SwitchRemoteActivity's views from a root view and sends four button clicks to its handler
 * methods. unbind undoes the binding. The one-argument constructor uses the window's decor view as
 * the root. The two-argument constructor looks up each required view by id and stores it in the
 * activity field. For each clickable view it also keeps the view in a field here, so that unbind
 * can later remove its listener. unbind may run only once, and a second call throws.
 */
package com.ralverel.lxhmykq.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralverel.lxhmykq.R;

public class SwitchRemoteActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null in unbind, and null marks the bindings
   * as already cleared.
   */
  private SwitchRemoteActivity target;

  /**
   * These four views are kept only so unbind can clear their click listeners. no_btn, yes_btn and
   * back_iv are not stored on the activity at all.
   */
  private View switchRemoteIvView;
  private View noBtnView;
  private View yesBtnView;
  private View backIvView;

  public SwitchRemoteActivity_ViewBinding(SwitchRemoteActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public SwitchRemoteActivity_ViewBinding(final SwitchRemoteActivity target, View source) {
    this.target = target;

    View view;
    // switch_remote_iv is both a field and a click source, so it is found once as a plain View and
    // then cast. findRequiredView throws if the id is missing from the layout, and the description
    // string names what needed it.
    view = Utils.findRequiredView(source, R.id.switch_remote_iv, "field 'switch_remote_iv' and method 'switchRemoteClick'");
    target.switch_remote_iv = Utils.castView(view, R.id.switch_remote_iv, "field 'switch_remote_iv'", ImageView.class);
    switchRemoteIvView = view;
    // Each handler is wrapped in Butter Knife's debouncing listener, so quick repeated taps don't
    // all reach the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.switchRemoteClick();
      }
    });
    target.switch_notify_tv = Utils.findRequiredViewAsType(source, R.id.switch_notify_tv, "field 'switch_notify_tv'", TextView.class);
    target.switch_count_top_tv = Utils.findRequiredViewAsType(source, R.id.switch_count_top_tv, "field 'switch_count_top_tv'", TextView.class);
    target.switch_count_bottom_tv = Utils.findRequiredViewAsType(source, R.id.switch_count_bottom_tv, "field 'switch_count_bottom_tv'", TextView.class);
    target.switch_count_tv = Utils.findRequiredViewAsType(source, R.id.switch_count_tv, "field 'switch_count_tv'", TextView.class);
    target.switch_count_layout = Utils.findRequiredViewAsType(source, R.id.switch_count_layout, "field 'switch_count_layout'", LinearLayout.class);
    target.bottom_btn_layout = Utils.findRequiredViewAsType(source, R.id.bottom_btn_layout, "field 'bottom_btn_layout'", LinearLayout.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    // no_btn has no field on the activity. Only its click is routed, to noBtnClick.
    view = Utils.findRequiredView(source, R.id.no_btn, "method 'noBtnClick'");
    noBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.noBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yes_btn, "method 'yesBtnClick'");
    yesBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.yesBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'backClick'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    SwitchRemoteActivity target = this.target;
    // Guards against a second unbind, since the target is nulled on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references so the bound views are not kept alive through it after
    // unbinding.
    target.switch_remote_iv = null;
    target.switch_notify_tv = null;
    target.switch_count_top_tv = null;
    target.switch_count_bottom_tv = null;
    target.switch_count_tv = null;
    target.switch_count_layout = null;
    target.bottom_btn_layout = null;
    target.progress_bar = null;

    // Removing each listener drops the anonymous class, which holds the target, from the view.
    switchRemoteIvView.setOnClickListener(null);
    switchRemoteIvView = null;
    noBtnView.setOnClickListener(null);
    noBtnView = null;
    yesBtnView.setOnClickListener(null);
    yesBtnView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
