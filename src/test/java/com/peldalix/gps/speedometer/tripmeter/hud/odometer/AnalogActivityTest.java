/*
 * Drives AnalogActivity in Robolectric through the Phone helper, which grants location permission,
 * opens the screen with a shown window, sends GPS fixes and advances the main looper. Each test
 * starts a trip by tapping the floating button. It then checks the needle, distance, clock,
 * maximum and average against figures computed from the same Location objects, so the expected
 * values follow whatever distance model Location.distanceTo uses. A stopped trip stays saved for
 * the next screen, so tests that stop one also destroy the service the app stopped.
 */
package com.peldalix.gps.speedometer.tripmeter.hud.odometer;

import android.location.GnssStatus;
import android.location.Location;
import android.preference.PreferenceManager;
import android.view.View;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnalogActivityTest {
    /**
     * Kept so a test can pause, resume, recreate or destroy the screen; a test that reopens the
     * screen reassigns it along with analog.
     */
    private ActivityController<AnalogActivity> controller;
    private AnalogActivity analog;

    @Before
    public void setUp() {
        Phone.install();
        controller = Phone.open(AnalogActivity.class);
        analog = controller.get();
    }

    /**
     * Two decimals with a US decimal point, matching the screen's text, so 1.994 km is expected as
     * "1.99 km".
     */
    private static String distance(double value, String unit) {
        return String.format(Locale.US, "%.2f %s", value, unit);
    }

    @Test
    public void tripShowsNeedleDistanceMaxAndAverageInEachUnit() {
        // The start button stays hidden until the first fix arrives.
        assertEquals(View.INVISIBLE, analog.fab.getVisibility());
        Phone.fix(0, 10, 0);
        assertEquals(View.VISIBLE, analog.fab.getVisibility());
        // Fix speeds are in m/s, so 10 m/s reads 36 km/h on the needle.
        assertEquals(36, analog.imageSpeedometer.getSpeed(), 0);

        Phone.startTrip(analog.fab);
        Location start = Phone.fix(0, 10, 0);
        // Runs the main looper for 61 s so the trip clock has passed a full minute before the next
        // fix.
        Phone.idle(Duration.ofSeconds(61));
        // 0.018 degrees of latitude is about 2 km from the start, and 20 m/s reads 72 km/h, which
        // also becomes the new maximum.
        Location end = Phone.fix(0.018, 20, 60);
        double km = start.distanceTo(end) / 1000;
        // The trip time in ms is turned into hours; the screen truncates the average to whole
        // units, hence the int cast below.
        double hours = LocationData.getRunningTrip().getTime() / 3600000.0;
        assertEquals("00:01:00", analog.time.getText().toString());
        assertEquals(72, analog.imageSpeedometer.getSpeed(), 0);
        assertEquals(distance(km, "km"), analog.digitSpeedDistance.getText().toString());
        assertEquals("72\nkm/h", analog.tvMaxSpeed.getText().toString());
        assertEquals((int) (km / hours) + "\nkm/h", analog.tvAvg.getText().toString());

        // ivMph switches to miles. A fix at the same place redraws the screen without adding
        // distance: 72 km/h × 0.62137119 ≈ 44.7, shown as 44.
        Phone.tap(analog.ivMph);
        Phone.fix(0.018, 20, 61);
        assertEquals(44, analog.imageSpeedometer.getSpeed(), 0);
        assertEquals(distance(km * 0.62137119, "mi"), analog.digitSpeedDistance.getText().toString());
        assertEquals("44\nmph", analog.tvMaxSpeed.getText().toString());
        assertEquals((int) (km / hours * 0.62137119) + "\nmph", analog.tvAvg.getText().toString());

        // ivKanote switches to knots and nautical miles: 72 / 1.852 ≈ 38.9, shown as 38.
        Phone.tap(analog.ivKanote);
        Phone.fix(0.018, 20, 62);
        assertEquals(38, analog.imageSpeedometer.getSpeed(), 0);
        assertEquals(distance(km / 1.852, "nmi"), analog.digitSpeedDistance.getText().toString());
        assertEquals("38\nknots", analog.tvMaxSpeed.getText().toString());
        assertEquals((int) (km / hours / 1.852) + "\nknots", analog.tvAvg.getText().toString());
    }

    @Test
    public void vehicleButtonsSwitchTheDialAndItsMax() {
        Phone.fix(0, 50, 0);
        // 50 m/s is 180 km/h, yet the starting dial is expected to stop at 112. After ivCar swaps
        // the dial drawable, the next fix reads the full 180.
        assertEquals(112, analog.imageSpeedometer.getSpeed(), 0);
        Phone.tap(analog.ivCar);
        assertEquals(R.drawable.ic_meter_km_car, shadowOf(analog.ivMeterType.getDrawable()).getCreatedFromResId());
        Phone.fix(0, 50, 1);
        assertEquals(180, analog.imageSpeedometer.getSpeed(), 0);
    }

    @Test
    public void distanceInMetresUpTo1000AndInKmAbove() {
        Phone.startTrip(analog.fab);
        Location start = Phone.fix(0, 10, 0);
        // 0.008 degrees is about 885 m, so it is still shown in metres; 0.01 degrees, about 1.1
        // km, passes 1000 and switches to km.
        Location near = Phone.fix(0.008, 10, 90);
        assertEquals(distance(start.distanceTo(near), "m"), analog.digitSpeedDistance.getText().toString());
        Location far = Phone.fix(0.01, 10, 110);
        assertEquals(distance(start.distanceTo(far) / 1000, "km"), analog.digitSpeedDistance.getText().toString());
    }

    @Test
    public void averageInMotionLeavesOutTheTimeStopped() {
        // The preference is committed before the trip starts, so the screen averages over time in
        // motion from the first fix.
        PreferenceManager.getDefaultSharedPreferences(analog).edit().putBoolean("auto_average", true).commit();
        Phone.startTrip(analog.fab);
        Location start = Phone.fix(0, 10, 0);
        Phone.idle(Duration.ofSeconds(61));
        Location moved = Phone.fix(0.009, 10, 30);
        // Same place at speed 0 from 30 s to 60 s; those 30 000 ms are taken off the trip time to
        // get the expected average.
        Phone.fix(0.009, 0, 60);
        double hoursInMotion = (LocationData.getRunningTrip().getTime() - 30000) / 3600000.0;
        assertEquals((int) (start.distanceTo(moved) / 1000 / hoursInMotion) + "\nkm/h", analog.tvAvg.getText().toString());
    }

    @Test
    public void tripIsKeptAcrossPauseAndResume() {
        ServiceController<LocationServices> service = Phone.startTrip(analog.fab);
        Location start = Phone.fix(0, 10, 0);
        // A fix that arrives while the screen is paused still counts: the expected total includes
        // start to middle.
        controller.pause();
        Location middle = Phone.fix(0.003, 10, 30);
        controller.resume();
        // Tapping the button again stops the trip, and the stopped service is destroyed before the
        // screen is torn down.
        Phone.tap(analog.fab);
        Phone.destroyStoppedService(service);
        controller.pause().stop().destroy();

        // A new screen instance continues the saved trip. startTrip's own fix at latitude 0 comes
        // before the tap and adds nothing, and the fix at 0.003 repeats the middle point. The
        // total is start to middle plus middle to end, about 663 m, so it is shown in metres.
        controller = Phone.open(AnalogActivity.class);
        analog = controller.get();
        Phone.startTrip(analog.fab);
        Phone.fix(0.003, 10, 60);
        Location end = Phone.fix(0.006, 10, 90);
        double metres = start.distanceTo(middle) + middle.distanceTo(end);
        assertEquals(distance(metres, "m"), analog.digitSpeedDistance.getText().toString());
    }

    @Test
    public void recreatingTheScreenPausesTheRunningTrip() {
        ServiceController<LocationServices> service = Phone.startTrip(analog.fab);
        // Recreating the screen must stop the service, which destroyStoppedService asserts. The
        // new instance must then start a fresh one, which startTrip asserts.
        controller.recreate();
        Phone.destroyStoppedService(service);
        Phone.startTrip(controller.get().fab);
    }

    @Test
    public void lostSatellitesPauseTheTrip() {
        ServiceController<LocationServices> service = Phone.startTrip(analog.fab);
        // One GPS satellite whose usedInFix flag, the eighth argument, is true keeps the start
        // button shown.
        GnssStatus.Builder satellites = new GnssStatus.Builder()
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 1, 30, 45, 90, true, true, true, false, 0, false, 0);
        shadowOf(Phone.locationManager()).simulateGnssStatus(satellites.build());
        assertEquals(View.VISIBLE, analog.fab.getVisibility());

        // The same satellite no longer used in a fix hides the button, shows the waiting text and
        // stops the trip.
        shadowOf(Phone.locationManager()).simulateGnssStatus(new GnssStatus.Builder()
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 1, 30, 45, 90, true, true, false, false, 0, false, 0).build());
        assertEquals(View.INVISIBLE, analog.fab.getVisibility());
        assertEquals(analog.getString(R.string.waiting_for_fix), analog.status.getText().toString());
        Phone.destroyStoppedService(service);
    }

    @Test
    public void resetClearsTheTrip() {
        ServiceController<LocationServices> service = Phone.startTrip(analog.fab);
        Phone.fix(0, 10, 0);
        Phone.fix(0.003, 10, 30);
        Phone.tap(analog.fab);
        Phone.destroyStoppedService(service);
        // A stopped trip with distance behind it shows the reset button.
        assertEquals(View.VISIBLE, analog.refresh.getVisibility());

        // Reset hides itself and zeroes the maximum and clock. The next trip measures only its own
        // fixes, 0.003 to 0.004 degrees, about 110 m.
        Phone.tap(analog.refresh);
        assertEquals(View.INVISIBLE, analog.refresh.getVisibility());
        assertEquals("0\nkm/h", analog.tvMaxSpeed.getText().toString());
        assertEquals("00:00:00", analog.time.getText().toString());
        Phone.startTrip(analog.fab);
        Location start = Phone.fix(0.003, 10, 60);
        Location end = Phone.fix(0.004, 10, 70);
        assertEquals(distance(start.distanceTo(end), "m"), analog.digitSpeedDistance.getText().toString());
    }
}
