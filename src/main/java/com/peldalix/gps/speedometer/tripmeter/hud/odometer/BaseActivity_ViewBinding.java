/*
 * Fills BaseActivity's toolbar fields from a view tree and clears them again. Subclass bindings
 * call this constructor first and end their own unbind with super.unbind(), so the base fields are
 * set before theirs and cleared after them.
 */
package com.peldalix.gps.speedometer.tripmeter.hud.odometer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds BaseActivity's optional toolbar views; a layout without them leaves the fields null.
 */
public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target) {
        // The whole window is searched, so these views are found only if the content view is
        // already set; otherwise the optional lookups leave the fields null.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivLogo = Utils.findOptionalViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
        target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseActivity target = this.target;
        // Nulling target marks the binding as spent, so a second call throws here instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.ivLogo = null;
        target.tvTitle = null;
    }
}
