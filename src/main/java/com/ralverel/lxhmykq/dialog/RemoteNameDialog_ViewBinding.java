/*
 * Binds RemoteNameDialog's name_et field and wires cancel_tv and save_tv to cancelClick and
 * saveClick with debouncing listeners. The two clickable views are kept so that unbind can remove
 * their listeners, and unbind also clears name_et.
 */
package com.ralverel.lxhmykq.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralverel.lxhmykq.R;

public class RemoteNameDialog_ViewBinding implements Unbinder {
  private RemoteNameDialog target;

  private View cancelTv;

  private View saveTv;

  @UiThread
  public RemoteNameDialog_ViewBinding(RemoteNameDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemoteNameDialog_ViewBinding(final RemoteNameDialog target, View source) {
    this.target = target;

    View view;
    // The field must resolve to an EditText; a missing id or another view class throws here.
    target.name_et = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'name_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'cancelClick'");
    cancelTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tv, "method 'saveClick'");
    saveTv = view;
    // Debouncing stops a quick double tap on save from passing the name to the listener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoteNameDialog target = this.target;
    // A second unbind throws. The local copy of target lets the field be cleared after this.target
    // is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name_et = null;

    cancelTv.setOnClickListener(null);
    cancelTv = null;
    saveTv.setOnClickListener(null);
    saveTv = null;
  }
}
