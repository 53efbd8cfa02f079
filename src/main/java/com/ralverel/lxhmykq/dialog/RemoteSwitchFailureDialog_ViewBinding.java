/*
 * Gives RemoteSwitchFailureDialog's cancel and save buttons debouncing click listeners that call
 * cancelClick() and saveClick(). Views are found under the decor view, and the lookup throws if
 * either id is missing from the layout. unbind() detaches both listeners and clears every stored
 * reference.
 */
package com.ralverel.lxhmykq.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralverel.lxhmykq.R;

public class RemoteSwitchFailureDialog_ViewBinding implements Unbinder {
  private RemoteSwitchFailureDialog target;

  private View cancelTvView;

  private View saveTvView;

  public RemoteSwitchFailureDialog_ViewBinding(RemoteSwitchFailureDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public RemoteSwitchFailureDialog_ViewBinding(final RemoteSwitchFailureDialog target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when the id is not found.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'cancelClick'");
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tv, "method 'saveClick'");
    saveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClick();
      }
    });
  }

  @Override
  public void unbind() {
    RemoteSwitchFailureDialog target = this.target;
    // Guards against a second unbind(), which would otherwise act on views that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    saveTvView.setOnClickListener(null);
    saveTvView = null;
  }
}
