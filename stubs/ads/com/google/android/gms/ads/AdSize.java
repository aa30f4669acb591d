// Stand-in for the Google Mobile Ads SDK (not to be had here): banner sizes.
package com.google.android.gms.ads;

public enum AdSize {
    BANNER, MEDIUM_RECTANGLE
}
