/*
 * Runs the app headless for a manual look: main stores the data folder in a system property, then
 * drives JUnit on this class so Robolectric sets up the Android environment before start runs.
 * start launches the content server, points the app at it, builds MainActivity, polls the main
 * looper until the grid appears or the loading dialog closes, then prints the title and every grid
 * item.
 */
package com;

import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.GridView;

import com.fugugo.basecoc.R;
import com.welrerex.haan.sonma.AppSetup;
import com.welrerex.haan.sonma.WarbaseItem;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import server.ContentServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (not a test): the content server replacement on the data folder given as the first
 * argument, then MainApp and MainActivity under Robolectric as Android starts them; prints what
 * the screen shows once the first hall is loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    public static void main(String[] args) {
        // JUnit creates its own instance to run start, so the path travels through a system
        // property rather than a field.
        System.setProperty("start.data", args[0]);
        Result result = new JUnitCore().run(StartApp.class);
        for (org.junit.runner.notification.Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exits with 1 on any failure, after the stack traces have been printed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        ContentServer server = new ContentServer(new File(System.getProperty("start.data")), 0);
        try {
            // MainApp has run AppSetup.init() with the built-in address; point the app here.
            AppSetup.baseUrl = server.url();
            AppSetup.init();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            GridView grid = null;
            // Polls every 20 ms for up to 15 seconds; idling the main looper delivers the results
            // posted by the load.
            for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idle();
                grid = (GridView) activity.findViewById(R.id.grid_view);
                // A closed dialog with no grid means the load ended in failure, so waiting longer
                // would not help.
                if (grid != null || !activity.loadingDialog.isShowing()) {
                    break;
                }
            }
            Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
            System.out.println("Server: " + server.url());
            System.out.println("Title: " + toolbar.getTitle());
            if (grid == null) {
                System.out.println("No grid: the hall could not be loaded.");
                return;
            }
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                WarbaseItem item = (WarbaseItem) grid.getAdapter().getItem(i);
                System.out.println((i + 1) + ". " + item.name + "  " + item.imageUrl);
            }
        } finally {
            // Stops the server even when building the activity or printing throws.
            server.stop();
        }
    }
}
