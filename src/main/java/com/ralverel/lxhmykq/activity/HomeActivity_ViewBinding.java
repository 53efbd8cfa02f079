package com.ralverel.lxhmykq.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralverel.lxhmykq.R;
import com.leon.core.widget.DragMenuView;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View aboutIvView;

  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.ad_layout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'ad_layout'", FrameLayout.class);
    target.float_menu = Utils.findRequiredViewAsType(source, R.id.float_menu, "field 'float_menu'", DragMenuView.class);
    view = Utils.findRequiredView(source, R.id.about_iv, "method 'aboutUsClick'");
    aboutIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutUsClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.ad_layout = null;
    target.float_menu = null;

    aboutIvView.setOnClickListener(null);
    aboutIvView = null;
  }
}
