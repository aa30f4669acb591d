/*
 * Shared base for the provider banners. It holds the activity, a tag that prefixes log lines, and
 * empty lifecycle hooks that subclasses override.
 */
package com.welrerex.haan.sonma;

import android.app.Activity;
import android.view.ViewGroup;

public abstract class BannerBase {
    Activity activity;
    String tag;
    /**
     * The two-argument log checks this flag, so setting it false silences every log call on this
     * instance.
     */
    public boolean loggingEnabled = true;

    public BannerBase(Activity activity, String tag) {
        loggingEnabled=true;
        this.tag = tag;
        this.activity = activity;
        log("init");
    }

    /**
     * An empty hook. The providers' error callbacks call it, and AdManager's subclasses override
     * it to retry the slot.
     */
    public void showBanner(final ViewGroup group, final int bannerIndex) {

    }

    public void onPause(){

    }

    public void onDestroy(){
        log("destroy");
    }

    public void onBannerSuccess(){
        log("onBannerSuccess");
    }
    public void onResume() {
    }

    public void log(String message) {
        this.log(message, false);
    }

    /**
     * error is passed through to AppLog.log unchanged.
     */
    public void log(String message, boolean error) {
        if(loggingEnabled){
            AppLog.log(tag + ": " + message, error);
        }
    }
}
