/*
 * Describes a mod's config as a tree of typed values. Builder tracks the current section path, a
 * pending comment and the values defined so far. build wraps that list into a ModConfigSpec and
 * links each value back to it. Each value starts at its default. set passes input through correct,
 * which maps null to the default and clamps ranged numbers, while parse turns raw data into the
 * value's type. save hands the owning spec to ConfigFiles.
 */
package com.mitavex.neoshim.neoforge.common;

import com.mitavex.neoshim.fml.config.ConfigFiles;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.apache.commons.lang3.tuple.Pair;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;
    /**
     * Set only by markLoaded and never cleared here.
     */
    private boolean loaded;

    private ModConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        // This is a read-only view over the builder's list; the comment map is stored as given.
        this.values = Collections.unmodifiableList(values);
        this.sectionComments = sectionComments;
    }

    public List<ConfigValue<?>> values() {
        return values;
    }

    public Map<List<String>, String> sectionComments() {
        return sectionComments;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void markLoaded() {
        loaded = true;
    }

    public static class Builder {
        /**
         * Current section path: push appends segments to the end and pop removes them from the
         * end.
         */
        private final Deque<String> path = new ArrayDeque<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        /**
         * Pending comment, used by the next push as a section comment or by the next define, then
         * cleared so it does not carry over.
         */
        private String comment;

        public Builder comment(String... lines) {
            this.comment = String.join("\n", lines);
            return this;
        }

        public Builder translation(String ignored) {
            return this;
        }

        public Builder worldRestart() {
            return this;
        }

        public Builder gameRestart() {
            return this;
        }

        public Builder push(String name) {
            // A dotted name adds one segment per part, so undoing push("a.b") takes pop(2).
            for (String part : name.split("\\.")) {
                path.addLast(part);
            }
            if (comment != null) {
                // The comment is keyed by the full path after all parts, for example [a, b] for
                // push("a.b"). List.copyOf takes a snapshot because path keeps changing.
                sectionComments.put(List.copyOf(path), comment);
                comment = null;
            }
            return this;
        }

        public Builder push(List<String> names) {
            // Each name goes through push(String), so dotted names are split too. A pending
            // comment attaches only to the path after the first name.
            names.forEach(this::push);
            return this;
        }

        public Builder pop() {
            return pop(1);
        }

        public Builder pop(int count) {
            for (int i = 0; i < count; i++) {
                // removeLast throws NoSuchElementException when popping more sections than were
                // pushed.
                path.removeLast();
            }
            return this;
        }

        private List<String> key(String name) {
            // Path [general, limits] with name max gives [general, limits, max].
            List<String> key = new ArrayList<>(path);
            key.add(name);
            return key;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            // Clearing the comment here keeps a comment meant for one value from reaching the
            // next.
            comment = null;
            return value;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(key(name), comment, defaultValue));
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            return add(new ConfigValue<>(key(name), comment, defaultValue));
        }

        public <T> ConfigValue<T> define(String name, T defaultValue, Predicate<Object> validator) {
            return define(name, defaultValue);
        }

        public <T> ConfigValue<T> define(String name, Supplier<T> defaultValue, Predicate<Object> validator) {
            return define(name, defaultValue.get());
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(key(name), comment, defaultValue, min, max));
        }

        public LongValue defineInRange(String name, long defaultValue, long min, long max) {
            return add(new LongValue(key(name), comment, defaultValue, min, max));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(key(name), comment, defaultValue, min, max));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max, Class<Integer> ignored) {
            return defineInRange(name, defaultValue, min, max);
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max, Class<Double> ignored) {
            return defineInRange(name, defaultValue, min, max);
        }

        public LongValue defineInRange(String name, long defaultValue, long min, long max, Class<Long> ignored) {
            return defineInRange(name, defaultValue, min, max);
        }

        public <E extends Enum<E>> EnumValue<E> defineEnum(String name, E defaultValue) {
            return add(new EnumValue<>(key(name), comment, defaultValue));
        }

        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> defaultValue, Predicate<Object> ignored) {
            return add(new ConfigValue<>(key(name), comment, defaultValue));
        }

        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> defaultValue, Supplier<T> ignored, Predicate<Object> validator) {
            return defineList(name, defaultValue, validator);
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> defaultValue, Supplier<T> ignored, Predicate<Object> validator) {
            return defineList(name, defaultValue, validator);
        }

        public ModConfigSpec build() {
            ModConfigSpec spec = new ModConfigSpec(values, sectionComments);
            // Only values defined before this call get their spec link, which save relies on.
            for (ConfigValue<?> value : values) {
                value.spec = spec;
            }
            return spec;
        }

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            // The consumer defines values on this builder and returns its own holder object, which
            // is paired with the built spec.
            T result = consumer.apply(this);
            return Pair.of(result, build());
        }
    }

    /**
     * Holds one setting's path, comment, default and current value; Builder.build sets the spec
     * field.
     */
    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final String comment;
        private final T defaultValue;
        /**
         * volatile, so a value stored by set on one thread is seen by get on another.
         */
        private volatile T value;
        ModConfigSpec spec;

        ConfigValue(List<String> path, String comment, T defaultValue) {
            // Copied so later changes to the builder's path do not alter this value's path.
            this.path = List.copyOf(path);
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        public List<String> getPath() {
            return path;
        }

        public String comment() {
            return comment;
        }

        @Override
        public T get() {
            return value;
        }

        public T getAsDefault() {
            return defaultValue;
        }

        public T getDefault() {
            return defaultValue;
        }

        public void set(T value) {
            // Goes through correct, so null becomes the default and ranged subclasses clamp the
            // value.
            this.value = correct(value);
        }

        public void save() {
            ConfigFiles.save(spec);
        }

        public T correct(T candidate) {
            return candidate == null ? defaultValue : candidate;
        }

        /**
         * Picks a conversion from the runtime type of the default. Numbers are narrowed, so 3.7
         * for an Integer setting gives 3, and non-Number input for a numeric setting throws
         * ClassCastException. Text becomes a boolean true only for "true" in any letter case, so
         * "yes" gives false. The result is not clamped; clamping happens only in set.
         */
        @SuppressWarnings("unchecked")
        public T parse(Object raw) {
            if (defaultValue instanceof Boolean) {
                return raw instanceof Boolean b ? (T) b : (T) Boolean.valueOf(String.valueOf(raw));
            }
            if (defaultValue instanceof Integer) {
                return (T) Integer.valueOf(((Number) raw).intValue());
            }
            if (defaultValue instanceof Long) {
                return (T) Long.valueOf(((Number) raw).longValue());
            }
            if (defaultValue instanceof Double) {
                return (T) Double.valueOf(((Number) raw).doubleValue());
            }
            if (defaultValue instanceof Float) {
                return (T) Float.valueOf(((Number) raw).floatValue());
            }
            if (defaultValue instanceof String) {
                return (T) String.valueOf(raw);
            }
            if (defaultValue instanceof List<?>) {
                // A single non-list value becomes a one-element list.
                return raw instanceof List<?> list ? (T) list : (T) List.of(raw);
            }
            // Other types are cast unchecked, so a type mismatch surfaces only where the value is
            // used.
            return (T) raw;
        }

        public String range() {
            // null means the value has no range; the numeric subclasses return "min ~ max".
            return null;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, String comment, boolean defaultValue) {
            super(path, comment, defaultValue);
        }

        public boolean getAsBoolean() {
            // Unboxing cannot meet null, because the default is a primitive and set maps null back
            // to it.
            return get();
        }

        public boolean isTrue() {
            return get();
        }

        public boolean isFalse() {
            return !get();
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(List<String> path, String comment, int defaultValue, int min, int max) {
            super(path, comment, defaultValue);
            this.min = min;
            this.max = max;
        }

        public int getAsInt() {
            return get();
        }

        @Override
        public Integer correct(Integer candidate) {
            // With min 1 and max 10, an input of 15 becomes min(10,15)=10 then max(1,10)=10, and
            // -3 becomes 1.
            return candidate == null ? getDefault() : Math.max(min, Math.min(max, candidate));
        }

        @Override
        public String range() {
            return min + " ~ " + max;
        }
    }

    public static class LongValue extends ConfigValue<Long> {
        private final long min;
        private final long max;

        LongValue(List<String> path, String comment, long defaultValue, long min, long max) {
            super(path, comment, defaultValue);
            this.min = min;
            this.max = max;
        }

        public long getAsLong() {
            return get();
        }

        @Override
        public Long correct(Long candidate) {
            return candidate == null ? getDefault() : Math.max(min, Math.min(max, candidate));
        }

        @Override
        public String range() {
            return min + " ~ " + max;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private final double min;
        private final double max;

        DoubleValue(List<String> path, String comment, double defaultValue, double min, double max) {
            super(path, comment, defaultValue);
            this.min = min;
            this.max = max;
        }

        public double getAsDouble() {
            return get();
        }

        @Override
        public Double correct(Double candidate) {
            // NaN is replaced with the default because Math.min and Math.max would pass NaN
            // through unclamped.
            return candidate == null || candidate.isNaN() ? getDefault() : Math.max(min, Math.min(max, candidate));
        }

        @Override
        public String range() {
            return min + " ~ " + max;
        }
    }

    public static class EnumValue<E extends Enum<E>> extends ConfigValue<E> {
        EnumValue(List<String> path, String comment, E defaultValue) {
            super(path, comment, defaultValue);
        }

        @Override
        public E parse(Object raw) {
            try {
                // getDeclaringClass gives the enum type even for constants that have their own
                // body. Names match case-sensitively, so "easy" fails for a constant named EASY.
                return Enum.valueOf(getDefault().getDeclaringClass(), String.valueOf(raw));
            } catch (IllegalArgumentException wrong) {
                // An unknown name returns the default instead of throwing.
                return getDefault();
            }
        }
    }
}
