/*
 * Stand-in for Google Mobile Ads' interstitial (ad service, not served here): a load never fills
 * it, so isLoaded() stays false unless a test's own call to setLoaded marks it loaded; show()
 * then uses it up.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * There is no check here, whereas the real interstitial throws IllegalStateException when no
     * ad unit id was set before loadAd.
     */
    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void show() {
        loaded = false;
    }
}
