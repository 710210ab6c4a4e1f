/*
 * Binds the views of DigitalActivity's layout to the activity's fields and wires two click
 * handlers. The superclass binds its own views first. The constructor then looks up each view by
 * resource id under a source view, casts it to its declared type and stores it on the activity.
 * Taps on ivBack are routed to onBack and taps on ivAds to loadReward. unbind reverses this in one
 * pass, may be called only once, and hands off to the superclass last.
 */
package com.peldalix.gps.speedometer.tripmeter.hud.odometer;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalix.gps.speedometer.tripmeter.hud.odometer.digitspeedviewlib.DigitSpeedView;
import com.peldalix.gps.speedometer.tripmeter.hud.odometer.digitspeedviewlib.DigitSpeedViewNew;

public class DigitalActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept so unbind can clear the activity's fields; null marks bindings as already cleared.
   */
  private DigitalActivity target;

  /**
   * Held only so unbind can detach the click listener from this view.
   */
  private View ivBackView;

  private View ivAdsView;

  @UiThread
  public DigitalActivity_ViewBinding(DigitalActivity target) {
    // The window's decor view is the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DigitalActivity_ViewBinding(final DigitalActivity target, View source) {
    // Superclass bindings run before this class's lookups.
    super(target, source);

    this.target = target;

    View view;
    // A missing id throws, and the description string is used in that error message.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBack();
      }
    });
    // Lookup and cast in one step; a view of the wrong type throws instead of binding.
    target.digitSpeedView = Utils.findRequiredViewAsType(source, R.id.digit_speed_view, "field 'digitSpeedView'", DigitSpeedView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", FloatingActionButton.class);
    target.titleMaxSpeed = Utils.findRequiredViewAsType(source, R.id.titleMaxSpeed, "field 'titleMaxSpeed'", TextView.class);
    target.digitSpeedViewMaxSpeed = Utils.findRequiredViewAsType(source, R.id.digit_speed_view_maxSpeed, "field 'digitSpeedViewMaxSpeed'", DigitSpeedView.class);
    target.titleAverageSpeed = Utils.findRequiredViewAsType(source, R.id.titleAverageSpeed, "field 'titleAverageSpeed'", TextView.class);
    target.digitSpeedViewAverageSpeed = Utils.findRequiredViewAsType(source, R.id.digit_speed_view_averageSpeed, "field 'digitSpeedViewAverageSpeed'", DigitSpeedView.class);
    target.digitSpeedViewDistance = Utils.findRequiredViewAsType(source, R.id.digit_speed_view_distance, "field 'digitSpeedViewDistance'", DigitSpeedViewNew.class);
    target.titleDistance = Utils.findRequiredViewAsType(source, R.id.titleDistance, "field 'titleDistance'", TextView.class);
    target.titleTime = Utils.findRequiredViewAsType(source, R.id.titleTime, "field 'titleTime'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", Chronometer.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    // Same pattern as ivBack: the raw view is kept for unbind and the cast view goes to the field.
    view = Utils.findRequiredView(source, R.id.ivAds, "field 'ivAds' and method 'loadReward'");
    target.ivAds = Utils.castView(view, R.id.ivAds, "field 'ivAds'", ImageView.class);
    ivAdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.loadReward();
      }
    });
  }

  @Override
  public void unbind() {
    DigitalActivity target = this.target;
    // A second unbind fails fast instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.digitSpeedView = null;
    target.fab = null;
    target.refresh = null;
    target.titleMaxSpeed = null;
    target.digitSpeedViewMaxSpeed = null;
    target.titleAverageSpeed = null;
    target.digitSpeedViewAverageSpeed = null;
    target.digitSpeedViewDistance = null;
    target.titleDistance = null;
    target.titleTime = null;
    target.time = null;
    target.status = null;
    target.ivAds = null;

    // Removing the listeners drops their captured references to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivAdsView.setOnClickListener(null);
    ivAdsView = null;

    // Superclass bindings are cleared after this class's own bindings.
    super.unbind();
  }
}
