/*
 * Unit checks for the helpers: the ad gate in Const with its counter in Preferences, the location
 * check in Utilities, logging through L, and the two digit views with their shared listener.
 */
package com.peldalix.gps.speedometer.tripmeter.hud.odometer;

import android.app.Activity;
import android.location.LocationManager;
import android.util.Log;

import com.peldalix.gps.speedometer.tripmeter.hud.odometer.digitspeedviewlib.DigitSpeedView;
import com.peldalix.gps.speedometer.tripmeter.hud.odometer.digitspeedviewlib.DigitSpeedViewNew;
import com.peldalix.gps.speedometer.tripmeter.hud.odometer.digitspeedviewlib.OnSpeedChangeListener;
import com.peldalix.gps.speedometer.tripmeter.hud.odometer.helper.Const;
import com.peldalix.gps.speedometer.tripmeter.hud.odometer.helper.Constants;
import com.peldalix.gps.speedometer.tripmeter.hud.odometer.helper.L;
import com.peldalix.gps.speedometer.tripmeter.hud.odometer.helper.Preferences;
import com.peldalix.gps.speedometer.tripmeter.hud.odometer.helper.Utilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void adGateOpensOnEveryFourthCountAndNeedsTheNetwork() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        List<Boolean> gates = new ArrayList<>();
        // Each call reads and advances the counter stored under Constants.ADSCOUNT. Five calls
        // give true only on the fourth and leave 6, read with default 1.
        for (int i = 0; i < 5; i++) {
            gates.add(Const.isAdsCount(activity));
        }
        assertEquals(Arrays.asList(false, false, false, true, false), gates);
        assertEquals(6, Preferences.getInteger(activity, Constants.ADSCOUNT, 1));

        assertTrue(Const.isAd());
        // IS_NETWORK is static and shared by every test in the run, so it is set back in finally
        // even if the assertion fails.
        Const.IS_NETWORK = false;
        try {
            assertFalse(Const.isAd());
        } finally {
            Const.IS_NETWORK = true;
        }
    }

    @Test
    public void locationIsOnWhileEitherProviderIs() {
        // GPS off with network on still counts as enabled; only with both off is it false.
        shadowOf(Phone.locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(Phone.locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        assertTrue(Utilities.isLocationEnabled(RuntimeEnvironment.getApplication()));
        shadowOf(Phone.locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        assertFalse(Utilities.isLocationEnabled(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void logsErrorsUnderTheirTag() {
        // The one-argument form logs at error level under tag "mmm"; the two-argument form uses
        // its first argument as the tag.
        L.m("no fix");
        L.m("gps", "lost");
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("mmm").get(0).type);
        assertEquals("lost", ShadowLog.getLogsForTag("gps").get(0).msg);
    }

    @Test
    public void digitViewsShowTheirValueAndTellTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        final List<Object> changed = new ArrayList<>();
        // One listener serves both view types, and each overload records the view's text after the
        // update.
        OnSpeedChangeListener listener = new OnSpeedChangeListener() {
            @Override
            public void onSpeedChange(DigitSpeedView speedView, boolean isValueProgammatically) {
                changed.add(speedView.getText().toString());
            }

            @Override
            public void onSpeedChange(DigitSpeedViewNew speedView, boolean isValueProgammatically) {
                changed.add(speedView.getText().toString());
            }
        };
        DigitSpeedView speed = new DigitSpeedView(activity, null);
        speed.setUnit("km/h");
        speed.setOnSpeedChangeListener(listener);
        // DigitSpeedView shows a whole number with its unit, and DigitSpeedViewNew two decimals,
        // so 1.5 becomes "1.50 km". The list keeps call order.
        speed.updateSpeed(42);
        DigitSpeedViewNew distance = new DigitSpeedViewNew(activity, null);
        distance.setUnit("km");
        distance.setOnSpeedChangeListener(listener);
        distance.updateSpeed(1.5);
        assertEquals(Arrays.<Object>asList("42 km/h", "1.50 km"), changed);
    }
}
