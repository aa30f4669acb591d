/*
 * Loads one Appnext banner into a container. On error it falls through to the next provider via
 * the showBanner hook, which AdManager overrides.
 */
package com.welrerex.haan.sonma;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextError;

public abstract class AppnextBanner extends BannerBase{
    BannerView bannerView = null;
    public AppnextBanner(Activity activity){
        super(activity, "## APPNEXT");
    }

    public void showAppnextBanner(final ViewGroup group, int sizeType, final int bannerIndex){
        log("ShowBanner");
        // Sizes 2 and 3 switch to MEDIUM_RECTANGLE, but every size uses the same placement id,
        // ids[0]. Other sizes stay LARGE_BANNER.
        BannerSize size = BannerSize.LARGE_BANNER;
        String bannerId;

        if (AdConfig.appnextIds.ids.length < 1) {
            AppLog.log("Utils.Appnext.BannerId  NULL ", true);
            return;
        } else {
            bannerId = AdConfig.appnextIds.ids[0];// default
        }
        if (sizeType == 2 || sizeType == 3) {
            size = BannerSize.MEDIUM_RECTANGLE;
        }

        // Unlike the AdMob banner, this view is built on the activity context.
        bannerView = new BannerView(activity);
        bannerView.setPlacementId(bannerId);
        bannerView.setBannerSize(size);
        BannerAdRequest bannerAdRequest = new BannerAdRequest();
        bannerView.loadAd(bannerAdRequest);
        // Success reports through onBannerSuccess. An error calls showBanner with the same slot
        // index, letting AdManager try its next provider.
        bannerView.setBannerListener(new BannerListener() {
            @Override
            public void onAdLoaded(String placementId) {
                super.onAdLoaded(placementId);
                onBannerSuccess();
            }

            @Override
            public void onError(AppnextError appnextError) {
                super.onError(appnextError);
                log("Banner Error Code " + appnextError.getErrorMessage());
                showBanner(group, bannerIndex);
            }
        });

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // Added centred in the group, which AdManager cleared just before this call.
        group.addView(bannerView, lp);
    }
}
