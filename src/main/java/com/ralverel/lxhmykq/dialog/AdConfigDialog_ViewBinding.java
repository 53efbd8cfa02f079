/*
 * Binds AdConfigDialog's two view fields. The constructor looks up recycler_view and adsdk_init_tv
 * in the given root, by default the dialog window's decor view, and unbind sets them back to null.
 */
package com.ralverel.lxhmykq.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralverel.lxhmykq.R;

public class AdConfigDialog_ViewBinding implements Unbinder {
  private AdConfigDialog target;

  @UiThread
  public AdConfigDialog_ViewBinding(AdConfigDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdConfigDialog_ViewBinding(AdConfigDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the requested class,
    // and the message names the field.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.adsdk_init_tv = Utils.findRequiredViewAsType(source, R.id.adsdk_init_tv, "field 'adsdk_init_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdConfigDialog target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first call nulls
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.adsdk_init_tv = null;
  }
}
