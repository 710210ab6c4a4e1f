/*
 * Checks DigitalActivity, which shows speed, maximum, average, distance and trip time as text in
 * the saved unit, using the Phone helper for permission, fixes and looper time. setUp saves unit
 * 1, which this screen shows as mph.
 */
package com.peldalix.gps.speedometer.tripmeter.hud.odometer;

import android.location.Location;
import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.peldalix.gps.speedometer.tripmeter.hud.odometer.helper.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DigitalActivityTest {

    @Before
    public void setUp() {
        Phone.install();
        Preferences.saveInteger(RuntimeEnvironment.getApplication(), "speed_meter_unit", 1);
    }

    @Test
    public void tripShownInDigitsInTheSavedUnit() {
        DigitalActivity digital = Phone.open(DigitalActivity.class).get();
        Phone.startTrip(digital.fab);
        Location start = Phone.fix(0, 10, 0);
        Phone.idle(Duration.ofSeconds(61));
        Location end = Phone.fix(0.018, 20, 60);
        // Miles come from the same Location objects. The 20 m/s fix is 72 km/h ≈ 44.7 mph, so
        // speed and maximum read 44.
        double miles = start.distanceTo(end) / 1000 * 0.62137119;
        double hours = LocationData.getRunningTrip().getTime() / 3600000.0;

        assertEquals("44 mph", digital.digitSpeedView.getText().toString());
        assertEquals("44 mph", digital.digitSpeedViewMaxSpeed.getText().toString());
        // The average is truncated to whole mph, hence the int cast.
        assertEquals((int) (miles / hours) + " mph", digital.digitSpeedViewAverageSpeed.getText().toString());
        assertEquals(String.format(Locale.US, "%.2f mi", miles), digital.digitSpeedViewDistance.getText().toString());
        assertEquals("00:01:00", digital.time.getText().toString());
    }

    @Test
    public void savedTripOffersResetOnTheFirstFixAndBackLeaves() {
        // A 3 s trip that is started and stopped leaves a saved trip for the next screen.
        ActivityController<DigitalActivity> controller = Phone.open(DigitalActivity.class);
        ServiceController<LocationServices> service = Phone.startTrip(controller.get().fab);
        Phone.idle(Duration.ofSeconds(3));
        Phone.tap(controller.get().fab);
        Phone.destroyStoppedService(service);
        controller.pause().stop().destroy();

        DigitalActivity digital = Phone.open(DigitalActivity.class).get();
        // The reset button stays hidden until the first fix, even with a saved trip.
        assertEquals(View.INVISIBLE, digital.refresh.getVisibility());
        Phone.fix(0, 0, 10);
        assertEquals(View.VISIBLE, digital.refresh.getVisibility());

        // With a rewarded video loaded, tapping the gift shows it and leaves it unloaded.
        RewardedVideoAd rewarded = MobileAds.getRewardedVideoAdInstance(digital);
        rewarded.setLoaded(true);
        Phone.tap(digital.ivAds);
        assertFalse(rewarded.isLoaded());

        // The back icon finishes the screen.
        Phone.tap(digital.ivBack);
        assertTrue(digital.isFinishing());
    }

    @Test
    public void recreatingTheScreenPausesTheRunningTrip() {
        ActivityController<DigitalActivity> controller = Phone.open(DigitalActivity.class);
        ServiceController<LocationServices> service = Phone.startTrip(controller.get().fab);
        // Recreating must stop the running service, and the new instance must be able to start
        // another.
        controller.recreate();
        Phone.destroyStoppedService(service);
        Phone.startTrip(controller.get().fab);
    }
}
