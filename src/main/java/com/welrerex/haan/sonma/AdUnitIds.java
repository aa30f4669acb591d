/*
 * Holds a provider's ad unit ids in the order given to the constructor.
 */
package com.welrerex.haan.sonma;

/**
 * A provider's ad unit ids, by size: ids[0] for banners, ids[1] for rectangles.
 */
public class AdUnitIds {
    public String[] ids;

    public AdUnitIds(String... ids) {
        this.ids = ids;
    }
}
