/*
 * Checks the application object and the launch path on a fixed 360×640 dp xxhdpi screen.
 * MyApplication is expected to register itself as the singleton and set Calligraphy's default
 * font. The launcher intent is expected to resolve to DashboardActivity, and the size helpers to
 * scale by screen density.
 */
package com.peldalix.gps.speedometer.tripmeter.hud.odometer;

import android.content.Intent;

import com.peldalix.gps.speedometer.tripmeter.hud.odometer.app.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStartTest {

    @Test
    public void launcherOpensDashboardThroughMyApplication() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getInstance());
        assertEquals("fonts/NotoSerif-Regular.ttf", CalligraphyConfig.get().getFontPath());

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(DashboardActivity.class.getName(), launcher.getComponent().getClassName());
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, launcher).setup().get();
        // The dashboard holds the same application instance the runtime created.
        assertSame(app, dashboard.app);
    }

    @Test
    public void helpersMeasureTheRunningApp() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // 10 dp × 3 = 30 px; 100 px / 3 ≈ 33.3, expected as 33.
        assertEquals(30, app.dp2px(10));
        assertEquals(33, app.px2dp(100));
        assertEquals(1080, app.getScreenWidth());
        assertEquals(1920, app.getScreenHeight());
        assertEquals(app.getFilesDir().getAbsolutePath(), app.getFilesDirPath());
        assertEquals(app.getCacheDir().getAbsolutePath(), app.getCacheDirPath());
    }
}
