// Stand-in for the host (Mojang DataFixerUpper): how to build and read one data format (JSON, NBT).
package com.mojang.serialization;

import java.util.Map;

public interface DynamicOps<T> {
    T createInt(int value);

    T createString(String value);

    /** Keys are strings of this format. */
    T createMap(Map<T, T> map);

    DataResult<Number> getNumberValue(T input);

    DataResult<String> getStringValue(T input);

    /** The value under key in a map. */
    DataResult<T> get(T input, String key);

    /** Rebuilds input in another format, value by value. */
    <U> U convertTo(DynamicOps<U> outOps, T input);
}
