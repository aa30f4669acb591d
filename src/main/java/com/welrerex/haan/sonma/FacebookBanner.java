/*
 * Loads one Facebook Audience Network banner into a container. It reports success through
 * onBannerSuccess and sends errors to showBanner for fallback. Only destroy is overridden, so
 * pause and resume fall through to BannerBase's empty methods.
 */
package com.welrerex.haan.sonma;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public abstract class FacebookBanner extends BannerBase {

    AdView adView = null;

    public FacebookBanner(Activity activity){
        super(activity, "## FACEBOOK");
        com.facebook.ads.d.a(AdConfig.facebookAppId);
    }

    public void showFacebookBanner(final ViewGroup group, int sizeType, final int bannerIndex){
        log("showBannerAds sizeType: " + sizeType);
        // Sizes other than 2 and 3 use the 90-pixel-high banner with ids[0].
        AdSize size = AdSize.BANNER_HEIGHT_90;
        String bannerId;
        if (AdConfig.facebookIds.ids.length < 1) {
            AppLog.log("Ads.facebook.BannerIdList.length  < 1 ", true);
            return;
        } else {
            bannerId = AdConfig.facebookIds.ids[0];// default
        }
        // Sizes 2 and 3 switch to a rectangle and read ids[1], so the Facebook list needs a second
        // entry.
        if (sizeType == 2 || sizeType == 3) {
            size = AdSize.RECTANGLE_HEIGHT_250;
            bannerId = AdConfig.facebookIds.ids[1];
        }

        // A new AdView replaces the field each call, and the earlier view is not destroyed here.
        adView = new AdView(activity, bannerId, size);
        adView.loadAd();
        // Clicks and impressions are ignored. Only load success and errors have effects.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                onBannerSuccess();
            }

            // Retries the same slot index through AdManager, which has already advanced that slot
            // to the next provider.
            @Override
            public void onError(Ad ad, AdError error) {
                log("Banner Error message: " + error.getErrorMessage());
                showBanner(group, bannerIndex);
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        group.addView(adView, layoutParams);
    }



    @Override
    public void onDestroy(){
        log("destroy");
        if(adView!=null){
            adView.destroy();
        }
    }
}
