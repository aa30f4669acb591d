/*
 * Exercises the image pager that opens from a grid tap: paging across the loaded items, the pinch
 * zoom limits of ImageViewZoom, the missing-image toast, link items that open a browser instead,
 * and the share and rate buttons. Pinches are built as two-pointer MotionEvents on a shared clock
 * and fed straight to the view. The share test also records which threads open connections, to
 * show the image download stays off the main thread.
 */
package com;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.fugugo.basecoc.R;
import com.welrerex.haan.sonma.BaseRepository;
import com.welrerex.haan.sonma.WarbaseItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import welrerex.lib.common.ImageViewZoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PageFragmentTest extends AppTest {
    private ViewPager pager() {
        return (ViewPager) activity.findViewById(R.id.pager);
    }

    /** Taps the grid cell at position and waits for the pager. */
    private void tap(int position) throws Exception {
        grid().getAdapter().getView(position, null, grid()).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The pager appearing means it has replaced the grid.
                return pager() != null;
            }
        });
    }

    /** Waits until every page that the pager holds has hidden its spinner. */
    private void pagesLoaded() throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Only pages the pager has created are checked; with none yet, the wait goes on.
                for (int i = 0; i < pager().getChildCount(); i++) {
                    if (pager().getChildAt(i).findViewById(R.id.image_progress).getVisibility() != View.INVISIBLE) {
                        return false;
                    }
                }
                return pager().getChildCount() > 0;
            }
        });
    }

    @Test
    public void tapOpensPagerAtItemAndSwipesWithImages() throws Exception {
        startActivity();
        tap(4);
        assertNull(grid());
        // The pager counts all 25 loaded rows, while the grid showed 20.
        assertEquals(25, pager().getAdapter().getCount());
        assertEquals(4, pager().getCurrentItem());
        pagesLoaded();
        pager().setCurrentItem(5);
        pagesLoaded();
        // At item 5 the pager keeps one neighbour on each side, so 3 pages exist.
        assertEquals(3, pager().getChildCount());
        for (int i = 0; i < 3; i++) {
            assertNotNull(((ImageViewZoom) pager().getChildAt(i).findViewById(R.id.imgView)).getDrawable());
        }
        // No toast means every image loaded.
        assertNull(ShadowToast.getTextOfLatestToast());
        // Back goes to the grid.
        activity.onBackPressed();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return grid() != null && pager() == null;
            }
        });
    }

    /**
     * Event clock shared by successive synthetic events, so the detector sees time pass between
     * them.
     */
    private long time;

    private MotionEvent twoFingers(int action, float span) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            // The fingers sit symmetrically around x 150, so a span of 200 puts them at 50 and 250
            // and the focus stays at the centre.
            coords[i].x = 150 + (i == 0 ? -span : span) / 2;
            coords[i].y = 150;
        }
        // time is read before the increment, so the down time is the old clock and the event time
        // 20 ms later.
        return MotionEvent.obtain(time, time += 20, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Two fingers move from one span apart to another, in steps; returns the image's scale. */
    private float pinch(ImageViewZoom view, float from, float to) {
        // ACTION_POINTER_DOWN with pointer index 1 puts the second finger down.
        view.onTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), from));
        for (int step = 1; step <= 10; step++) {
            // Ten equal steps; from 200 to 300 the spans are 210, 220 and so on up to 300.
            view.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, from + (to - from) * step / 10));
        }
        view.onTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), to));
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        // MSCALE_X of the image matrix is the drawn scale, the fitted scale times the zoom.
        return values[Matrix.MSCALE_X];
    }

    @Test
    public void pinchZoomsPageImageWithinBounds() throws Exception {
        startActivity();
        tap(0);
        pagesLoaded();
        ImageViewZoom image = (ImageViewZoom) pager().getChildAt(0).findViewById(R.id.imgView);
        time = SystemClock.uptimeMillis();
        // A pinch with no change in span leaves the zoom at 1, so this reads the fitted scale,
        // which exceeds 1 for the sample image.
        float fitted = pinch(image, 200, 200);
        assertTrue(fitted > 1);
        // Widening the span from 200 to 300 raises the zoom above 1.1 but stays under the 4x cap.
        float zoomed = pinch(image, 200, 300);
        assertTrue(zoomed > 1.1f * fitted && zoomed < ImageViewZoom.MAX_SCALE * fitted);
        for (int i = 0; i < 5; i++) {
            // Five pinches of 320 / 180, about 1.78 each, would pass 4x, so the clamp holds the
            // scale at MAX_SCALE times fitted.
            zoomed = pinch(image, 180, 320);
        }
        assertEquals(ImageViewZoom.MAX_SCALE * fitted, zoomed, 0.01f * fitted);
        for (int i = 0; i < 5; i++) {
            // The reverse pinches shrink the image back to the floor, the fitted size.
            zoomed = pinch(image, 320, 180);
        }
        assertEquals(fitted, zoomed, 0.01f * fitted);
    }

    @Test
    public void missingImageHidesSpinnerAndSaysSo() throws Exception {
        startActivity();
        // Points the first item at a file the server lacks, before its page is built.
        BaseRepository.allItems.get(0).imageUrl = server.url() + "none/missing.png";
        tap(0);
        pagesLoaded();
        assertEquals("Could not load this base.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapOnLinkItemOpensLink() throws Exception {
        startActivity();
        // A link item: tapping it opens its user string as a link, and the grid stays.
        WarbaseItem link = new WarbaseItem(-1, 10, "Promo", "http://127.0.0.1/promo", "", true);
        BaseRepository.shownItems.set(0, link);
        grid().getAdapter().getView(0, null, grid()).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://127.0.0.1/promo", open.getDataString());
        assertNotNull(grid());
    }

    @Test
    public void shareSavesCurrentImageAndOpensChooser() throws Exception {
        startActivity();
        tap(1);
        // Item 2's image is the one shared.
        pager().setCurrentItem(2);
        // The image is fetched off the main thread.
        final List<Thread> fetchers = Collections.synchronizedList(new ArrayList<Thread>());
        final ProxySelector system = ProxySelector.getDefault();
        // Each URL connection asks the default ProxySelector first, so this records the thread
        // doing each fetch.
        ProxySelector.setDefault(new ProxySelector() {
            public List<Proxy> select(URI uri) {
                fetchers.add(Thread.currentThread());
                return system.select(uri);
            }

            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        Intent chooser;
        try {
            activity.findViewById(R.id.btnFloatShare).performClick();
            chooser = started();
        } finally {
            // Restores the system selector even if the click or the wait fails.
            ProxySelector.setDefault(system);
        }
        assertFalse(fetchers.isEmpty());
        // No connection was opened from the main thread.
        assertFalse(fetchers.contains(Looper.getMainLooper().getThread()));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "http://play.google.com/store/apps/details?id=com.fugugo.basecoc"));
        File file = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // The image is saved under the WelreRex folder on external storage and attached as
        // EXTRA_STREAM.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "WelreRex"), file.getParentFile());
        assertTrue(file.length() > 0);
        // With the image gone from the server, an alert says why and nothing is sent.
        BaseRepository.allItems.get(2).imageUrl = server.url() + "none/missing.png";
        activity.findViewById(R.id.btnFloatShare).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof AlertDialog;
            }
        });
        // No chooser is started when the image cannot be fetched.
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("Error!", ((TextView) alert.findViewById(R.id.alertTitle)).getText().toString());
    }

    @Test
    public void rateButtonOpensStorePage() throws Exception {
        startActivity();
        tap(0);
        // Rate from the pager opens the same store page as the drawer.
        activity.findViewById(R.id.btnFloatRate).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.fugugo.basecoc",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
