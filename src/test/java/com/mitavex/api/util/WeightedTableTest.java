/*
 * Tests WeightedTable, a list of value and weight entries in insertion order with a running total.
 * add skips weights that are zero, negative, NaN or infinite. Duplicate values stay as separate
 * entries, and chance adds their weights before dividing by the total. pick maps a roll onto the
 * cumulative weights, and rolls outside the 0 to 1 range land on the first or last entry.
 * pickDistinct draws without repeats from a copy, so the table itself does not change.
 */
package com.mitavex.api.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.util.RandomSource;

class WeightedTableTest {

    @Test
    void addKeepsPositiveFiniteWeightsAndChanceAddsUpDuplicates() {
        WeightedTable<String> table = new WeightedTable<String>().add("a", 1).add("b", 4).add("a", 3)
                .add("x", 0).add("x", -1).add("x", Double.NaN).add("x", Double.POSITIVE_INFINITY);
        assertEquals(List.of("a", "b", "a"), table.values());
        assertEquals(8, table.totalWeight());
        // "a" has 1 + 3 = 4 of the total 8, which gives 0.5.
        assertEquals(0.5, table.chance("a"));
        assertEquals(0.5, table.chance("b"));
        assertEquals(0, table.chance("x"));
        assertEquals(0, new WeightedTable<String>().chance("a"));
    }

    @Test
    void pickMapsRollOntoCumulativeWeights() {
        WeightedTable<String> table = new WeightedTable<String>().add("a", 1).add("b", 3);
        // With weights 1 and 3, "a" covers rolls from 0 up to 0.25 and "b" the rest. A roll of 1.0
        // or above lands on "b", and a negative roll lands on "a".
        assertEquals("a", table.pick(0.0));
        assertEquals("a", table.pick(0.2499));
        assertEquals("b", table.pick(0.25));
        assertEquals("b", table.pick(0.999));
        assertEquals("b", table.pick(1.0));
        assertEquals("a", table.pick(-2.0));
        assertEquals("b", table.pick(7.0));
        // An empty table picks null.
        assertNull(new WeightedTable<String>().pick(0.5));
    }

    @Test
    void pickDistinctDrawsWithoutRepeatsFromRenormalisedRestAndLeavesTableUntouched() {
        WeightedTable<String> table = new WeightedTable<String>().add("a", 1).add("b", 1).add("c", 2);
        // Asking for 9 from three entries returns each of the three once.
        List<String> all = table.pickDistinct(9, RandomSource.create(7));
        assertEquals(3, all.size());
        assertTrue(all.containsAll(List.of("a", "b", "c")));
        // roll 0.3: 1.2 of 4 hits b, then 0.9 of the remaining 3 hits a
        RandomSource fixed = new RandomSource() {
            public double nextDouble() {
                return 0.3;
            }

            public int nextInt(int bound) {
                return 0;
            }
        };
        assertEquals(List.of("b", "a"), table.pickDistinct(2, fixed));
        // Drawing does not change the table's entries or total.
        assertEquals(List.of("a", "b", "c"), table.values());
        assertEquals(4, table.totalWeight());
        // A roll of 0.5 times 4 gives 2, past "a" (0 to 1) and "b" (1 to 2), so it lands in "c" (2
        // to 4).
        assertEquals("c", table.pick(0.5));
    }
}
