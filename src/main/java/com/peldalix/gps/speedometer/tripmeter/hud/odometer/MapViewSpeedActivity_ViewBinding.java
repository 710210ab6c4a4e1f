/*
 * Looks up the map, speed and status views for MapViewSpeedActivity after the base class has bound
 * the toolbar, and clears them on unbind before the base clears its own. Every lookup here is
 * required, so a layout missing one of these ids throws when the activity binds.
 */
package com.peldalix.gps.speedometer.tripmeter.hud.odometer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.peldalix.gps.speedometer.tripmeter.hud.odometer.digitspeedviewlib.DigitSpeedView;

/**
 * Binds MapViewSpeedActivity's map, speed and status views.
 */
public class MapViewSpeedActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Its own reference to the same activity, nulled in unbind so that a second call throws before
     * touching any field.
     */
    private MapViewSpeedActivity target;

    @UiThread
    public MapViewSpeedActivity_ViewBinding(MapViewSpeedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MapViewSpeedActivity_ViewBinding(MapViewSpeedActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        target.digitSpeedView = Utils.findRequiredViewAsType(source, R.id.digit_speed_view, "field 'digitSpeedView'", DigitSpeedView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    }

    @Override
    public void unbind() {
        MapViewSpeedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
        target.digitSpeedView = null;
        target.status = null;

        // Comes last; the base clears the toolbar fields and runs its own already-cleared check.
        super.unbind();
    }
}
