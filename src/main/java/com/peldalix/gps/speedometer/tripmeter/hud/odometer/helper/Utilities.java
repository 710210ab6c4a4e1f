/*
 * A single static check of whether any location provider is switched on.
 */
package com.peldalix.gps.speedometer.tripmeter.hud.odometer.helper;

import android.content.Context;
import android.location.LocationManager;

public class Utilities {

    /**
     * True when the GPS or the network location provider is switched on.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either provider is enough, so true does not mean GPS itself is on, although the screens
        // listen to GPS only.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
