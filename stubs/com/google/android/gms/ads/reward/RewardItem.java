/*
 * Stand-in for Google Mobile Ads' reward (ad service, not served here).
 */
package com.google.android.gms.ads.reward;

/**
 * Has no type or amount, unlike the real reward item, which offers getType and getAmount.
 */
public interface RewardItem {
}
