/*
 * Connects MainActivity's annotated view fields and click methods to the views in a given root
 * view. The constructor looks up each view by id, stores it in the matching MainActivity field,
 * and attaches a listener that forwards clicks to the matching method on the activity. The binder
 * keeps its own references to every clickable view so that unbind() can detach the listeners
 * later. unbind() clears the activity fields and those references, and it may be called only once.
 */
package com.ralverel.lxhmykq.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralverel.lxhmykq.R;
import com.leon.core.widget.DragMenuView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(). A null value therefore means the binding has already been cleared.
   */
  private MainActivity target;

  /**
   * These View fields exist only so that unbind() can detach the click listeners. Some of them,
   * such as the menu and layout views, have no matching field on the activity.
   */
  private View gxhtsIvView;

  private View pjyxLayoutView;

  private View menuLeftIvView;

  private View menuRightIvView;

  private View yszcLayoutView;

  private View yhxyLayoutView;

  private View sdkLayoutView;

  private View xxqdLayoutView;

  private View yjfkLayoutView;

  private View gywmLayoutView;

  /**
   * Searches the whole window decor view. The activity's layout must already be in the window, or
   * the first required lookup fails.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted description, when the
    // id is missing from the layout or the view has a different type. So a layout change fails at
    // bind time, not on first use.
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.ad_layout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'ad_layout'", FrameLayout.class);
    target.float_menu = Utils.findRequiredViewAsType(source, R.id.float_menu, "field 'float_menu'", DragMenuView.class);
    // gxhts_iv is both a field and a click target. It is looked up once, cast for the field, and
    // the same View is kept for unbind().
    view = Utils.findRequiredView(source, R.id.gxhts_iv, "field 'gxhts_iv' and method 'gxhtsClick'");
    target.gxhts_iv = Utils.castView(view, R.id.gxhts_iv, "field 'gxhts_iv'", ImageView.class);
    gxhtsIvView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click on any debounced
    // view is still pending. A quick double tap therefore calls gxhtsClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.gxhtsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pjyx_layout, "field 'pjyx_layout' and method 'pjyxClick'");
    target.pjyx_layout = Utils.castView(view, R.id.pjyx_layout, "field 'pjyx_layout'", LinearLayout.class);
    pjyxLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.pjyxClick();
      }
    });
    target.xin_xi_liu_ad_layout = Utils.findRequiredViewAsType(source, R.id.xin_xi_liu_ad_layout, "field 'xin_xi_liu_ad_layout'", FrameLayout.class);
    target.running_count_tv = Utils.findRequiredViewAsType(source, R.id.running_count_tv, "field 'running_count_tv'", TextView.class);
    // menu_left_iv has a click method but no field, so only the binder holds the view.
    view = Utils.findRequiredView(source, R.id.menu_left_iv, "method 'menuLeftClick'");
    menuLeftIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.menuLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_right_iv, "method 'menuRightClick'");
    menuRightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.menuRightClick();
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
    view = Utils.findRequiredView(source, R.id.sdk_layout, "method 'sdkClick'");
    sdkLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sdkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.xxqd_layout, "method 'xxqdClick'");
    xxqdLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.xxqdClick();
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
    view = Utils.findRequiredView(source, R.id.gywm_layout, "method 'gywmClick'");
    gywmLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.gywmClick();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target before the other fields makes a second unbind() call fail at once with the
    // exception, instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawer_layout = null;
    target.recycler_view = null;
    target.ad_layout = null;
    target.float_menu = null;
    target.gxhts_iv = null;
    target.pjyx_layout = null;
    target.xin_xi_liu_ad_layout = null;
    target.running_count_tv = null;

    // Removing each listener drops the anonymous listener's reference to the activity. Nulling the
    // field drops the binder's own reference to the view.
    gxhtsIvView.setOnClickListener(null);
    gxhtsIvView = null;
    pjyxLayoutView.setOnClickListener(null);
    pjyxLayoutView = null;
    menuLeftIvView.setOnClickListener(null);
    menuLeftIvView = null;
    menuRightIvView.setOnClickListener(null);
    menuRightIvView = null;
    yszcLayoutView.setOnClickListener(null);
    yszcLayoutView = null;
    yhxyLayoutView.setOnClickListener(null);
    yhxyLayoutView = null;
    sdkLayoutView.setOnClickListener(null);
    sdkLayoutView = null;
    xxqdLayoutView.setOnClickListener(null);
    xxqdLayoutView = null;
    yjfkLayoutView.setOnClickListener(null);
    yjfkLayoutView = null;
    gywmLayoutView.setOnClickListener(null);
    gywmLayoutView = null;
  }
}
