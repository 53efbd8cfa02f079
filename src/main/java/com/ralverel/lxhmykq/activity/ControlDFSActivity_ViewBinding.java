/*
 * Wires the activity's layout views into its fields and sends clicks on six views to its handler
 * methods through debounced listeners, and unbind reverses both. Every lookup is required, so a
 * layout lacking any of these ids fails during construction with the named field or method in the
 * message. The View fields hold each clicked view separately from the target's fields, so the
 * listeners can still be removed after the target's fields are cleared.
 */
package com.ralverel.lxhmykq.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralverel.lxhmykq.R;

public class ControlDFSActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null afterwards marks the binding as cleared, so a second unbind throws.
   */
  private ControlDFSActivity target;

  private View powerIvView;

  private View rightMenuIvView;

  private View fengLiang1View;

  private View fengLiang2View;

  private View fengLiang3View;

  private View backIvView;

  public ControlDFSActivity_ViewBinding(ControlDFSActivity target) {
    // Uses the window's decor view as the search root, so the ids are found anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public ControlDFSActivity_ViewBinding(final ControlDFSActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; castView checks that the view is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.power_iv, "field 'power_iv' and method 'powerClick'");
    target.power_iv = Utils.castView(view, R.id.power_iv, "field 'power_iv'", ImageView.class);
    powerIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.powerClick();
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_menu_iv, "field 'right_menu_iv' and method 'btnClick'");
    target.right_menu_iv = Utils.castView(view, R.id.right_menu_iv, "field 'right_menu_iv'", ImageView.class);
    rightMenuIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick();
      }
    });
    // The level bars are plain Views, so they are assigned without a cast.
    view = Utils.findRequiredView(source, R.id.feng_liang_1_view, "field 'feng_liang_1_view' and method 'fengLiang1Click'");
    target.feng_liang_1_view = view;
    fengLiang1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fengLiang1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.feng_liang_2_view, "field 'feng_liang_2_view' and method 'fengLiang2Click'");
    target.feng_liang_2_view = view;
    fengLiang2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fengLiang2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.feng_liang_3_view, "field 'feng_liang_3_view' and method 'fengLiang3Click'");
    target.feng_liang_3_view = view;
    fengLiang3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fengLiang3Click();
      }
    });
    // back_iv is bound only to a handler, with no field on the target, so only the listener's view
    // reference is kept.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'backClick'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and cleared before its fields are nulled, so any later call
    // fails fast at the null check.
    ControlDFSActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.power_iv = null;
    target.title_tv = null;
    target.right_menu_iv = null;
    target.feng_liang_1_view = null;
    target.feng_liang_2_view = null;
    target.feng_liang_3_view = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    powerIvView.setOnClickListener(null);
    powerIvView = null;
    rightMenuIvView.setOnClickListener(null);
    rightMenuIvView = null;
    fengLiang1View.setOnClickListener(null);
    fengLiang1View = null;
    fengLiang2View.setOnClickListener(null);
    fengLiang2View = null;
    fengLiang3View.setOnClickListener(null);
    fengLiang3View = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
