// Stand-in for the Appnext SDK (not to be had here): banner sizes.
package com.appnext.banners;

public enum BannerSize {
    LARGE_BANNER, MEDIUM_RECTANGLE
}
