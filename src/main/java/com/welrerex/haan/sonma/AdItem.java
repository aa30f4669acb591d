package com.welrerex.haan.sonma;

/**
 * The ad that an AdEventListener event is about.
 */
public class AdItem {
}
