/*
 * Callback contract for ad lifecycle events, each naming the AdItem concerned, with errors typed
 * by the Facebook SDK.
 */
package com.welrerex.haan.sonma;

import android.view.View;

import com.facebook.ads.AdError;

public interface AdEventListener{
    void onAdLoaded(AdItem ad);
    void onAdViewReady(AdItem ad, View adView);
    void onAdError(AdItem ad, AdError error);
    void onAdClicked(AdItem ad);
    void onAdImpression(AdItem ad);
    void onAdExpanded(AdItem ad);
}
