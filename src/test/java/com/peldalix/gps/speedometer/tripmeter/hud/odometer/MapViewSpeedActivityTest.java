/*
 * Checks that MapViewSpeedActivity moves the camera to each fix's latitude and shows its speed in
 * the saved unit, clearing the waiting status once a fix arrives.
 */
package com.peldalix.gps.speedometer.tripmeter.hud.odometer;

import com.peldalix.gps.speedometer.tripmeter.hud.odometer.helper.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MapViewSpeedActivityTest {

    @Test
    public void mapFollowsEachFixWithTheSpeed() {
        Phone.install();
        // Unit 2 is knots: 10 m/s = 36 km/h, / 1.852 ≈ 19.4, shown as 19; 20 m/s gives 38.
        Preferences.saveInteger(RuntimeEnvironment.getApplication(), "speed_meter_unit", 2);
        MapViewSpeedActivity map = Phone.open(MapViewSpeedActivity.class).get();
        assertEquals(map.getString(R.string.waiting_for_fix), map.status.getText().toString());

        Phone.fix(0.001, 10, 0);
        assertEquals(0.001, map.googleMap.getCameraPosition().target.latitude, 0);
        assertEquals("19 knots", map.digitSpeedView.getText().toString());
        assertEquals("", map.status.getText().toString());

        Phone.fix(0.002, 20, 1);
        assertEquals(0.002, map.googleMap.getCameraPosition().target.latitude, 0);
        assertEquals("38 knots", map.digitSpeedView.getText().toString());
    }
}
