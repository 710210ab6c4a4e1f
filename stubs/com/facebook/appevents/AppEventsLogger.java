/*
 * Stand-in for the Facebook SDK's event logger (analytics service, not served here): events go to
 * the device log only.
 */
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class AppEventsLogger {

    /**
     * Records nothing here, unlike the real logger, which logs an app activation event.
     */
    public static void activateApp(Application application) {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        Log.d("AppEventsLogger", eventName);
    }
}
