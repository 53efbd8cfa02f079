/*
 * Binds HomeNewActivity's annotated fields to views found by id in a source view, which defaults
 * to the window's decor view, and wires the home and mine tab layouts to homeClick and mineClick.
 * It keeps the target and both clickable layouts so that unbind can undo everything once. unbind
 * clears the target's view fields and the two click listeners, and throws if it is called a second
 * time.
 */
package com.ralverel.lxhmykq.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralverel.lxhmykq.R;
import com.leon.core.widget.DragMenuView;

public class HomeNewActivity_ViewBinding implements Unbinder {
  private HomeNewActivity target;

  private View homeLayoutView;

  private View mineLayoutView;

  public HomeNewActivity_ViewBinding(HomeNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeNewActivity_ViewBinding(final HomeNewActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error that names the field if the id is missing or the view has a
    // different type.
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.ad_layout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'ad_layout'", FrameLayout.class);
    target.float_menu = Utils.findRequiredViewAsType(source, R.id.float_menu, "field 'float_menu'", DragMenuView.class);
    target.home_iv = Utils.findRequiredViewAsType(source, R.id.home_iv, "field 'home_iv'", ImageView.class);
    target.home_tv = Utils.findRequiredViewAsType(source, R.id.home_tv, "field 'home_tv'", TextView.class);
    target.mine_iv = Utils.findRequiredViewAsType(source, R.id.mine_iv, "field 'mine_iv'", ImageView.class);
    target.mine_tv = Utils.findRequiredViewAsType(source, R.id.mine_tv, "field 'mine_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_layout, "method 'homeClick'");
    homeLayoutView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls homeClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_layout, "method 'mineClick'");
    mineLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomeNewActivity target = this.target;
    // The target field doubles as the bound marker: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pager = null;
    target.ad_layout = null;
    target.float_menu = null;
    target.home_iv = null;
    target.home_tv = null;
    target.mine_iv = null;
    target.mine_tv = null;

    // The listeners are removed before the stored views are dropped, so the anonymous listeners,
    // which capture target, are released.
    homeLayoutView.setOnClickListener(null);
    homeLayoutView = null;
    mineLayoutView.setOnClickListener(null);
    mineLayoutView = null;
  }
}
