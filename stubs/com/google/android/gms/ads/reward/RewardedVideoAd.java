/*
 * Stand-in for Google Mobile Ads' rewarded video (ad service, not served here): a load drops the
 * ad held and never fills it, so isLoaded() stays false unless a test's own call to setLoaded
 * marks it loaded.
 * show() then uses it up, opening and closing it at once.
 */
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        loaded = false;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            // Only opened and closed are sent, so onRewardedVideoStarted and onRewarded never fire
            // here and no reward is ever granted, unlike a real ad watched to the end.
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoAdClosed();
        }
    }
}
