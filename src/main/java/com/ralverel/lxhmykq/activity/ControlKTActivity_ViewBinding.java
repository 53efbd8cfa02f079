/*
 * Connects a ControlKTActivity to the views of its inflated layout. The constructor looks up each
 * id under a root view, stores most of them in the activity's fields, and attaches click listeners
 * that forward to the activity's handler methods. The 14 View fields keep the views that got a
 * listener so that unbind can later detach it. unbind undoes the binding by clearing the
 * activity's view fields and those listeners, and it may succeed only once per binding object.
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

public class ControlKTActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, and that null is how a second unbind call is
   * detected.
   */
  private ControlKTActivity target;

  /**
   * Each view field below holds a view that was given a click listener, kept only so unbind can
   * remove it. Views bound without a listener are not kept in this class.
   */
  private View viewPower;

  private View viewXueHua;

  private View viewYangGuang;

  private View viewShuiDi;

  private View viewYueLiang;

  private View viewFengLiang1;

  private View viewFengLiang2;

  private View viewFengLiang3;

  private View viewShangXia;

  private View viewZuoYou;

  private View viewRightMenu;

  private View viewJian;

  private View viewJia;

  private View viewBack;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window. The content view must already be set, or the first required lookup throws.
   */
  public ControlKTActivity_ViewBinding(ControlKTActivity target) {
      this(target, target.getWindow().getDecorView());
  }

  public ControlKTActivity_ViewBinding(final ControlKTActivity target, View source) {
      this.target = target;

      View view;
      // findRequiredView throws IllegalStateException when the id is absent, and its message
      // includes this description naming the field and method. A layout that loses an id therefore
      // fails here during binding, not later with a null field.
      view = Utils.findRequiredView(source, R.id.power_iv, "field 'power_iv' and method 'powerClick'");
      // castView checks that the found view is an ImageView and fails with a similar descriptive
      // message if it is not.
      target.power_iv = Utils.castView(view, R.id.power_iv, "field 'power_iv'", ImageView.class);
      viewPower = view;
      // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast
      // double tap reaches powerClick once. Every listener below behaves the same way.
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.powerClick();
          }
      });
      view = Utils.findRequiredView(source, R.id.xue_hua_iv, "field 'xue_hua_iv' and method 'xueHuaClick'");
      target.xue_hua_iv = Utils.castView(view, R.id.xue_hua_iv, "field 'xue_hua_iv'", ImageView.class);
      viewXueHua = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.xueHuaClick();
          }
      });
      view = Utils.findRequiredView(source, R.id.yang_guang_iv, "field 'yang_guang_iv' and method 'yangGuangClick'");
      target.yang_guang_iv = Utils.castView(view, R.id.yang_guang_iv, "field 'yang_guang_iv'", ImageView.class);
      viewYangGuang = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.yangGuangClick();
          }
      });
      view = Utils.findRequiredView(source, R.id.shui_di_iv, "field 'shui_di_iv' and method 'shuiDiClick'");
      target.shui_di_iv = Utils.castView(view, R.id.shui_di_iv, "field 'shui_di_iv'", ImageView.class);
      viewShuiDi = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.shuiDiClick();
          }
      });
      view = Utils.findRequiredView(source, R.id.yue_liang_iv, "field 'yue_liang_iv' and method 'yueLinagClick'");
      target.yue_liang_iv = Utils.castView(view, R.id.yue_liang_iv, "field 'yue_liang_iv'", ImageView.class);
      viewYueLiang = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.yueLinagClick();
          }
      });
      // These three ids are stored as plain View with no cast, so any widget type in the layout is
      // accepted for them.
      view = Utils.findRequiredView(source, R.id.feng_liang_1_view, "field 'feng_liang_1_view' and method 'fengLiang1Click'");
      target.feng_liang_1_view = view;
      viewFengLiang1 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.fengLiang1Click();
          }
      });
      view = Utils.findRequiredView(source, R.id.feng_liang_2_view, "field 'feng_liang_2_view' and method 'fengLiang2Click'");
      target.feng_liang_2_view = view;
      viewFengLiang2 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.fengLiang2Click();
          }
      });
      view = Utils.findRequiredView(source, R.id.feng_liang_3_view, "field 'feng_liang_3_view' and method 'fengLiang3Click'");
      target.feng_liang_3_view = view;
      viewFengLiang3 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.fengLiang3Click();
          }
      });
      // Views that need only a typed reference and no listener use findRequiredViewAsType, which
      // does the lookup and the cast in one step. They get no view field here because there is no
      // listener to detach.
      target.wen_du_tv = Utils.findRequiredViewAsType(source, R.id.wen_du_tv, "field 'wen_du_tv'", TextView.class);
      target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
      view = Utils.findRequiredView(source, R.id.shang_xia_iv, "field 'shang_xia_iv' and method 'shangXiaClick'");
      target.shang_xia_iv = Utils.castView(view, R.id.shang_xia_iv, "field 'shang_xia_iv'", ImageView.class);
      viewShangXia = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.shangXiaClick();
          }
      });
      view = Utils.findRequiredView(source, R.id.zuo_you_iv, "field 'zuo_you_iv' and method 'zuoYouClick'");
      target.zuo_you_iv = Utils.castView(view, R.id.zuo_you_iv, "field 'zuo_you_iv'", ImageView.class);
      viewZuoYou = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.zuoYouClick();
          }
      });
      // This listener calls btnClick, not a method named after the view.
      view = Utils.findRequiredView(source, R.id.right_menu_iv, "field 'right_menu_iv' and method 'btnClick'");
      target.right_menu_iv = Utils.castView(view, R.id.right_menu_iv, "field 'right_menu_iv'", ImageView.class);
      viewRightMenu = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.btnClick();
          }
      });
      view = Utils.findRequiredView(source, R.id.jian_iv, "field 'jian_iv' and method 'jianClick'");
      target.jian_iv = Utils.castView(view, R.id.jian_iv, "field 'jian_iv'", ImageView.class);
      viewJian = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.jianClick();
          }
      });
      view = Utils.findRequiredView(source, R.id.jia_iv, "field 'jia_iv' and method 'jiaClick'");
      target.jia_iv = Utils.castView(view, R.id.jia_iv, "field 'jia_iv'", ImageView.class);
      viewJia = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.jiaClick();
          }
      });
      // seek_bar is bound without a listener, so any change handling for it has to be attached by
      // the activity itself.
      target.seek_bar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seek_bar'", SeekBar.class);
      // back_iv only gets a listener. The activity has no field for it, so unbind detaches the
      // listener but clears nothing on the target for this id.
      view = Utils.findRequiredView(source, R.id.back_iv, "method 'backClick'");
      viewBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.backClick();
          }
      });
  }

  @Override
  public void unbind() {
      // Reads target into a local and nulls the field before any other work. A second call then
      // hits the null check and throws instead of repeating the cleanup on views that are already
      // null.
      ControlKTActivity target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      // After these assignments every bound field on the activity is null, so activity code that
      // runs after unbind must not dereference them.
      target.power_iv = null;
      target.xue_hua_iv = null;
      target.yang_guang_iv = null;
      target.shui_di_iv = null;
      target.yue_liang_iv = null;
      target.feng_liang_1_view = null;
      target.feng_liang_2_view = null;
      target.feng_liang_3_view = null;
      target.wen_du_tv = null;
      target.title_tv = null;
      target.shang_xia_iv = null;
      target.zuo_you_iv = null;
      target.right_menu_iv = null;
      target.jian_iv = null;
      target.jia_iv = null;
      target.seek_bar = null;

      // Each anonymous listener captured the final target parameter, so it keeps the activity
      // reachable from its view. Setting the listener to null drops that reference before the view
      // field itself is cleared.
      viewPower.setOnClickListener(null);
      viewPower = null;
      viewXueHua.setOnClickListener(null);
      viewXueHua = null;
      viewYangGuang.setOnClickListener(null);
      viewYangGuang = null;
      viewShuiDi.setOnClickListener(null);
      viewShuiDi = null;
      viewYueLiang.setOnClickListener(null);
      viewYueLiang = null;
      viewFengLiang1.setOnClickListener(null);
      viewFengLiang1 = null;
      viewFengLiang2.setOnClickListener(null);
      viewFengLiang2 = null;
      viewFengLiang3.setOnClickListener(null);
      viewFengLiang3 = null;
      viewShangXia.setOnClickListener(null);
      viewShangXia = null;
      viewZuoYou.setOnClickListener(null);
      viewZuoYou = null;
      viewRightMenu.setOnClickListener(null);
      viewRightMenu = null;
      viewJian.setOnClickListener(null);
      viewJian = null;
      viewJia.setOnClickListener(null);
      viewJia = null;
      viewBack.setOnClickListener(null);
      viewBack = null;
  }
}
