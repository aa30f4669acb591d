// Stand-in for the Google Mobile Ads SDK (not to be had here): an ad request.
package com.google.android.gms.ads;

public class AdMobRequest {
    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdMobRequest build() {
            return new AdMobRequest();
        }
    }
}
