// Stand-in for the Facebook Audience Network SDK (not to be had here): banner sizes.
package com.facebook.ads;

public class AdSize {
    /** Banner. */
    public static final AdSize d = new AdSize();
    /** Rectangle. */
    public static final AdSize e = new AdSize();
}
