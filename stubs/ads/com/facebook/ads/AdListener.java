// Stand-in for the Facebook Audience Network SDK (not to be had here): a banner's events.
package com.facebook.ads;

public interface AdListener {
    /** Clicked. */
    void b(Ad ad);

    /** Loaded. */
    void a(Ad ad);

    /** Failed to load. */
    void a(Ad ad, AdError error);

    /** Shown. */
    void c(Ad ad);
}
