/*
 * Stand-in for Audience Network's banner sizes (ad service, not served here).
 */
package com.facebook.ads;

public class AdSize {
    /**
     * Holds no dimensions, unlike the real size, which carries a height of 50.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
