/*
 * Wires LocationPermissionDialog's cancel_btn and confirm_btn to cancelClick and confirmClick, and
 * keeps both views so that unbind can detach their listeners. The one-argument constructor
 * searches the dialog window's decor view, so the dialog's content must be set first or the
 * required lookups throw.
 */
package com.ralverel.lxhmykq.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralverel.lxhmykq.R;

public class LocationPermissionDialog_ViewBinding implements Unbinder {
  private LocationPermissionDialog target;

  private View cancelBtn;

  private View confirmBtn;

  @UiThread
  public LocationPermissionDialog_ViewBinding(LocationPermissionDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationPermissionDialog_ViewBinding(final LocationPermissionDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'cancelClick'");
    cancelBtn = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // double tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'confirmClick'");
    confirmBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind twice throws. Removing the listeners means the views no longer reach the
    // dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cancelBtn.setOnClickListener(null);
    cancelBtn = null;
    confirmBtn.setOnClickListener(null);
    confirmBtn = null;
  }
}
