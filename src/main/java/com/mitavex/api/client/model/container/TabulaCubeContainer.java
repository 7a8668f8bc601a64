/*
 * Builds a cube record, and its children recursively, from a Tabula JSON object, and requires
 * every key through TabulaModelContainer.member.
 */
package com.mitavex.api.client.model.container;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One cube of a Tabula model. Position is the rotation point, offset places the box from it,
 * rotation is in degrees as Tabula stores it.
 */
public record TabulaCubeContainer(String name, int[] dimensions, float[] position, float[] offset, float[] rotation,
								  int[] txOffset, boolean txMirror, List<TabulaCubeContainer> children) {
	public static TabulaCubeContainer fromJson(JsonObject json) {
		return new TabulaCubeContainer(
				TabulaModelContainer.member(json, "name").getAsString(),
				ints(json, "dimensions", 3),
				floats(json, "position"),
				floats(json, "offset"),
				floats(json, "rotation"),
				ints(json, "txOffset", 2),
				TabulaModelContainer.member(json, "txMirror").getAsBoolean(),
				listFromJson(TabulaModelContainer.member(json, "children")));
	}

	/**
	 * Each element must be a JSON object; Gson's getAsJsonArray and getAsJsonObject throw on any
	 * other shape.
	 */
	static List<TabulaCubeContainer> listFromJson(JsonElement element) {
		List<TabulaCubeContainer> cubes = new ArrayList<>();
		for (JsonElement cube : element.getAsJsonArray()) {
			cubes.add(fromJson(cube.getAsJsonObject()));
		}
		return cubes;
	}

	// A short array throws on the missing index.
	private static int[] ints(JsonObject json, String key, int size) {
		JsonArray array = TabulaModelContainer.member(json, key).getAsJsonArray();
		// Reads exactly size entries: dimensions reads 3 and txOffset reads 2, and any further
		// elements are ignored.
		int[] values = new int[size];
		for (int i = 0; i < size; i++) {
			values[i] = array.get(i).getAsInt();
		}
		return values;
	}

	private static float[] floats(JsonObject json, String key) {
		JsonArray array = TabulaModelContainer.member(json, key).getAsJsonArray();
		// Always three floats, one per axis; a rotation of [0, 90, 0] becomes {0f, 90f, 0f}, and
		// later entries are ignored.
		float[] values = new float[3];
		for (int i = 0; i < 3; i++) {
			values[i] = array.get(i).getAsFloat();
		}
		return values;
	}
}
