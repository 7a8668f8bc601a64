package com.mitavex.api.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.function.DoubleSupplier;

import net.minecraft.util.RandomSource;

/** Weighted random picker: the one place probability math lives so every pool behaves the same. */
public final class WeightedTable<T> {
    private final List<T> values = new ArrayList<>();
    private final List<Double> weights = new ArrayList<>();
    /**
     * This is the sum of the stored weights and is kept in step with weights on every add and
     * removal.
     */
    private double total;

    /** Adds a value with a positive finite weight; entries with no possible selection probability are ignored. */
    public WeightedTable<T> add(T value, double weight) {
        // Zero, negative, NaN and infinite weights are rejected, so every stored weight is
        // positive and finite.
        if (weight > 0 && Double.isFinite(weight)) {
            values.add(value);
            weights.add(weight);
            total += weight;
        }
        return this;
    }

    public boolean isEmpty() { return values.isEmpty(); }

    public int size() { return values.size(); }

    public double totalWeight() { return total; }

    /** Immutable view of inserted values; duplicate values remain distinct pool entries. */
    public List<T> values() { return Collections.unmodifiableList(values); }

    /** Probability in {@code [0,1]} for one value. Equal objects/entries are aggregated by {@link Objects#equals}. */
    public double chance(T value) {
        double w = 0;
        for (int i = 0; i < values.size(); i++) {
            if (Objects.equals(values.get(i), value)) w += weights.get(i);
        }
        // Duplicates add up: "a" added with weights 1 and 3, plus "b" with 4, gives chance("a") =
        // 0.5.
        return total <= 0 ? 0 : w / total;
    }

    /** Pick by a {@code [0,1)} roll — inject a roll for deterministic tests or shared randomness. */
    public T pick(double roll) {
        // An empty table returns null rather than throwing.
        if (values.isEmpty()) return null;
        return values.get(indexOf(roll));
    }

    public T pick(RandomSource random) {
        return pick(random.nextDouble());
    }

    public T pick(DoubleSupplier random) {
        return pick(random.getAsDouble());
    }

    /** Draws up to {@code count} DISTINCT entries (no repeats) without mutating this table. */
    public List<T> pickDistinct(int count, RandomSource random) {
        WeightedTable<T> rest = this.copy();
        List<T> out = new ArrayList<>();
        while (out.size() < count && !rest.isEmpty()) {
            int i = rest.indexOf(random.nextDouble());
            // Removing the drawn entry and its weight renormalises the rest, so that entry cannot
            // be drawn again. Equal values added separately can still both appear.
            out.add(rest.values.remove(i));
            rest.total -= rest.weights.remove(i);
        }
        return out;
    }

    public WeightedTable<T> copy() {
        WeightedTable<T> c = new WeightedTable<>();
        c.values.addAll(values);
        c.weights.addAll(weights);
        c.total = total;
        return c;
    }

    private int indexOf(double roll) {
        // Clamp the roll just below 1 so the target always lands inside the total weight.
        double target = Math.min(Math.max(roll, 0), 0.999999999) * total;
        for (int i = 0; i < values.size(); i++) {
            // For example, with weights 1 and 3 (total 4), roll 0.5 gives target 2, which first
            // goes negative at the second entry, so index 1 is picked.
            target -= weights.get(i);
            if (target < 0) return i;
        }
        return values.size() - 1; // floating-point edge: fall back to the last entry
    }
}
