/*
 * Wires MineFragment's views and click handlers to the inflated layout, and undoes that wiring in
 * unbind. The constructor looks up each required view by id, stores switch_iv, pjyx_layout and
 * ad_layout in the fragment's fields, and attaches a debouncing click listener that forwards to
 * the matching fragment method. Each view with a listener is kept in a field so unbind can detach
 * it; ad_layout has no listener and is only assigned.
 */
package com.ralverel.lxhmykq.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralverel.lxhmykq.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null marks the binding as already released.
   */
  private MineFragment target;

  /**
   * Kept so unbind can remove this view's listener; the other view fields serve the same purpose.
   */
  private View viewSwitchIv;

  private View viewPjyxLayout;

  private View viewYszcLayout;

  private View viewYhxyLayout;

  private View viewYjfkLayout;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing from the layout;
    // castView also checks the view type.
    view = Utils.findRequiredView(source, R.id.switch_iv, "field 'switch_iv' and method 'switchClick'");
    target.switch_iv = Utils.castView(view, R.id.switch_iv, "field 'switch_iv'", ImageView.class);
    viewSwitchIv = view;
    // Forwards to the fragment handler while filtering rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pjyx_layout, "field 'pjyx_layout' and method 'pjyxClick'");
    target.pjyx_layout = Utils.castView(view, R.id.pjyx_layout, "field 'pjyx_layout'", LinearLayout.class);
    viewPjyxLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pjyxClick();
      }
    });
    // ad_layout has no click handler, so it is looked up by type and not stored for unbinding.
    target.ad_layout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'ad_layout'", FrameLayout.class);
    // These three layouts are used only for their clicks and are never assigned to fragment
    // fields.
    view = Utils.findRequiredView(source, R.id.yszc_layout, "method 'yszcClick'");
    viewYszcLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.yszcClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yhxy_layout, "method 'yhxyClick'");
    viewYhxyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.yhxyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yjfk_layout, "method 'yjfkClick'");
    viewYjfkLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.yjfkClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are nulled, so code such as hideAd sees null after unbinding.
    target.switch_iv = null;
    target.pjyx_layout = null;
    target.ad_layout = null;

    // Each stored view loses its listener so the released fragment can no longer be reached from
    // clicks.
    viewSwitchIv.setOnClickListener(null);
    viewSwitchIv = null;
    viewPjyxLayout.setOnClickListener(null);
    viewPjyxLayout = null;
    viewYszcLayout.setOnClickListener(null);
    viewYszcLayout = null;
    viewYhxyLayout.setOnClickListener(null);
    viewYhxyLayout = null;
    viewYjfkLayout.setOnClickListener(null);
    viewYjfkLayout = null;
  }
}
