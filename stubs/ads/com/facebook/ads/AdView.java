// Stand-in for the Facebook Audience Network SDK (not to be had here): a banner view. The network
// can't be reached from here, so each load fails, on the main looper, as an unreachable one does.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {
    private AdListener listener;

    /**
     * The placement id and size are ignored in this stub, unlike the Audience Network SDK, which
     * uses them to choose and size the ad.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    /** No ad ever loads, so the view takes no room. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(AdView.this, new AdError("Network Error"));
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
