/*
 * Gives each subclass test a fresh content server on the sample data before it runs and stops it
 * afterwards. Tests call startActivity themselves, then use the view lookups and waitFor, which
 * advances the main looper so posted work runs.
 */
package com;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.widget.GridView;

import com.fugugo.basecoc.R;
import com.welrerex.haan.sonma.AppSetup;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import server.ContentServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the content server replacement on the sample data, points the app at it and starts
 * MainActivity as Android does (MainApp from the manifest first).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ContentServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startServer() throws Exception {
        // Runs before every test in the subclasses, since JUnit applies inherited @Before methods.
        startServer("stubs/server/data");
    }

    protected void startServer(String data) throws Exception {
        // A test that swaps data sets stops the previous server first, so only one runs and
        // stopServer stops the current one.
        if (server != null) {
            server.stop();
        }
        server = new ContentServer(new File(data), 0);
        AppSetup.baseUrl = server.url();
        // init is run again so the new base address replaces the one set at app start.
        AppSetup.init();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts MainActivity and waits until its first load ends. */
    protected void startActivity() throws Exception {
        // setup drives the activity through create, start and resume, which begins the first hall
        // load.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The dialog closes on both success and failure, so this wait alone does not mean
                // the grid exists.
                return !activity.loadingDialog.isShowing();
            }
        });
    }

    protected GridView grid() {
        return (GridView) activity.findViewById(R.id.grid_view);
    }

    protected String title() {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    protected DrawerLayout drawer() {
        return (DrawerLayout) activity.findViewById(R.id.drawer_layout);
    }

    /** The drawer's slide runs on draw passes, which the host makes none of: this makes one. */
    protected boolean drawerClosed() {
        drawer().computeScroll();
        return !drawer().isDrawerOpen(GravityCompat.START);
    }

    /** Waits for the next activity that MainActivity starts. */
    protected Intent started() throws Exception {
        // A one-element array lets the anonymous Callable hand the intent back.
        final Intent[] intent = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                intent[0] = shadowOf(activity).getNextStartedActivity();
                return intent[0] != null;
            }
        });
        return intent[0];
    }

    /** Runs the main looper until condition holds, for at most 10 seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Each pass advances the main looper's clock by 50 ms, running tasks that fall due,
            // then sleeps 10 ms of real time so worker threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            // Fails the test once ten real seconds have passed; the condition is checked first, so
            // a success on the last pass still counts.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }
}
