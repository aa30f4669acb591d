// Stand-in for the Appnext SDK (not to be had here): a banner's events.
package com.appnext.banners;

import com.appnext.core.AppnextError;

public class BannerListener {
    public void onAdLoaded(String placementId) {
    }

    public void onError(AppnextError error) {
    }
}
