/*
 * Replaces the default back handling, which would finish the activity, for every screen that
 * extends it.
 */
package com.peldalix.gps.speedometer.tripmeter.hud.odometer;

/**
 * Base of the home screen: back asks through onBackAppLink's dialog before the app is left.
 */
public class BaseDrawerActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        onBackAppLink();
    }
}
