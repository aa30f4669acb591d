/*
 * Gathers stateless Android helpers that callers use directly: logging under one tag, reading the
 * display size, picking random indexes, showing toasts and OK-only alerts, and firing share, store
 * and browser intents. The store path chains rateApp to openStore to openLink, so all three end in
 * one ACTION_VIEW intent for the store page.
 */
package com.welrerex.haan.sonma;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.File;
import java.util.Random;

/**
 * Static helpers for logging, screen size, toasts, alerts and the share, store and link intents.
 */
public class AppLog {
    private static final String TAG = "AppLog";
    /**
     * Shared by every pickIndex call, so successive picks come from one sequence.
     */
    private static final Random random = new Random();

    public static void log(String message) {
        log(message, false);
    }

    /**
     * error logs at error level instead of debug.
     */
    public static void log(String message, boolean error) {
        if (error) {
            Log.e(TAG, message);
        } else {
            Log.d(TAG, message);
        }
    }

    public static void logException(Exception e) {
        Log.e(TAG, "Exception", e);
    }

    public static Point getScreenSize(Context context) {
        // getSize fills this point with the default display's width and height in pixels.
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        return size;
    }

    /**
     * A random index from min to max, both included.
     */
    public static int pickIndex(int min, int max) {
        // nextInt(max - min + 1) gives 0 to max - min, so pickIndex(2, 5) yields 2, 3, 4 or 5; a
        // max below min makes the bound zero or negative and nextInt throws.
        return min + random.nextInt(max - min + 1);
    }

    public static void showToast(Context context, String message, boolean longDuration) {
        Toast.makeText(context, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void showAlert(Context context, String title, String message) {
        // The OK button has no listener, so tapping it only dismisses the dialog.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static void shareText(Context context, String title, String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser shows the title and lets the user pick the receiving app each time.
        context.startActivity(Intent.createChooser(share, title));
    }

    public static void rateApp(Context context) {
        openStore(context, context.getPackageName());
    }

    public static void openStore(Context context, String packageName) {
        openLink(context, "http://play.google.com/store/apps/details?id=" + packageName);
    }

    public static void openLink(Context context, String link) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    /**
     * Makes the folder and its parents where they are missing.
     */
    public static void prepareFolder(File folder) {
        // Checking isDirectory first skips the mkdirs call when the folder already exists.
        if (!folder.isDirectory()) {
            folder.mkdirs();
        }
    }
}
