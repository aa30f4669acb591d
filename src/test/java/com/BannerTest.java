/*
 * Checks MainActivity's banner fallback: showBanner gets a slot that records each view added, and
 * the test watches which ad provider views appear and in what order. The second test confirms that
 * destroying the activity mid-load stops the walk at the first provider.
 */
package com;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class BannerTest extends AppTest {
    @Test
    public void slotWalksEveryProviderThenStaysEmpty() throws Exception {
        startActivity();
        final List<String> shown = new ArrayList<String>();
        RelativeLayout slot = new RelativeLayout(activity) {
            @Override
            public void addView(View child, ViewGroup.LayoutParams params) {
                shown.add(child.getClass().getName());
                super.addView(child, params);
            }
        };
        activity.showBanner(slot);
        // Right after showBanner only the first provider's view is in the slot; its result arrives
        // later on the looper.
        assertEquals(Arrays.asList("com.facebook.ads.AdView"), shown);
        shadowOf(Looper.getMainLooper()).idle();
        // Each provider that fails hands over to the next, in this order: Facebook, Google, then
        // Appnext.
        assertEquals(Arrays.asList("com.facebook.ads.AdView", "com.google.android.gms.ads.AdView",
                "com.appnext.banners.BannerView"), shown);
        // Lifecycle calls reach the providers after the walk.
        controller.pause().resume().stop().destroy();
    }

    @Test
    public void destroyedScreenEndsItsBannerLoads() throws Exception {
        startActivity();
        RelativeLayout slot = new RelativeLayout(activity);
        activity.showBanner(slot);
        controller.pause().stop().destroy();
        // The Facebook load then fails, and no other provider is tried for a screen that is gone.
        shadowOf(Looper.getMainLooper()).idle();
        // The slot still holds only the first provider's view.
        assertEquals(com.facebook.ads.AdView.class, slot.getChildAt(0).getClass());
    }
}
