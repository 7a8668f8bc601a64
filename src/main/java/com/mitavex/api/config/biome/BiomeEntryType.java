/*
 * Enumerates two kinds of biome entry: a biome tag or a registry name.
 */
package com.mitavex.api.config.biome;

public enum BiomeEntryType { BIOME_TAG, REGISTRY_NAME }
