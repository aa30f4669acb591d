package com.welrerex.haan.sonma;

import com.squareup.picasso.Callback;

/**
 * Picasso's Callback.
 */
public interface ImageLoadCallback extends Callback {
}
