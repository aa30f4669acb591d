/*
 * Fills static configuration before use: the repository, the API base URLs and each provider's ad
 * unit ids. Run init before creating AdManager, because the FacebookBanner constructor reads
 * facebookAppId and the show methods read the id lists.
 */
package com.welrerex.haan.sonma;

public class AppSetup {
    public static String baseUrl = "http://server.example/";
    public static void init(){
        BaseRepository.init();
        ApiConfig.baseUrl = baseUrl;
        // WarbaseItem builds non-link image paths from this value, so it must be set before any
        // items are built.
        ApiConfig.warbaseUrl = baseUrl+"data/clashofclans/warbase/";

        AdConfig.admobIds = new AdUnitIds("YOUR_ADMOB_BANNER_ID",
                "YOUR_ADMOB_RECTANGLE_ID");

        AdConfig.facebookIds = new AdUnitIds("YOUR_FACEBOOK_BANNER_ID",
                "YOUR_FACEBOOK_RECTANGLE_ID");

        AdConfig.appnextIds = new AdUnitIds("YOUR_APPNEXT_PLACEMENT_ID", "", "");
        AdConfig.facebookAppId = "YOUR_FACEBOOK_APP_ID";

    }
}
