/*
 * Keeps the grid's item lists as static state shared across screens; init must run before any list
 * is read, since the fields start as null.
 */
package com.welrerex.haan.sonma;

import java.util.ArrayList;

/**
 * The shared item lists. allItems holds the loaded hall, shownItems the pages shown so far, and
 * filteredItems what the grid shows: shownItems itself until a filter replaces it.
 * featuredItems are inserted into each load as link items.
 */
public class BaseRepository {
    public static ArrayList<WarbaseItem> allItems;
    public static ArrayList<WarbaseItem> shownItems;
    public static ArrayList<WarbaseItem> filteredItems;
    public static ArrayList<WarbaseItem> featuredItems;

    public static void init() {
        featuredItems = new ArrayList<WarbaseItem>();
        reset();
    }

    /**
     * Empties the hall lists; featuredItems stay.
     */
    public static void reset() {
        allItems = new ArrayList<WarbaseItem>();
        shownItems = new ArrayList<WarbaseItem>();
        // Aliasing, not copying: items added to shownItems appear in filteredItems until a filter
        // assigns a different list.
        filteredItems = shownItems;
    }
}
