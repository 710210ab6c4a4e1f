/*
 * Static helpers the tests share to act as the device. The main looper is paused, so every helper
 * that triggers work ends by running it with idle, and tests see results right after each call.
 * startTrip and destroyStoppedService form a pair: the first builds the tracking service the app
 * asked to start, and the second checks the app asked to stop it before destroying it.
 */
package com.peldalix.gps.speedometer.tripmeter.hud.odometer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's part in the tests: permissions granted at install, GPS fixes, time passing.
 */
class Phone {

    /**
     * Grants only the two location permissions; Start grants everything the manifest requests.
     */
    static void install() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Starts the screen and shows its window, which Robolectric leaves hidden: a Chronometer
     * ticks only in a shown window.
     */
    static <T extends Activity> ActivityController<T> open(Class<T> screen) {
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        // The decor view's parent is the view root, whose dispatchAppVisibility is not public, so
        // it is called by reflection. The 20 ms of looper time then runs the first pending work.
        ReflectionHelpers.callInstanceMethod(controller.get().getWindow().getDecorView().getParent(),
                "dispatchAppVisibility", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        idle(Duration.ofMillis(20));
        return controller;
    }

    static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * A GPS fix at latitude, on the equator, at speed m/s, timeSeconds into the trip.
     */
    static Location fix(double latitude, float speed, long timeSeconds) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        // Accuracy of 5 m. Time in ms and elapsed realtime in ns both derive from the seconds in
        // long arithmetic, so 60 s becomes 60 000 000 000 ns without overflow.
        location.setAccuracy(5);
        location.setSpeed(speed);
        location.setTime(timeSeconds * 1000);
        location.setElapsedRealtimeNanos(timeSeconds * 1000000000);
        // Delivered to the registered listeners; running the looper for zero time then runs
        // anything they posted for now.
        shadowOf(locationManager()).simulateLocation(location);
        idle(Duration.ZERO);
        return location;
    }

    /**
     * A first fix shows the start button; its tap starts the trip and the tracking service, which
     * is created as the phone would.
     */
    static ServiceController<LocationServices> startTrip(View fab) {
        fix(0, 0, 0);
        tap(fab);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LocationServices.class.getName(), started.getComponent().getClassName());
        // Only onCreate runs here; onStartCommand is not called, so the service never sees the
        // start intent.
        return Robolectric.buildService(LocationServices.class, started).create();
    }

    /**
     * Destroys the service once the app has stopped it.
     */
    static void destroyStoppedService(ServiceController<LocationServices> service) {
        // Fails unless the app's last stop request was for LocationServices.
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(LocationServices.class.getName(), stopped.getComponent().getClassName());
        service.destroy();
    }

    /**
     * A tap, and the main looper run after it: ButterKnife takes taps again only then.
     */
    static void tap(View view) {
        view.performClick();
        idle(Duration.ZERO);
    }

    static void idle(Duration duration) {
        // Advances the main looper's clock by the duration and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
