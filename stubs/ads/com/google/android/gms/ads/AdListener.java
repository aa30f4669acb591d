// Stand-in for the Google Mobile Ads SDK (not to be had here): a banner's events.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
