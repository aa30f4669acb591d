/*
 * Keeps a list of banner slots and fills each one by trying providers in AdConfig.providerOrder.
 * addBanner appends a slot at provider 0 and shows it. showBanner picks the slot's current
 * provider, asks the matching banner object to load into the group, then advances the slot. Each
 * banner object overrides its showBanner hook to call back here, so a provider's load error
 * re-enters showBanner with the same slot index and moves on. The pause, resume and destroy
 * lifecycle calls are passed to all three banner objects.
 */
package com.welrerex.haan.sonma;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class AdManager {
    FacebookBanner facebookBanner;
    AppnextBanner appnextBanner;
    AdMobBanner admobBanner;
    Activity activity;

    /**
     * Shared by index with the banner callbacks: the index each callback passes back is a position
     * in this list.
     */
    public List<BannerSlot> banners;

    /**
     * providerIndex is the next position in AdConfig.providerOrder to try for this slot. sizeType
     * is passed unchanged to the provider's show method.
     */
    public class BannerSlot {
        public int providerIndex = 0;
        public int sizeType = 0;

        public BannerSlot(int providerIndex, int sizeType) {
            this.providerIndex = providerIndex;
            this.sizeType = sizeType;
        }
    }

    public AdManager(Activity activity) {
        this.activity = activity;
        banners = new ArrayList<BannerSlot>();
        // The anonymous subclasses route each banner's error callback into this manager's
        // showBanner, which drives the fallback chain.
        facebookBanner = new FacebookBanner(activity) {
            @Override
            public void showBanner(final ViewGroup group, final int currentIndex) {
                AdManager.this.showBanner(group, currentIndex);
            }
        };

        admobBanner = new AdMobBanner(activity) {
            @Override
            public void showBanner(final ViewGroup group, final int currentIndex) {
                AdManager.this.showBanner(group, currentIndex);
            }
        };

        appnextBanner = new AppnextBanner(activity) {

            @Override
            public void showBanner(final ViewGroup group, final int currentIndex) {
                AdManager.this.showBanner(group, currentIndex);
            }
        };
    }

    public void onResume(){
        admobBanner.onResume();
        facebookBanner.onResume();
        appnextBanner.onResume();
    }

    public void showBanner(final ViewGroup group, final int currentIndex) {
        if(group==null){
          return;
        }

        if (banners.size() < currentIndex) {
            AppLog.log("#### Error banner index currentIndex: " + currentIndex);
            return;
        }

        int providerIndex = banners.get(currentIndex).providerIndex;
        int sizeType = banners.get(currentIndex).sizeType;

        // With three providers a slot walks 0 (FACEBOOK), 1 (ADMOB), 2 (APPNEXT). If the third
        // also fails, providerIndex is 3, which is greater than 2, so the chain ends here with no
        // banner shown.
        if(providerIndex>AdConfig.providerOrder.length-1||currentIndex<0){
            AppLog.log("#### Can not show any banner");
            return;
        }
        AppLog.log("Show banner currentIndex: " + currentIndex + " bannerIndex: " + providerIndex);
        // Clears the previous provider's view first, so a retry doesn't sit beside the failed ad.
        group.removeAllViews();
        switch(AdConfig.providerOrder[providerIndex]) {
            case FACEBOOK:
                facebookBanner.showFacebookBanner(group, sizeType, currentIndex);
                break;
            case APPNEXT:
                appnextBanner.showAppnextBanner(group, sizeType, currentIndex);
                break;
            case ADMOB:
                admobBanner.showAdMobBanner(group, sizeType, currentIndex);
                break;
        }
        // a failed load retries this slot with the next provider
        banners.get(currentIndex).providerIndex = ++providerIndex;
    }

    public void onPause(){
        admobBanner.onPause();
        facebookBanner.onPause();
        appnextBanner.onPause();
    }

    /**
     * The new slot's index is size - 1, so the third call gives index 2.
     */
    public void addBanner(final ViewGroup group, final int sizeType) {
        banners.add(new BannerSlot(0, sizeType));
        final int currentIndex = banners.size() - 1;
        showBanner(group, currentIndex);
    }


    public void onDestroy(){
        admobBanner.onDestroy();
        facebookBanner.onDestroy();
        appnextBanner.onDestroy();
    }
}
