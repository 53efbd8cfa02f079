/*
 * Binds RemoteResponseDialog's views through ButterKnife. The constructor looks up each id in the
 * dialog's view tree, fills number_tv and power_iv, and attaches debouncing click listeners that
 * forward to powerClick, unResponseClick, responseClick and closeClick. unbind() undoes this once
 * and drops every reference. findRequiredView throws if an id is missing, so binding must happen
 * after the layout is set.
 */
package com.ralverel.lxhmykq.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralverel.lxhmykq.R;

public class RemoteResponseDialog_ViewBinding implements Unbinder {
  private RemoteResponseDialog target;

  private View powerIvView;

  private View unresponseTvView;

  private View responsedTvView;

  private View closeIvView;

  public RemoteResponseDialog_ViewBinding(RemoteResponseDialog target) {
    // The decor view is used as the search root, so the dialog's content view must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  public RemoteResponseDialog_ViewBinding(final RemoteResponseDialog target, View source) {
    this.target = target;

    View view;
    target.number_tv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'number_tv'", TextView.class);
    // power_iv is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.power_iv, "field 'power_iv' and method 'powerClick'");
    target.power_iv = Utils.castView(view, R.id.power_iv, "field 'power_iv'", ImageView.class);
    powerIvView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // starts only one connection attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.powerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.unresponse_tv, "method 'unResponseClick'");
    unresponseTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unResponseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.responsed_tv, "method 'responseClick'");
    responsedTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.responseClick();
      }
    });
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
    RemoteResponseDialog target = this.target;
    // A second unbind() throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number_tv = null;
    target.power_iv = null;

    // Removing the listeners stops the views from keeping the dialog reachable through the
    // anonymous classes.
    powerIvView.setOnClickListener(null);
    powerIvView = null;
    unresponseTvView.setOnClickListener(null);
    unresponseTvView = null;
    responsedTvView.setOnClickListener(null);
    responsedTvView = null;
    closeIvView.setOnClickListener(null);
    closeIvView = null;
  }
}
