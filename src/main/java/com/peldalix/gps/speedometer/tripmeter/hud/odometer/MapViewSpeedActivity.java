/*
 * Shows the device's position and speed without recording a trip. Its own GPS listener, registered
 * in onResume and removed in onPause, moves the camera and updates the speed view on each fix. The
 * MapView needs the activity's lifecycle calls passed on to it, so each lifecycle method forwards
 * its call. The map arrives later through onMapReady, and fixes before then update only the speed.
 */
package com.peldalix.gps.speedometer.tripmeter.hud.odometer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.peldalix.gps.speedometer.tripmeter.hud.odometer.digitspeedviewlib.DigitSpeedView;
import com.peldalix.gps.speedometer.tripmeter.hud.odometer.helper.Constants;
import com.peldalix.gps.speedometer.tripmeter.hud.odometer.helper.Preferences;

/**
 * A map that follows each GPS fix, with the current speed in the unit saved on the dashboard.
 */
public class MapViewSpeedActivity extends BaseActivity implements LocationListener, OnMapReadyCallback {

    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.digit_speed_view)
    DigitSpeedView digitSpeedView;
    @BindView(R.id.status)
    TextView status;

    /**
     * Null until onMapReady; onLocationChanged checks it because GPS fixes can arrive first.
     */
    GoogleMap googleMap;
    private LocationManager mLocationManager;

    public static void openMapViewSpeedActivity(Activity request) {

        Intent intent = new Intent(request, MapViewSpeedActivity.class);
        request.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_view_speed);

        // The MapView must get onCreate, with the saved state, before the map requested next can
        // load.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
        mLocationManager = (LocationManager) this.getSystemService(Activity.LOCATION_SERVICE);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // The unit label is read again on each resume, so a change made on the dashboard shows on
        // return; the preference indexes the array directly.
        digitSpeedView.setUnit(getResources().getStringArray(R.array.unit_per_hour)[Preferences.getInteger(this, "speed_meter_unit", 0)]);

        // Without location permission nothing is requested, so neither the map nor the speed ever
        // moves.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        this.mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500, 0, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // GPS stops while the screen is hidden; onResume registers it again.
        this.mLocationManager.removeUpdates(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Any fix clears the status text.
        status.setText("");
        if (googleMap != null) {
            // Every fix centres the camera and resets the zoom to 17, overriding any panning or
            // zooming done since.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 17));
        }

        if (location.hasSpeed()) {
            // Same conversion as DigitalActivity's inCurrentUnit but written separately, so a unit
            // change must be made in both places: 20 m/s is 72 km/h, about 44.7 mph or 38.9 knots.
            double speed = location.getSpeed() * 3.6;
            if (Preferences.getInteger(this, "speed_meter_unit", 0) == Constants.MI) {
                speed = speed * 0.62137119;
            }
            if (Preferences.getInteger(this, "speed_meter_unit", 0) == Constants.KNOTS) {
                speed = speed / 1.852;
            }
            // Truncated to a whole number, because DigitSpeedView takes an int.
            digitSpeedView.updateSpeed((int) speed);
        }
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
