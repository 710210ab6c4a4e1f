/*
 * Ad settings. isAd allows ads only when both the fixed IS_AD switch and the changeable IS_NETWORK
 * flag are on. isAdsCount uses a counter stored in preferences to space ads out.
 */
package com.peldalix.gps.speedometer.tripmeter.hud.odometer.helper;

import android.app.Activity;

public class Const {

    public static boolean IS_NETWORK = true;

    public static final int GOOGLE_AD_MOB = 1;
    public static final int FB_AD_MOB = 2;

    public static final boolean IS_AD = true;
    public static final String MAP_TYPE = "mapType";

    public static boolean isAd() {
        if (IS_AD) {
            return IS_NETWORK;
        } else {
            return false;
        }
    }



    /**
     * True when the stored counter is a multiple of 4, and each call advances it by one.
     */
    public static boolean isAdsCount(Activity activity) {
        // The counter is 1 when unset, so calls read 1, 2 and 3, and the fourth call reads 4 and
        // returns true.
        boolean isAdsCount = Preferences.getInteger(activity,Constants.ADSCOUNT, 1) % 4 == 0;
        updateAdsCount(activity);
        return isAdsCount;
    }

    public static void updateAdsCount(Activity activity) {
        Preferences.saveInteger(activity,Constants.ADSCOUNT, Preferences.getInteger(activity,Constants.ADSCOUNT,1) + 1);
    }
}
