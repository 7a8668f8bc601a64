// Stand-in for the host (Mojang DataFixerUpper): DynamicOps over gson's JsonElement.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.Map;

public final class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    private JsonOps() {
    }

    @Override
    public JsonElement createInt(int value) {
        return new JsonPrimitive(value);
    }

    @Override
    public JsonElement createString(String value) {
        return new JsonPrimitive(value);
    }

    @Override
    public JsonElement createMap(Map<JsonElement, JsonElement> map) {
        JsonObject object = new JsonObject();
        map.forEach((key, value) -> object.add(key.getAsString(), value));
        return object;
    }

    @Override
    public DataResult<Number> getNumberValue(JsonElement input) {
        if (input instanceof JsonPrimitive primitive && primitive.isNumber()) {
            return DataResult.success(primitive.getAsNumber());
        }
        // Booleans fail here, whereas DataFixerUpper's JsonOps reads true as 1 and false as 0.
        return DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<String> getStringValue(JsonElement input) {
        if (input instanceof JsonPrimitive primitive && primitive.isString()) {
            return DataResult.success(primitive.getAsString());
        }
        return DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public DataResult<JsonElement> get(JsonElement input, String key) {
        if (input instanceof JsonObject object && object.has(key)) {
            return DataResult.success(object.get(key));
        }
        return DataResult.error(() -> "No key " + key + " in " + input);
    }

    /** Objects, numbers (as ints) and strings. */
    @Override
    public <U> U convertTo(DynamicOps<U> outOps, JsonElement input) {
        if (input instanceof JsonObject object) {
            Map<U, U> map = new LinkedHashMap<>();
            object.entrySet().forEach(e -> map.put(outOps.createString(e.getKey()), convertTo(outOps, e.getValue())));
            return outOps.createMap(map);
        }
        // Arrays and JSON null throw here, and booleans become strings, whereas DataFixerUpper's
        // JsonOps converts them as lists, booleans and empty values.
        JsonPrimitive primitive = input.getAsJsonPrimitive();
        return primitive.isNumber() ? outOps.createInt(primitive.getAsInt()) : outOps.createString(primitive.getAsString());
    }
}
