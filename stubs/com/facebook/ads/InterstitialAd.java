/*
 * Stand-in for Audience Network's interstitial (ad service, not served here): a load never fills
 * it and calls no callback, so there is never anything to show.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    public void loadAd() {
    }

    /**
     * Shows nothing here, whereas the real interstitial opens the loaded ad full screen.
     */
    public void show() {
    }
}
