/*
 * Robolectric shadow of LocationManager that keeps GpsStatus listeners in a list and remembers the
 * last simulated GnssStatus. getGpsStatus then reports the satellites of the latest simulation,
 * and each simulation notifies the listeners with a satellite-status event.
 */
package com.peldalix.gps.speedometer.tripmeter.hud.odometer;

import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.LocationManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the GpsStatus calls run as on a phone for an app that targets SDK 22: Robolectric refuses
 * them above API 30 whatever the target. simulateGnssStatus also reaches the GpsStatus listeners.
 */
@Implements(LocationManager.class)
public class ShadowGpsLocationManager extends ShadowLocationManager {
    private final List<GpsStatus.Listener> gpsStatusListeners = new ArrayList<>();
    private GnssStatus gnssStatus = new GnssStatus.Builder().build();

    @Implementation
    protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
        gpsStatusListeners.add(listener);
        return true;
    }

    @Implementation
    protected void removeGpsStatusListener(GpsStatus.Listener listener) {
        gpsStatusListeners.remove(listener);
    }

    @Implementation
    protected GpsStatus getGpsStatus(GpsStatus status) {
        // Built from the last simulated status, which starts with no satellites, with a time to
        // first fix of 0.
        return GpsStatus.create(gnssStatus, 0);
    }

    @Override
    public void simulateGnssStatus(GnssStatus status) {
        super.simulateGnssStatus(status);
        gnssStatus = status;
        // Loops over a copy so a listener that removes itself during the callback does not disturb
        // the iteration.
        for (GpsStatus.Listener listener : new ArrayList<>(gpsStatusListeners)) {
            listener.onGpsStatusChanged(GpsStatus.GPS_EVENT_SATELLITE_STATUS);
        }
    }
}
