/*
 * Covers DashboardActivity. Three segmented groups save meter type, vehicle and unit under
 * preference keys and swap the preview icons. The go button opens the screen for the saved meter
 * type, a location dialog appears when both providers are off, and back opens an exit dialog with
 * store links. The gift icon prefers a loaded rewarded video over the gift interstitial. open()
 * builds a new activity each time, so a second call shows what a new screen restores from
 * preferences.
 */
package com.peldalix.gps.speedometer.tripmeter.hud.odometer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.ImageView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.peldalix.gps.speedometer.tripmeter.hud.odometer.helper.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    private static DashboardActivity open() {
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    /**
     * Reads, through Robolectric's shadow, the resource id the drawable was created from, so icon
     * checks compare resource ids.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void picksAreSavedShownAndBackOnResume() {
        DashboardActivity dashboard = open();
        assertEquals(R.drawable.ic_digits, icon(dashboard.ivMeter));

        // The child index is the saved value: second meter, second vehicle and third unit save 1,
        // 1 and 2.
        Phone.tap(dashboard.segmentedButtonGroupMeter.getChildAt(1));
        Phone.tap(dashboard.segmentedButtonGroupViechle.getChildAt(1));
        Phone.tap(dashboard.segmentedButtonGroupUnits.getChildAt(2));
        assertEquals(1, Preferences.getInteger(dashboard, "speed_meter_type", 0));
        assertEquals(1, Preferences.getInteger(dashboard, "speed_meter_viechle", 0));
        assertEquals(2, Preferences.getInteger(dashboard, "speed_meter_unit", 0));
        assertEquals(R.drawable.ic_analouge_meter, icon(dashboard.ivMeter));
        assertEquals(R.drawable.ic_car_200, icon(dashboard.ivVeichle));
        assertEquals(R.drawable.ic_kanote_200, icon(dashboard.ivUnit));

        // A new screen reads the saved values back, so its buttons come up selected and the
        // vehicle icon restored. No alert is expected, since this test leaves the location
        // providers alone.
        DashboardActivity again = open();
        assertTrue(again.segmentedButtonGroupMeter.getChildAt(1).isSelected());
        assertTrue(again.segmentedButtonGroupUnits.getChildAt(2).isSelected());
        assertEquals(R.drawable.ic_car_200, icon(again.ivVeichle));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void locationOffAsksToOpenTheSettings() {
        // With both providers off, the dashboard asks for location as it is created.
        shadowOf(Phone.locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(Phone.locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        DashboardActivity dashboard = open();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Location Enable", shadowOf(alert).getTitle().toString());

        // The positive button opens the location source settings and closes the dialog.
        Phone.tap(alert.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(dashboard).getNextStartedActivity().getAction());
        assertFalse(alert.isShowing());

        dashboard = open();
        alert = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only closes the dialog; no activity is started.
        Phone.tap(alert.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(alert.isShowing());
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void goButtonOpensTheSavedMeter() {
        DashboardActivity dashboard = open();
        Class<?>[] screens = {DigitalActivity.class, AnalogActivity.class, MapViewSpeedActivity.class};
        for (int type = 0; type < screens.length; type++) {
            // Saved types 0, 1 and 2 open Digital, Analog and MapViewSpeed. The preference is read
            // at tap time, so the same screen serves all three.
            Preferences.saveInteger(dashboard, "speed_meter_type", type);
            Phone.tap(dashboard.findViewById(R.id.fabMyLocation));
            Intent started = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(screens[type].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void giftShowsTheRewardedVideoElseTheGiftInterstitial() {
        DashboardActivity dashboard = open();
        // With no ad loaded, tapping the gift shows nothing and no toast.
        Phone.tap(dashboard.ivAds);
        assertNull(ShadowToast.getTextOfLatestToast());

        RewardedVideoAd rewarded = MobileAds.getRewardedVideoAdInstance(dashboard);
        // The rewarded video is marked loaded and its callback delivered, and the interstitial is
        // loaded too. The tap shows the video, which leaves it unloaded, keeps the interstitial
        // and shows the thanks toast.
        rewarded.setLoaded(true);
        dashboard.onRewardedVideoAdLoaded();
        dashboard.getInterstitialGift().setLoaded(true);
        Phone.tap(dashboard.ivAds);
        assertFalse(rewarded.isLoaded());
        assertTrue(dashboard.getInterstitialGift().isLoaded());
        assertEquals("Thank you for yours appreciation!", ShadowToast.getTextOfLatestToast());

        // With the video used up, the next tap falls back to the interstitial.
        Phone.tap(dashboard.ivAds);
        assertFalse(dashboard.getInterstitialGift().isLoaded());
    }

    @Test
    public void backAsksBeforeLeavingWithLinksToTheStore() {
        DashboardActivity dashboard = open();
        int[] links = {R.id.rlFbDownlaod, R.id.rlFbDownlaod0, R.id.rlStatusDownlaod, R.id.rlInstaDownload,
                R.id.rlSpeedoMeter, R.id.rlFakeCall};
        String[] packages = {"com.example.fb.video.videodownloader",
                "com.example.wishes.dailystatus.greetings.newyears.eid.diwali.christmas.anniversary",
                "com.example.status.quotes.messagestatus.video.forwhatsapp",
                "com.example.bigprofileforinstagram.videos.videodownloader",
                "com.example.gps.route.navigation", "com.example.caller.id.mobile.number.blocker.tracker"};
        // Each back press opens a fresh exit dialog. Each link closes it and opens a market
        // details view for the package at the same index of the two arrays.
        for (int i = 0; i < links.length; i++) {
            dashboard.onBackPressed();
            Dialog dialog = ShadowDialog.getLatestDialog();
            Phone.tap(dialog.findViewById(links[i]));
            assertFalse(dialog.isShowing());
            Intent market = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, market.getAction());
            assertEquals("market://details?id=" + packages[i], market.getDataString());
        }

        dashboard.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // tvNO closes the dialog and keeps the screen; tvExit finishes it.
        Phone.tap(dialog.findViewById(R.id.tvNO));
        assertFalse(dialog.isShowing());
        assertFalse(dashboard.isFinishing());

        dashboard.onBackPressed();
        Phone.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvExit));
        assertTrue(dashboard.isFinishing());
    }
}
