/*
 * Runs as a started service with a GPS listener of its own, separate from any screen's. It reads
 * the trip through LocationData.getRunningTrip on each fix, so it needs no Intent extras, and it
 * drops fixes while no trip is running.
 */
package com.peldalix.gps.speedometer.tripmeter.hud.odometer;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Records the running trip while it is started: each GPS fix adds its distance from the fix
 * before, raises the max speed, counts the time stopped, and tells the open screen.
 */
public class LocationServices extends Service implements LocationListener {
    private LocationManager mLocationManager;
    /**
     * The previous accepted fix; it is read only after the first fix since the latest start has
     * stored it.
     */
    private Location lastLocation;

    @Override
    public void onCreate() {
        super.onCreate();
        mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Registered once for the life of the service, since onCreate runs only on the first
        // start; removed in onDestroy.
        mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500, 0, this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLocationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        LocationData data = LocationData.getRunningTrip();
        if (data == null || !data.isRunning()) {
            return;
        }

        // The first fix after a start only sets lastLocation, so the distance back to where the
        // trip was paused is not counted.
        if (data.isFirstTime()) {
            data.setFirstTime(false);
        } else {
            data.addDistance(lastLocation.distanceTo(location));
            // m/s to km/h
            double speed = location.getSpeed() * 3.6;
            if (speed > data.getMaxSpeed()) {
                data.setMaxSpeed(speed);
            }
            // A fix reporting exactly 0 m/s counts the whole gap since the previous fix as
            // stopped: fixes 2000 ms apart add 2000 ms.
            if (location.getSpeed() == 0) {
                data.addTimeStopped(location.getTime() - lastLocation.getTime());
            }
        }
        lastLocation = location;
        // Called for every accepted fix, including the first, so the screen redraws even before
        // any distance is added.
        data.update();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
