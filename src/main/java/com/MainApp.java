/*
 * Runs AppSetup.init once as the application process starts, before any activity.
 */
package com;

import android.app.Application;

import com.welrerex.haan.sonma.AppSetup;

public class MainApp extends Application{

    @Override
    public void onCreate() {
        super.onCreate();
        AppSetup.init();
    }
}
