/*
 * Stores the value already formatted as text, so setUnit reuses the same two decimals instead of
 * formatting again. The text is always "value unit", and a listener, when set, is told after each
 * update.
 */
package com.peldalix.gps.speedometer.tripmeter.hud.odometer.digitspeedviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

/**
 * DigitSpeedView's twin for fractional values, such as a distance, shown with two decimals.
 */
public class DigitSpeedViewNew extends TextView {
    private OnSpeedChangeListener onSpeedChangeListener;
    private String speed = "0.00";
    private String unit = "";

    public DigitSpeedViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(TypefaceUtils.load(context.getAssets(), "fonts/digital-7_mono.ttf"));
        setText(speed + " " + unit);
    }

    public void setUnit(String unit) {
        this.unit = unit;
        setText(speed + " " + unit);
    }

    public void updateSpeed(double speed) {
        // Locale.US keeps the decimal point a dot in every device locale: 0.926 becomes "0.93",
        // never "0,93".
        this.speed = String.format(Locale.US, "%.2f", speed);
        setText(this.speed + " " + unit);
        if (onSpeedChangeListener != null) {
            onSpeedChangeListener.onSpeedChange(this, true);
        }
    }

    public void setOnSpeedChangeListener(OnSpeedChangeListener onSpeedChangeListener) {
        this.onSpeedChangeListener = onSpeedChangeListener;
    }
}
