/*
 * Connects AnalogActivity's annotated fields to the views under a root view, and routes clicks on
 * the car, bike, mph, km and knots images to the activity's handlers. The constructor first lets
 * BaseActivity_ViewBinding bind its own part, then looks up each view by id. A lookup fails when a
 * required view is absent or has the wrong type. The five clickable views are kept so unbind can
 * detach their listeners. unbind clears every field set here and then calls the base unbind, and
 * it may run only once.
 */
package com.peldalix.gps.speedometer.tripmeter.hud.odometer;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.anastr.speedviewlib.ImageSpeedometer;
import com.google.android.gms.ads.AdView;
import com.peldalix.gps.speedometer.tripmeter.hud.odometer.digitspeedviewlib.DigitSpeedViewNew;

public class AnalogActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Becomes null after unbind, so a second unbind sees null and throws.
     */
    private AnalogActivity target;

    /**
     * Kept only so that unbind can remove their click listeners.
     */
    private View ivCarView;
    private View ivBikeView;
    private View ivMphView;
    private View ivKmView;
    private View ivKanoteView;

    /**
     * Binds against the activity window's decor view, so the layout must already be set, as
     * onCreate does before ButterKnife.bind.
     */
    @UiThread
    public AnalogActivity_ViewBinding(AnalogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnalogActivity_ViewBinding(final AnalogActivity target, View source) {
        // The base bindings are made before this class's own.
        super(target, source);

        this.target = target;

        View view;
        target.digitSpeedDistance = Utils.findRequiredViewAsType(source, R.id.digit_speed_view_distance, "field 'digitSpeedDistance'", DigitSpeedViewNew.class);
        target.ivMeterType = Utils.findRequiredViewAsType(source, R.id.ivMeterType, "field 'ivMeterType'", ImageView.class);
        target.imageSpeedometer = Utils.findRequiredViewAsType(source, R.id.imageSpeedometer, "field 'imageSpeedometer'", ImageSpeedometer.class);
        target.tvMaxSpeed = Utils.findRequiredViewAsType(source, R.id.tvMaxSpeed, "field 'tvMaxSpeed'", TextView.class);
        target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tvAvg, "field 'tvAvg'", TextView.class);
        // Views that are both fields and click targets are found first and then cast; the
        // description names both, so an error points at the field and the method.
        view = Utils.findRequiredView(source, R.id.ivCar, "field 'ivCar' and method 'onCarClick'");
        target.ivCar = Utils.castView(view, R.id.ivCar, "field 'ivCar'", ImageView.class);
        ivCarView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, and otherwise calls onCarClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCarClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivBike, "field 'ivBike' and method 'onBikeClick'");
        target.ivBike = Utils.castView(view, R.id.ivBike, "field 'ivBike'", ImageView.class);
        ivBikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBikeClick();
            }
        });
        target.llUnitContainer = Utils.findRequiredViewAsType(source, R.id.llUnitContainer, "field 'llUnitContainer'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ivMph, "field 'ivMph' and method 'onMphClick'");
        target.ivMph = Utils.castView(view, R.id.ivMph, "field 'ivMph'", ImageView.class);
        ivMphView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMphClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivKm, "field 'ivKm' and method 'onKmClick'");
        target.ivKm = Utils.castView(view, R.id.ivKm, "field 'ivKm'", ImageView.class);
        ivKmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onKmClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivKanote, "field 'ivKanote' and method 'onKanotClick'");
        target.ivKanote = Utils.castView(view, R.id.ivKanote, "field 'ivKanote'", ImageView.class);
        ivKanoteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onKanotClick();
            }
        });
        target.ivUnit = Utils.findRequiredViewAsType(source, R.id.ivUnit, "field 'ivUnit'", ImageView.class);
        target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", FloatingActionButton.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", Chronometer.class);
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    }

    @Override
    public void unbind() {
        AnalogActivity target = this.target;
        // Guards against a second unbind, which would otherwise fail on the views nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released along with the layout.
        target.digitSpeedDistance = null;
        target.ivMeterType = null;
        target.imageSpeedometer = null;
        target.tvMaxSpeed = null;
        target.tvAvg = null;
        target.ivCar = null;
        target.ivBike = null;
        target.llUnitContainer = null;
        target.ivMph = null;
        target.ivKm = null;
        target.ivKanote = null;
        target.ivUnit = null;
        target.fab = null;
        target.refresh = null;
        target.status = null;
        target.time = null;
        target.mAdView = null;

        // Removing the listeners drops their reference to the activity.
        ivCarView.setOnClickListener(null);
        ivCarView = null;
        ivBikeView.setOnClickListener(null);
        ivBikeView = null;
        ivMphView.setOnClickListener(null);
        ivMphView = null;
        ivKmView.setOnClickListener(null);
        ivKmView = null;
        ivKanoteView.setOnClickListener(null);
        ivKanoteView = null;

        // Base fields are cleared last, the reverse of the order in the constructor.
        super.unbind();
    }
}
