/*
 * Parses the top level of a Tabula model JSON and hands the cube list to TabulaCubeContainer;
 * member is the shared check for required keys.
 */
package com.mitavex.api.client.model.container;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.List;

/**
 * A parsed Tabula model file: name, author, texture size and the root cubes.
 */
public record TabulaModelContainer(String modelName, String authorName, int textureWidth, int textureHeight,
								   List<TabulaCubeContainer> cubes) {
	public static TabulaModelContainer fromJson(JsonObject json) {
		return new TabulaModelContainer(
				member(json, "modelName").getAsString(),
				member(json, "authorName").getAsString(),
				member(json, "textureWidth").getAsInt(),
				member(json, "textureHeight").getAsInt(),
				TabulaCubeContainer.listFromJson(member(json, "cubes")));
	}

	/** A missing key throws, so a malformed file fails to load. */
	static JsonElement member(JsonObject json, String key) {
		JsonElement element = json.get(key);
		// Only an absent key is caught here; an explicit JSON null comes back as JsonNull, which
		// passes this check and fails later in its getAs call.
		if (element == null) {
			throw new JsonParseException("Missing \"" + key + "\"");
		}
		return element;
	}
}
