/*
 * Binds the about screen's views and click handlers onto an AboutUsActivity for ButterKnife. The
 * constructor looks each view up by id in the source view, fails with a descriptive message if a
 * required one is absent or of the wrong type, assigns the typed fields on the activity, and wires
 * clicks through debouncing listeners to the activity's methods. unbind reverses this once: it
 * clears the activity's fields and detaches every listener, and it keeps the clicked views only so
 * that it can do so.
 */
package com.ralverel.lxhmykq.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralverel.lxhmykq.R;

public class AboutUsActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind, which uses it to detect a second call.
   */
  private AboutUsActivity target;

  /**
   * These are the views that got click listeners, kept so unbind can remove them; four of them
   * have no matching field on the activity.
   */
  private View switchIvView;
  private View pjyxLayoutView;
  private View bahTvView;
  private View backIvView;
  private View yszcLayoutView;
  private View yhxyLayoutView;
  private View yjfkLayoutView;

  public AboutUsActivity_ViewBinding(AboutUsActivity activity) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  public AboutUsActivity_ViewBinding(final AboutUsActivity target, View source) {
    this.target = target;

    View view;
    target.vertion_tv = Utils.findRequiredViewAsType(source, R.id.vertion_tv, "field 'vertion_tv'", TextView.class);
    // The description names both the field and the handler, so the error for a missing view points
    // at both.
    view = Utils.findRequiredView(source, R.id.switch_iv, "field 'switch_iv' and method 'switchClick'");
    target.switch_iv = Utils.castView(view, R.id.switch_iv, "field 'switch_iv'", ImageView.class);
    switchIvView = view;
    // The debouncing listener drops a click that arrives before the previous one's reset has run,
    // so a quick double tap reaches switchClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.switchClick();
      }
    });
    target.ad_layout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'ad_layout'", FrameLayout.class);
    target.line_view = Utils.findRequiredView(source, R.id.line_view, "field 'line_view'");
    view = Utils.findRequiredView(source, R.id.pjyx_layout, "field 'pjyx_layout' and method 'pjyxClick'");
    target.pjyx_layout = Utils.castView(view, R.id.pjyx_layout, "field 'pjyx_layout'", LinearLayout.class);
    pjyxLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.pjyxClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bah_tv, "field 'bah_tv' and method 'bahClick'");
    target.bah_tv = Utils.castView(view, R.id.bah_tv, "field 'bah_tv'", TextView.class);
    bahTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bahClick();
      }
    });
    // No field is bound for back_iv, so only the listener and the kept view remain to undo.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'backClick'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yszc_layout, "method 'yszcClick'");
    yszcLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.yszcClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yhxy_layout, "method 'yhxyClick'");
    yhxyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.yhxyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yjfk_layout, "method 'yjfkClick'");
    yjfkLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.yjfkClick();
      }
    });
  }

  @Override
  public void unbind() {
    AboutUsActivity target = this.target;
    // A second unbind throws here instead of reaching the already cleared listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released even if the activity object stays reachable.
    target.vertion_tv = null;
    target.switch_iv = null;
    target.ad_layout = null;
    target.line_view = null;
    target.pjyx_layout = null;
    target.bah_tv = null;

    switchIvView.setOnClickListener(null);
    switchIvView = null;
    pjyxLayoutView.setOnClickListener(null);
    pjyxLayoutView = null;
    bahTvView.setOnClickListener(null);
    bahTvView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    yszcLayoutView.setOnClickListener(null);
    yszcLayoutView = null;
    yhxyLayoutView.setOnClickListener(null);
    yhxyLayoutView = null;
    yjfkLayoutView.setOnClickListener(null);
    yjfkLayoutView = null;
  }
}
