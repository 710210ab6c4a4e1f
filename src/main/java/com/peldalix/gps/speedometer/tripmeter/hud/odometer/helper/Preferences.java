/*
 * Static wrappers that fetch the default shared preferences for the given context on each call, so
 * every screen reads and writes the same store under plain string keys. Writes use apply, which
 * updates memory at once and saves to disk in the background.
 */
package com.peldalix.gps.speedometer.tripmeter.hud.odometer.helper;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The app's settings and saved trip, in the default shared preferences.
 */
public class Preferences {

    public static int getInteger(Context context, String key, int defValue) {
        // Throws ClassCastException if the key holds a value of another type.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defValue);
    }

    public static void saveInteger(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static boolean getBool(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }

    /**
     * Null when nothing is stored under the key.
     */
    public static String getString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    public static void saveString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
