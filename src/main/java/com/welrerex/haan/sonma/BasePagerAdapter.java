package com.welrerex.haan.sonma;

import android.support.v4.view.PagerAdapter;

/**
 * The support library's PagerAdapter.
 */
public abstract class BasePagerAdapter extends PagerAdapter {
}
