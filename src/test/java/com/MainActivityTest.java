/*
 * Exercises MainActivity against the sample data served by AppTest: the first hall and its paging,
 * drawer choices, failed loads, featured link items, the name filter, the rate and share intents,
 * and the back-to-exit dialog. Each test reads results both from the views and from
 * BaseRepository's static lists, so the assertions rely on how the activity fills those lists. In
 * the sample data hall 10 has twenty-five rows shown twenty at a time, and hall 3 has five.
 */
package com;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fugugo.basecoc.R;
import com.welrerex.haan.sonma.BaseRepository;
import com.welrerex.haan.sonma.ItemListAdapter;
import com.welrerex.haan.sonma.WarbaseItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {
    /**
     * Gives tests a scratch folder for ad-hoc data sets, removed after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void startShowsFirstPageOfHallTen() throws Exception {
        startActivity();
        assertEquals("Hall 10", title());
        // Hall 10 holds 25 rows, but only the first page of 20 is shown.
        assertEquals(20, grid().getAdapter().getCount());
        assertEquals(25, BaseRepository.allItems.size());
        assertEquals(10, BaseRepository.allItems.get(0).hall);
        // One child in the banner container means the first provider's view has been placed.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.bannerAds)).getChildCount());
        assertTrue(activity.getApplication() instanceof MainApp);
        // 13 is the drawer menu's full item count.
        assertEquals(13, ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().size());
        // Each cell's image arrives and its loading label hides.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return grid().getChildAt(0).findViewById(R.id.txtLoading).getVisibility() == View.INVISIBLE;
            }
        });
        assertNotNull(((ImageView) grid().getChildAt(0).findViewById(R.id.image_grid_item)).getDrawable());
        // That cell, reused for an item with no image, drops the picture.
        BaseRepository.shownItems.get(1).imageUrl = null;
        View cell = grid().getAdapter().getView(1, grid().getChildAt(0), grid());
        assertNull(((ImageView) cell.findViewById(R.id.image_grid_item)).getDrawable());
    }

    /**
     * Fires a drawer menu item as a tap would, then waits for both the load dialog and the drawer
     * to close, since the drawer's slide only advances through drawerClosed.
     */
    private void pick(int id) throws Exception {
        NavigationView navigation = (NavigationView) activity.findViewById(R.id.nav_view);
        navigation.getMenu().performIdentifierAction(id, 0);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !activity.loadingDialog.isShowing() && drawerClosed();
            }
        });
    }

    @Test
    public void drawerPickLoadsThatHallAndCloses() throws Exception {
        startActivity();
        // false opens the drawer without animation, so it is open at once.
        drawer().openDrawer(GravityCompat.START, false);
        pick(R.id.btnHall3);
        assertEquals("Hall 3", title());
        assertEquals(5, BaseRepository.allItems.size());
        // Index 4 is the last of hall 3's five rows.
        assertEquals(3, BaseRepository.allItems.get(4).hall);
        assertEquals(5, grid().getAdapter().getCount());
        assertEquals("Farming", ((TextView) grid().getAdapter().getView(1, null, grid())
                .findViewById(R.id.txt_grid_item)).getText().toString());
    }

    @Test
    public void failedLoadsCloseTheDialogAndSaySo() throws Exception {
        // Server down.
        server.stop();
        // With nothing listening, the first load fails; the toast is the only sign and no grid is
        // made.
        startActivity();
        assertEquals("Can not get data! Please try again!", ShadowToast.getTextOfLatestToast());
        assertNull(grid());
        // A row without its file.
        File data = folder.newFolder();
        // The single row belongs to hall 2 and has no image file beside it, so loading hall 2
        // fails.
        Files.write(new File(data, "rows.json").toPath(),
                "[{\"id\":1,\"hall\":2,\"type\":\"Farming\",\"user\":\"u\"}]".getBytes("UTF-8"));
        startServer(data.getPath());
        // Clears the toast record so the check below sees only the hall 2 failure.
        ShadowToast.reset();
        pick(R.id.btnHall2);
        assertEquals("Can not get data! Please try again!", ShadowToast.getTextOfLatestToast());
        assertNull(grid());
        // The title stays at its default because the failed load never set one.
        assertEquals("War Bases", title());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        startActivity();
        // Selecting position 19, the last loaded cell, triggers the next page, which brings in the
        // remaining 5 of 25.
        grid().setSelection(19);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return grid().getAdapter().getCount() == 25;
            }
        });
        // hasMore turns false once shownItems has caught up with allItems.
        assertFalse(activity.gridFragment.hasMore);
        // Past the end, another call adds nothing.
        activity.gridFragment.loadNextPage();
        assertEquals(25, BaseRepository.shownItems.size());
    }

    @Test
    public void featuredItemComesBackAsRedLinkInFirstHalf() throws Exception {
        // A featured entry added before start is inserted into the load as a link item.
        WarbaseItem featured = new WarbaseItem();
        featured.type = "Promo";
        featured.user = "http://127.0.0.1/promo";
        featured.imageUrl = server.url() + "10/a.png";
        BaseRepository.featuredItems.add(featured);
        startActivity();
        // 25 hall rows plus the one link.
        assertEquals(26, BaseRepository.allItems.size());
        int index = -1;
        for (int i = 0; i < 26; i++) {
            if (BaseRepository.allItems.get(i).isLink) {
                index = i;
            }
        }
        // The link lands in the first half of the list: index 0 to 12 of 26.
        assertTrue(index >= 0 && index <= 12);
        WarbaseItem link = BaseRepository.allItems.get(index);
        assertEquals(server.url() + "10/a.png", link.imageUrl);
        TextView name = (TextView) grid().getAdapter().getView(index, null, grid()).findViewById(R.id.txt_grid_item);
        assertEquals("Promo", name.getText().toString());
        // Link items are drawn with red names.
        assertEquals(Color.RED, name.getCurrentTextColor());
    }

    @Test
    public void filterKeepsMatchingNamesAndEmptyShowsAll() throws Exception {
        startActivity();
        final ItemListAdapter adapter = (ItemListAdapter) grid().getAdapter();
        // Filtering runs on a worker thread and publishes its result on the main looper, hence the
        // wait; matching ignores case, as FARM finds Farming.
        adapter.getFilter().filter("FARM");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return adapter.getCount() == 5;
            }
        });
        for (int i = 0; i < 5; i++) {
            assertEquals("Farming", ((WarbaseItem) adapter.getItem(i)).name);
        }
        // An empty query brings back all 25 shown items.
        adapter.getFilter().filter("");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return adapter.getCount() == 25;
            }
        });
    }

    @Test
    public void drawerRateAndShareOpenStoreAndChooser() throws Exception {
        startActivity();
        drawer().openDrawer(GravityCompat.START, false);
        pick(R.id.btnRate);
        Intent store = started();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store page is built from the app's own package name.
        assertEquals("http://play.google.com/store/apps/details?id=com.fugugo.basecoc", store.getDataString());
        pick(R.id.btnShare);
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Download apps War base"));
    }

    /**
     * Presses back with the drawer closed and waits until the exit dialog is showing, then returns
     * it.
     */
    private AlertDialog backToExitDialog() throws Exception {
        activity.onBackPressed();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void backClosesDrawerThenAsksToExit() throws Exception {
        startActivity();
        drawer().openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return drawerClosed();
            }
        });
        AlertDialog exit = backToExitDialog();
        // Neutral dismisses the dialog and keeps the activity running.
        exit.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
        // Negative opens the store page for this app.
        backToExitDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.fugugo.basecoc", started().getDataString());
        // Positive finishes the activity.
        backToExitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        // After destroy the toolbar title reads War Bases again, not Hall 10.
        assertEquals("War Bases", title());
    }
}
