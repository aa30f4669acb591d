/*
 * Checks that AppLog.pickIndex returns values from low through high inclusive, both for a
 * zero-width range and for 0 to 2 over 300 draws.
 */
package com;

import com.welrerex.haan.sonma.AppLog;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RulesTest {
    /** Featured items go in at pickIndex(0, size / 2): both ends are valid, 0 and 0 included. */
    @Test
    public void pickIndexCoversBothEnds() {
        assertEquals(0, AppLog.pickIndex(0, 0));
        Set<Integer> seen = new HashSet<Integer>();
        for (int i = 0; i < 300; i++) {
            int index = AppLog.pickIndex(0, 2);
            assertTrue(index >= 0 && index <= 2);
            seen.add(index);
        }
        // Needs all of 0, 1 and 2 to turn up, so an upper bound left out of the range would fail
        // here.
        assertEquals(3, seen.size());
    }
}
