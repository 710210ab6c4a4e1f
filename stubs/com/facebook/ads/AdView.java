/*
 * Stand-in for Audience Network's banner (ad service, not served here): an empty frame that never
 * fills.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    /**
     * The placement id and size are ignored here, while the real banner uses them to request and
     * size its ad.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
