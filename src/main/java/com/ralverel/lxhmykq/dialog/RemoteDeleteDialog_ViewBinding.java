/*
 * Connects RemoteDeleteDialog's cancel_tv and delete_tv to cancelClick and deleteClick through
 * debouncing click listeners. It holds both views so that unbind can remove the listeners. The
 * one-argument constructor searches the dialog window's decor view.
 */
package com.ralverel.lxhmykq.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralverel.lxhmykq.R;

public class RemoteDeleteDialog_ViewBinding implements Unbinder {
  private RemoteDeleteDialog target;

  private View cancelTv;

  private View deleteTv;

  @UiThread
  public RemoteDeleteDialog_ViewBinding(RemoteDeleteDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemoteDeleteDialog_ViewBinding(final RemoteDeleteDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and the message names the method being
    // bound.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'cancelClick'");
    cancelTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_tv, "method 'deleteClick'");
    deleteTv = view;
    // Debouncing keeps a fast double tap from calling deleteClick, and so the delete listener,
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cancelTv.setOnClickListener(null);
    cancelTv = null;
    deleteTv.setOnClickListener(null);
    deleteTv = null;
  }
}
