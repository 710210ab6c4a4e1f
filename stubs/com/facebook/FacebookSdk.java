/*
 * Stand-in for the Facebook SDK's entry point (sign-in and analytics service, not served here):
 * initialising it connects to nothing.
 */
package com.facebook;

import android.content.Context;

public class FacebookSdk {

    public static void sdkInitialize(Context context) {
    }
}
