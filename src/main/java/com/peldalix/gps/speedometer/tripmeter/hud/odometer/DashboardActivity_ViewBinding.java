/*
 * Looks up the dashboard's required views in the given tree, stores them in DashboardActivity's
 * fields, and wires two clickable views; unbind undoes both. The base class binds the toolbar
 * first, since super(...) runs before anything here. Each required lookup throws if its id is
 * absent or has another type, and the message names the field, so a layout change surfaces at bind
 * time. The two clickable views are kept in private fields only so that unbind can detach their
 * listeners.
 */
package com.peldalix.gps.speedometer.tripmeter.hud.odometer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.ceryle.segmentedbutton.SegmentedButtonGroup;

/**
 * Binds DashboardActivity's views, the gift icon to loadReward and the go button to onFabClick.
 */
public class DashboardActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Separate from the base binding's private target, though it holds the same activity, so each
     * class nulls its own copy in unbind.
     */
    private DashboardActivity target;

    private View ivAdsView;
    private View fabMyLocationView;

    @UiThread
    public DashboardActivity_ViewBinding(DashboardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.ivVeichle = Utils.findRequiredViewAsType(source, R.id.ivVeichle, "field 'ivVeichle'", ImageView.class);
        target.ivUnit = Utils.findRequiredViewAsType(source, R.id.ivUnit, "field 'ivUnit'", ImageView.class);
        // The layout id ivMeter1 fills the field ivMeter; renaming either side must keep this
        // pairing.
        target.ivMeter = Utils.findRequiredViewAsType(source, R.id.ivMeter1, "field 'ivMeter'", ImageView.class);
        // Fetched as a plain View so the same reference can take the click listener after it is
        // cast to ImageView for the field.
        view = Utils.findRequiredView(source, R.id.ivAds, "field 'ivAds' and method 'loadReward'");
        target.ivAds = Utils.castView(view, R.id.ivAds, "field 'ivAds'", ImageView.class);
        ivAdsView = view;
        // The debouncing listener drops taps that arrive before the previous click has been
        // handled, so a quick double tap calls loadReward once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.loadReward();
            }
        });
        target.tvSelectMeter = Utils.findRequiredViewAsType(source, R.id.tvSelectMeter, "field 'tvSelectMeter'", TextView.class);
        target.tvSelectUnit = Utils.findRequiredViewAsType(source, R.id.tvSelectUnit, "field 'tvSelectUnit'", TextView.class);
        target.segmentedButtonGroupUnits = Utils.findRequiredViewAsType(source, R.id.segmentedButtonGroupUnits, "field 'segmentedButtonGroupUnits'", SegmentedButtonGroup.class);
        target.segmentedButtonGroupViechle = Utils.findRequiredViewAsType(source, R.id.segmentedButtonGroupViechle, "field 'segmentedButtonGroupViechle'", SegmentedButtonGroup.class);
        target.segmentedButtonGroupMeter = Utils.findRequiredViewAsType(source, R.id.segmentedButtonGroupMeter, "field 'segmentedButtonGroupMeter'", SegmentedButtonGroup.class);
        target.tvSelectViechle = Utils.findRequiredViewAsType(source, R.id.tvSelectViechle, "field 'tvSelectViechle'", TextView.class);
        // No field receives this view; it is looked up only to carry the listener.
        view = Utils.findRequiredView(source, R.id.fabMyLocation, "method 'onFabClick'");
        fabMyLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onFabClick();
            }
        });
    }

    @Override
    public void unbind() {
        DashboardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivVeichle = null;
        target.ivUnit = null;
        target.ivMeter = null;
        target.ivAds = null;
        target.tvSelectMeter = null;
        target.tvSelectUnit = null;
        target.segmentedButtonGroupUnits = null;
        target.segmentedButtonGroupViechle = null;
        target.segmentedButtonGroupMeter = null;
        target.tvSelectViechle = null;

        // The anonymous listeners hold the activity, so clearing them leaves the views with no
        // reference to it.
        ivAdsView.setOnClickListener(null);
        ivAdsView = null;
        fabMyLocationView.setOnClickListener(null);
        fabMyLocationView = null;

        // Called last, so the toolbar fields are cleared after this class's own fields, and the
        // base runs its own already-cleared check on its own target.
        super.unbind();
    }
}
