/*
 * Connects the close button of RemoteResponseFailDialog to closeClick() through ButterKnife,
 * looking the view up under the dialog's decor view, and removes that link in unbind(). No fields
 * of the dialog are injected, so only the click listener is managed.
 */
package com.ralverel.lxhmykq.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralverel.lxhmykq.R;

public class RemoteResponseFailDialog_ViewBinding implements Unbinder {
  private RemoteResponseFailDialog target;

  private View closeIvView;

  public RemoteResponseFailDialog_ViewBinding(RemoteResponseFailDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public RemoteResponseFailDialog_ViewBinding(final RemoteResponseFailDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'closeClick'");
    closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClick();
      }
    });
  }

  @Override
  public void unbind() {
    RemoteResponseFailDialog target = this.target;
    // Calling unbind() twice throws, because target is nulled after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    closeIvView.setOnClickListener(null);
    closeIvView = null;
  }
}
