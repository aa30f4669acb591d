package com.welrerex.haan.sonma;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * The app's dialogs: Builder is the support library's AlertDialog.Builder.
 */
public class Dialogs {
    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
