/*
 * Binds PermissionDescDialog's title_tv and desc_tv from the given root, by default the dialog
 * window's decor view, and clears both fields on unbind.
 */
package com.ralverel.lxhmykq.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralverel.lxhmykq.R;

public class PermissionDescDialog_ViewBinding implements Unbinder {
  private PermissionDescDialog target;

  @UiThread
  public PermissionDescDialog_ViewBinding(PermissionDescDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionDescDialog_ViewBinding(PermissionDescDialog target, View source) {
    this.target = target;

    // Both views are required: a missing id or a wrong view class throws here rather than leaving
    // a null field.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.desc_tv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'desc_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionDescDialog target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.desc_tv = null;
  }
}
