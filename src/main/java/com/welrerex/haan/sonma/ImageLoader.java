package com.welrerex.haan.sonma;

import android.content.Context;

import com.squareup.picasso.Picasso;

/**
 * Picasso's entry point.
 */
public class ImageLoader {
    public static Picasso with(Context context) {
        return Picasso.with(context);
    }
}
