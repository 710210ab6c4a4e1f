package com.peldalix.gps.speedometer.tripmeter.hud.odometer.helper;

import android.util.Log;

/*
 * Logging helper class.
 * 
 */
public class L
{
    /*
     * Send a LOG.e message
     * 
     * @param msg
     */
    public static void m(String msg)
    {
	// Logs at error level under the fixed tag "mmm", so one tag filter finds every such message.
	Log.e("mmm", msg);
    }

    /*
     * Send a LOG.e message with custom TAG
     * 
     * @param tag
     * 
     * @param msg
     */
    public static void m(String tag, String msg)
    {
	Log.e(tag, msg);
    }
}
