/*
 * Stand-in for Google Mobile Ads' AdRequest (ad service, not served here): holds nothing and asks
 * no server.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
