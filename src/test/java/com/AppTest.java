package com;

import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.widget.GridView;

import com.fugugo.basecoc.R;
import com.welrerex.haan.sonma.AppSetup;
import com.welrerex.haan.sonma.BaseRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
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
        server = new ContentServer(new File("stubs/server/data"), 0);
        AppSetup.baseUrl = server.url();
        AppSetup.init();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected MainActivity startActivity() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.findViewById(R.id.grid_view) != null && BaseRepository.shownItems.size() > 0;
            }
        });
        return activity;
    }

    /** Runs the main looper until condition holds, for at most 10 seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }
}
