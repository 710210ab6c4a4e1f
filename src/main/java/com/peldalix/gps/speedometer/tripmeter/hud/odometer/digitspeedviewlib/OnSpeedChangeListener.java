/*
 * Reports a speed change on either digit view and whether code set the value.
 */
package com.peldalix.gps.speedometer.tripmeter.hud.odometer.digitspeedviewlib;

public interface OnSpeedChangeListener {
    void onSpeedChange(DigitSpeedView speedView, boolean isValueProgammatically);
    void onSpeedChange(DigitSpeedViewNew speedView, boolean isValueProgammatically);
}
