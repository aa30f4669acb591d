// Stand-in for the Appnext SDK (not to be had here): an ad request.
package com.appnext.banners;

public class BannerAdRequest {
}
