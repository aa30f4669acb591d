/*
 * Static ad settings read by the banner classes. providerOrder sets the order in which providers
 * are tried, and AppSetup fills in the unit ids.
 */
package com.welrerex.haan.sonma;

public class AdConfig {
    public static boolean testMode = false;
    public static boolean adsEnabled = true;
    public static AdUnitIds admobIds;
    public static AdUnitIds facebookIds;
    public static AdUnitIds appnextIds;
    /**
     * Slot providerIndex values index this array, so index 0 (FACEBOOK) is tried first.
     */
    public static AdProvider[] providerOrder = {AdProvider.FACEBOOK, AdProvider.ADMOB, AdProvider.APPNEXT};
    public static String testDeviceId = "";
    public static String facebookAppId = "";
    public static int bannerCount = 20;
    /**
     * Evaluated once at class load as 20 - 2 = 18, so a later change to bannerCount leaves it
     * unchanged.
     */
    public static int maxBannerIndex = bannerCount-2;

    public static enum AdProvider {
        ADMOB, FACEBOOK, APPNEXT
    }
}
