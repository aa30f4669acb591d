// Stand-in for the Facebook Audience Network SDK (not to be had here): its start-up, which has
// nothing to set up here.
package com.facebook.ads;

public class d {
    /** Starts the SDK for an app id. */
    public static void a(String appId) {
    }
}
