/*
 * Loads one Google Mobile Ads banner into a given container. It reports success to BannerBase and
 * sends a failure back through showBanner, which AdManager overrides to try the next provider.
 * Lifecycle calls act on the one AdView field.
 */
package com.welrerex.haan.sonma;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public abstract class AdMobBanner extends BannerBase{
    /**
     * Holds only the view created most recently, so pause, resume and destroy reach the last
     * loaded banner alone.
     */
    AdView adView = null;

    public AdMobBanner(Activity activity) {
        super(activity, "## ADMOB");
    }

    @Override
    public void onResume(){
        if(adView!=null){
            adView.resume();
        }
    }

    public void showAdMobBanner(final ViewGroup group, int sizeType, final int bannerIndex){
        log("showBannerAds sizeType: " + sizeType);
        AdSize size = AdSize.BANNER;
        String bannerId;

        if (AdConfig.admobIds.ids.length < 1) {
            AppLog.log("Ads.facebook.BannerIdList.length  < 1 ", true);
            return;
        } else {
            bannerId = AdConfig.admobIds.ids[0];// default
        }
        // Sizes 2 and 3 use a medium rectangle and the second AdMob id. Any other sizeType keeps
        // BANNER with the first id.
        if (sizeType == 2 || sizeType == 3) {
            size = AdSize.MEDIUM_RECTANGLE;
            bannerId = AdConfig.admobIds.ids[1];
        }

        // The view is built on the application context, not on the activity itself.
        adView = new AdView(activity.getApplicationContext());
        adView.setAdUnitId(bannerId);
        adView.setAdSize(size);
        // The request registers AdConfig.testDeviceId as a test device.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdConfig.testDeviceId).build();
        adView.loadAd(adRequest);
        // On failure, showBanner is called with the same slot index. AdManager has already
        // advanced that slot, so this moves on to the next provider.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                onBannerSuccess();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                log("Banner Error Code " + errorCode);
                showBanner(group, bannerIndex);
            }
        });
        // WRAP_CONTENT sizing with CENTER_IN_PARENT centres the ad within a RelativeLayout parent.
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        group.addView(adView, layoutParams);
        AppLog.log("bannerLayout " + group.getChildCount());
    }


    @Override
    public void onPause(){
        if(adView!=null){
            adView.pause();
        }
    }

    @Override
    public void onDestroy(){
        if(loggingEnabled){
            log("destroy");
        }
        if(adView!=null){
            adView.destroy();
        }
    }
}
