/*
 * Two static helpers for activities: opening a store page through a market URI and showing a short
 * toast.
 */
package com.peldalix.gps.speedometer.tripmeter.hud.odometer.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class CommonMethods {

    /**
     * Opens the store page of the given package.
     */
    public static void goToMarket(Activity activity, String packageName) {
        // Throws ActivityNotFoundException when no app handles market URIs, since nothing here
        // catches it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
