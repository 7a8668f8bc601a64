/*
 * Parses a Tabula model from a UTF-8 JSON stream into a TabulaModelContainer via one shared
 * instance.
 */
package com.mitavex.api.client.model;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitavex.api.client.model.container.TabulaModelContainer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

public final class TabulaModelHandler {
	public static final TabulaModelHandler INSTANCE = new TabulaModelHandler();

	private TabulaModelHandler() {
	}

	public TabulaModelContainer loadTabulaModel(InputStream jsonStream) throws IOException {
		Objects.requireNonNull(jsonStream, "jsonStream");

		// Try-with-resources closes the caller's stream, even when parsing fails.
		try (InputStream input = jsonStream; InputStreamReader reader = new InputStreamReader(input, StandardCharsets.UTF_8)) {
			JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
			return TabulaModelContainer.fromJson(root);
		} catch (RuntimeException exception) {
			// Malformed JSON, a non-object root or runtime failures in fromJson become one checked
			// IOException.
			throw new IOException("Invalid Tabula model JSON", exception);
		}
	}
}
