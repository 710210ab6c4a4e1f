/*
 * Keeps the last speed and unit in fields, so changing either one rebuilds the whole text, "speed
 * unit", from both; a listener, when set, is told after each speed update.
 */
package com.peldalix.gps.speedometer.tripmeter.hud.odometer.digitspeedviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

/**
 * Shows a speed in whole numbers with its unit, in the digital font. The font is loaded through
 * Calligraphy's cache, so Calligraphy leaves it in place of the app's default font.
 */
public class DigitSpeedView extends TextView {
    private OnSpeedChangeListener onSpeedChangeListener;
    private int speed;
    /**
     * Empty until setUnit is called, so a new view shows "0 " with a trailing space.
     */
    private String unit = "";

    public DigitSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(TypefaceUtils.load(context.getAssets(), "fonts/digital-7_mono.ttf"));
        setText(speed + " " + unit);
    }

    public void setUnit(String unit) {
        this.unit = unit;
        setText(speed + " " + unit);
    }

    public void updateSpeed(int speed) {
        this.speed = speed;
        setText(speed + " " + unit);
        if (onSpeedChangeListener != null) {
            // Runs after the text is set, and the second argument is always true.
            onSpeedChangeListener.onSpeedChange(this, true);
        }
    }

    public void setOnSpeedChangeListener(OnSpeedChangeListener onSpeedChangeListener) {
        this.onSpeedChangeListener = onSpeedChangeListener;
    }
}
