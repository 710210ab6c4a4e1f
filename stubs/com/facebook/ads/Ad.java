/*
 * Stand-in for Audience Network's ad type (ad service, not served here).
 */
package com.facebook.ads;

public interface Ad {
}
