/*
 * Runs one HTTP GET per task on AsyncTask's worker thread, reads the whole body into memory and
 * lets the callback parse it there, then reports the outcome on the main thread. Because
 * parseResponse runs off the main thread it must not touch views; onSuccess is where the UI can be
 * updated.
 */
package com.welrerex.haan.sonma;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a URL off the main thread and hands the body to the callback's parseResponse there.
 * onSuccess or onError then runs on the main thread: onError when the fetch fails (an error status
 * among them) or parseResponse returns false.
 */
public class JsonTask extends AsyncTask<Void, Void, Boolean> {
    public interface JsonTaskCallback {
        void onSuccess();
        boolean parseResponse(String response);
        void onError();
    }

    private final String url;
    private final JsonTaskCallback callback;

    public JsonTask(String url, JsonTaskCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Reads in 8 KB chunks until read returns -1 at the end of the stream; only the n
                // bytes read each time are written.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                return callback.parseResponse(body.toString("UTF-8"));
            } finally {
                // disconnect runs whether parsing returned or threw, releasing the connection
                // either way.
                connection.disconnect();
            }
        } catch (Exception e) {
            AppLog.logException(e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (success) {
            callback.onSuccess();
        } else {
            callback.onError();
        }
    }
}
