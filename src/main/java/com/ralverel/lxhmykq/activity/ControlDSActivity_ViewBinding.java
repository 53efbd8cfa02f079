/*
 * Binds ControlDSActivity's views and clicks in the ButterKnife pattern: the constructor finds
 * each required view under the source view, stores nine of them into the activity's fields, and
 * gives ten views a debouncing click listener that calls the matching activity method. References
 * to the clickable views are kept so that unbind can detach their listeners and clear every
 * reference, after which the binder cannot be unbound again.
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

public class ControlDSActivity_ViewBinding implements Unbinder {
  private ControlDSActivity target;

  private View powerView;
  private View rightMenuView;
  private View backView;
  private View leftView;
  private View topView;
  private View rightView;
  private View bottomView;
  private View okView;
  private View jianView;
  private View jiaView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public ControlDSActivity_ViewBinding(ControlDSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ControlDSActivity_ViewBinding(final ControlDSActivity target, View source) {
    this.target = target;

    View view;
    // The description string becomes part of the exception findRequiredView throws when the layout
    // lacks this id.
    view = Utils.findRequiredView(source, R.id.power_iv, "field 'power_iv' and method 'powerClick'");
    target.power_iv = Utils.castView(view, R.id.power_iv, "field 'power_iv'", ImageView.class);
    powerView = view;
    // The debouncing listener ignores a click that arrives before the previous click has been
    // re-enabled on the main thread, so a quick double tap calls powerClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.powerClick();
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.controll_iv = Utils.findRequiredViewAsType(source, R.id.controll_iv, "field 'controll_iv'", ImageView.class);
    target.zhu_ye_iv = Utils.findRequiredViewAsType(source, R.id.zhu_ye_iv, "field 'zhu_ye_iv'", ImageView.class);
    target.fan_hui_iv = Utils.findRequiredViewAsType(source, R.id.fan_hui_iv, "field 'fan_hui_iv'", ImageView.class);
    target.cai_dan_iv = Utils.findRequiredViewAsType(source, R.id.cai_dan_iv, "field 'cai_dan_iv'", ImageView.class);
    target.yin_liang_tv = Utils.findRequiredViewAsType(source, R.id.yin_liang_tv, "field 'yin_liang_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_menu_iv, "field 'right_menu_iv' and method 'btnClick'");
    target.right_menu_iv = Utils.castView(view, R.id.right_menu_iv, "field 'right_menu_iv'", ImageView.class);
    rightMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick();
      }
    });
    target.seek_bar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seek_bar'", SeekBar.class);
    // back_iv and the views after it are looked up only for their clicks; no activity field
    // receives them.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'backClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.left_view, "method 'leftClick'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_view, "method 'topClick'");
    topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_view, "method 'rightClick'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_view, "method 'bottomClick'");
    bottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_view, "method 'okClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okClick();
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
    ControlDSActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so the activity no longer holds the views after unbinding.
    target.power_iv = null;
    target.title_tv = null;
    target.controll_iv = null;
    target.zhu_ye_iv = null;
    target.fan_hui_iv = null;
    target.cai_dan_iv = null;
    target.yin_liang_tv = null;
    target.right_menu_iv = null;
    target.seek_bar = null;

    // Each listener is removed before its reference is dropped, so these views stop calling into
    // the activity.
    powerView.setOnClickListener(null);
    powerView = null;
    rightMenuView.setOnClickListener(null);
    rightMenuView = null;
    backView.setOnClickListener(null);
    backView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    topView.setOnClickListener(null);
    topView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    bottomView.setOnClickListener(null);
    bottomView = null;
    okView.setOnClickListener(null);
    okView = null;
    jianView.setOnClickListener(null);
    jianView = null;
    jiaView.setOnClickListener(null);
    jiaView = null;
  }
}
