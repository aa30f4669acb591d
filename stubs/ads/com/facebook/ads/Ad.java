// Stand-in for the Facebook Audience Network SDK (not to be had here): an ad, as listeners get it.
package com.facebook.ads;

public interface Ad {
}
