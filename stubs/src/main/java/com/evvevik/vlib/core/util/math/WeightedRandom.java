// Stand-in for VLib's WeightedRandom: picks an item with probability proportional to its weight.
package com.evvevik.vlib.core.util.math;

import java.util.List;
import java.util.Random;

public final class WeightedRandom {
    private WeightedRandom() { }

    /** Something with a weight. */
    public static class Item {
        public int getWeight() { return 0; }
    }

    public static int getTotalWeight(List<? extends Item> items) {
        int total = 0;
        for (Item i : items) total += i.getWeight();
        return total;
    }

    /** A random item, or null when the total weight is not positive. */
    public static <T extends Item> T getRandomItem(Random random, List<T> items) {
        int total = getTotalWeight(items);
        if (total <= 0) return null;
        int n = random.nextInt(total);
        for (T i : items) {
            n -= i.getWeight();
            if (n < 0) return i;
        }
        return null;
    }
}
