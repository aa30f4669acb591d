// Stand-in for the Facebook Audience Network SDK (not to be had here): why an ad failed to load.
package com.facebook.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
