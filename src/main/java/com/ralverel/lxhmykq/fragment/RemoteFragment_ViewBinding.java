/*
 * Binds a RemoteFragment to its inflated layout. The constructor looks up each required view in
 * source by id, stores it in the fragment's field, and attaches debounced click listeners that
 * forward to locationClick or addRemoteClick. unbind reverses this: it nulls those fields,
 * detaches the three listeners and clears target, so it can run only once per instance. The three
 * clickable views are also kept in fields of their own because unbind still needs them after the
 * fragment's references are gone.
 */
package com.ralverel.lxhmykq.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralverel.lxhmykq.R;

public class RemoteFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; null here means unbind has already
   * run.
   */
  private RemoteFragment target;

  private View locationCvView;

  private View addRemoteCvView;

  private View addRemoteBtnView;

  public RemoteFragment_ViewBinding(final RemoteFragment target, View source) {
    this.target = target;

    View view;
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and handler in that error.
    view = Utils.findRequiredView(source, R.id.location_cv, "field 'location_cv' and method 'locationClick'");
    // castView checks the same view against CardView, so a layout that uses another view type for
    // this id fails here instead of at first use.
    target.location_cv = Utils.castView(view, R.id.location_cv, "field 'location_cv'", CardView.class);
    locationCvView = view;
    // DebouncingOnClickListener ignores further clicks in quick succession after one it has passed
    // on, so a double tap reaches locationClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.locationClick();
      }
    });
    target.weather_cv = Utils.findRequiredViewAsType(source, R.id.weather_cv, "field 'weather_cv'", CardView.class);
    target.weather_iv = Utils.findRequiredViewAsType(source, R.id.weather_iv, "field 'weather_iv'", ImageView.class);
    target.weather_tv = Utils.findRequiredViewAsType(source, R.id.weather_tv, "field 'weather_tv'", TextView.class);
    target.kqzl_tv = Utils.findRequiredViewAsType(source, R.id.kqzl_tv, "field 'kqzl_tv'", TextView.class);
    target.qw_tv = Utils.findRequiredViewAsType(source, R.id.qw_tv, "field 'qw_tv'", TextView.class);
    target.sd_tv = Utils.findRequiredViewAsType(source, R.id.sd_tv, "field 'sd_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_remote_cv, "field 'add_remote_cv' and method 'addRemoteClick'");
    target.add_remote_cv = Utils.castView(view, R.id.add_remote_cv, "field 'add_remote_cv'", CardView.class);
    addRemoteCvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addRemoteClick();
      }
    });
    target.open_count_tv = Utils.findRequiredViewAsType(source, R.id.open_count_tv, "field 'open_count_tv'", TextView.class);
    target.ad_layout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'ad_layout'", FrameLayout.class);
    // add_remote_btn has no field on the fragment, only a handler. It calls the same
    // addRemoteClick as add_remote_cv.
    view = Utils.findRequiredView(source, R.id.add_remote_btn, "method 'addRemoteClick'");
    addRemoteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addRemoteClick();
      }
    });
  }

  @Override
  public void unbind() {
    RemoteFragment target = this.target;
    // A second unbind call lands here, because the first one sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.location_cv = null;
    target.weather_cv = null;
    target.weather_iv = null;
    target.weather_tv = null;
    target.kqzl_tv = null;
    target.qw_tv = null;
    target.sd_tv = null;
    target.add_remote_cv = null;
    target.open_count_tv = null;
    target.ad_layout = null;

    // Each anonymous listener refers to target, so removing them stops the views from keeping the
    // fragment reachable.
    locationCvView.setOnClickListener(null);
    locationCvView = null;
    addRemoteCvView.setOnClickListener(null);
    addRemoteCvView = null;
    addRemoteBtnView.setOnClickListener(null);
    addRemoteBtnView = null;
  }
}
