/*
 * Small working replacement for the speedviewlib ImageSpeedometer (not served here): a needle
 * drawn at speed / max over the dial image that lies beneath it, from 135 to 405 degrees, with the
 * unit under the centre. speedTo moves the needle at once and keeps the speed within 0 and max.
 */
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ImageSpeedometer extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float maxSpeed = 100;
    private float speed;
    private String unit = "";

    /**
     * Only View's own XML attributes take effect here, unlike the library, which also reads its
     * dial settings from them.
     */
    public ImageSpeedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(6);
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
        speedTo(speed);
    }

    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    public void speedTo(float speed) {
        this.speed = Math.max(0, Math.min(speed, maxSpeed));
        invalidate();
    }

    public float getSpeed() {
        return speed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float radius = Math.min(centerX, centerY) * 0.8f;
        double angle = Math.toRadians(135 + 270 * speed / maxSpeed);
        canvas.drawLine(centerX, centerY, centerX + (float) (radius * Math.cos(angle)),
                centerY + (float) (radius * Math.sin(angle)), paint);
        paint.setTextSize(radius / 5);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(unit, centerX, centerY + radius / 2, paint);
    }
}
