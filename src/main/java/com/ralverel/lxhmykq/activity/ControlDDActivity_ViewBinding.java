/*
 * Binds `ControlDDActivity`'s views by id: it looks up each view, casts it into the activity's
 * matching field, and attaches debouncing click listeners that call the activity's handlers. Each
 * clickable view is also kept in a field here so that `unbind` can detach its listener. `unbind`
 * then nulls the activity fields and listener references, and may run only once.
 */
package com.ralverel.lxhmykq.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralverel.lxhmykq.R;

public class ControlDDActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: `unbind` nulls it, and a second call then throws.
   */
  private ControlDDActivity target;

  /**
   * These references let `unbind` detach listeners even after the activity's own fields have been
   * cleared.
   */
  private View backView;

  private View powerView;

  private View dd1View;

  private View dd2View;

  private View dd3View;

  private View dd4View;

  private View rightMenuView;

  private View jianView;

  private View jiaView;

  public ControlDDActivity_ViewBinding(ControlDDActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ControlDDActivity_ViewBinding(final ControlDDActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and handler, so a missing id fails with a message
    // pointing at both.
    view = Utils.findRequiredView(source, R.id.power_iv, "field 'power_iv' and method 'powerClick'");
    target.power_iv = Utils.castView(view, R.id.power_iv, "field 'power_iv'", ImageView.class);
    powerView = view;
    // Debouncing filters rapid repeated taps, so one burst of touches yields a single `powerClick`
    // toggle rather than an on/off flicker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.powerClick();
      }
    });
    // Views that have no handler are found and cast in one step and are not kept here, so `unbind`
    // only nulls them.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.seek_bar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seek_bar'", SeekBar.class);
    target.progress_tv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'progress_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dd_1_iv, "field 'dd_1_iv' and method 'dd1Click'");
    target.dd_1_iv = Utils.castView(view, R.id.dd_1_iv, "field 'dd_1_iv'", ImageView.class);
    dd1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dd1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.dd_2_iv, "field 'dd_2_iv' and method 'dd2Click'");
    target.dd_2_iv = Utils.castView(view, R.id.dd_2_iv, "field 'dd_2_iv'", ImageView.class);
    dd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dd2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.dd_3_iv, "field 'dd_3_iv' and method 'dd3Click'");
    target.dd_3_iv = Utils.castView(view, R.id.dd_3_iv, "field 'dd_3_iv'", ImageView.class);
    dd3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dd3Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.dd_4_iv, "field 'dd_4_iv' and method 'dd4Click'");
    target.dd_4_iv = Utils.castView(view, R.id.dd_4_iv, "field 'dd_4_iv'", ImageView.class);
    dd4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dd4Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_menu_iv, "field 'right_menu_iv' and method 'btnClick'");
    target.right_menu_iv = Utils.castView(view, R.id.right_menu_iv, "field 'right_menu_iv'", ImageView.class);
    rightMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick();
      }
    });
    // `back_iv`, `jian_iv` and `jia_iv` carry handlers but have no activity field; only the
    // references here point at them.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'backClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.jian_iv, "method 'jianClick'");
    jianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jianClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.jia_iv, "method 'jiaClick'");
    jiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jiaClick();
      }
    });
  }

  @Override
  public void unbind() {
    ControlDDActivity target = this.target;
    // Clearing `target` first makes the method fail fast on repeat calls before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields means any handler that still runs after unbind would hit null
    // views.
    target.power_iv = null;
    target.title_tv = null;
    target.seek_bar = null;
    target.progress_tv = null;
    target.dd_1_iv = null;
    target.dd_2_iv = null;
    target.dd_3_iv = null;
    target.dd_4_iv = null;
    target.right_menu_iv = null;

    // Removing each listener drops the view's reference to the handler that calls into the
    // activity, so the views no longer keep the activity reachable.
    powerView.setOnClickListener(null);
    powerView = null;
    dd1View.setOnClickListener(null);
    dd1View = null;
    dd2View.setOnClickListener(null);
    dd2View = null;
    dd3View.setOnClickListener(null);
    dd3View = null;
    dd4View.setOnClickListener(null);
    dd4View = null;
    rightMenuView.setOnClickListener(null);
    rightMenuView = null;
    backView.setOnClickListener(null);
    backView = null;
    jianView.setOnClickListener(null);
    jianView = null;
    jiaView.setOnClickListener(null);
    jiaView = null;
  }
}
