/*
 * Turns NeoForge-style biome modifier JSON files shipped inside mods into changes made through
 * Fabric's biome modification API. Callers register a codec per modifier type id, and the first
 * registration also installs one Fabric modification over every biome. On Fabric's first callback,
 * each mod's data/<namespace>/neoforge/biome_modifier tree is scanned once, and each JSON file is
 * decoded with the codec named by its type field. Every decoded modifier then runs once per phase
 * for each biome.
 */
package com.mitavex.neoshim.neoforge.common.world;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.MapCodec;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.ModificationPhase;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderOwner;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Los {@code neoforge:biome_modifier} de los datapacks, traducidos a una llamada a la API de
 * modificación de biomas de Fabric.
 */
public final class BiomeModifiers {
    private static final Logger LOGGER = LoggerFactory.getLogger("mitavex-neoshim");
    /**
     * Maps the type id read from each file's type field to its codec; a type registered twice
     * keeps the later codec.
     */
    private static final Map<Identifier, MapCodec<? extends BiomeModifier>> CODECS = new ConcurrentHashMap<>();
    /**
     * Stays null until the first biome is modified, then holds a fixed list for the rest of the
     * run, so a codec registered after that never decodes any file.
     */
    private static List<BiomeModifier> loaded;
    /**
     * Set by the first registerCodec call so that only one Fabric modification is ever created.
     */
    private static boolean hooked;

    private BiomeModifiers() {}

    public static synchronized void registerCodec(
            final Identifier type, final MapCodec<? extends BiomeModifier> codec) {
        CODECS.put(type, codec);
        if (hooked) {
            return;
        }
        hooked = true;
        BiomeModifications.create(Identifier.fromNamespaceAndPath("nicktaleapi", "neoforge_biome_modifiers"))
                .add(
                        ModificationPhase.ADDITIONS,
                        selection -> true,
                        (selection, context) -> {
                    final ModifiableBiomeInfo.BiomeInfo.Builder builder = new ModifiableBiomeInfo.BiomeInfo.Builder(context);
                    // Phases form the outer loop, so every modifier finishes ADD for this biome
                    // before any of them sees REMOVE.
                    for (var phase : BiomeModifier.Phase.values()) {
                        for (var modifier : modifiers()) {
                            // Un modificador roto no debe romper a los demás: se registra el error y se sigue.
                            try {
                                // The registry access is passed as null, so an override of the
                                // four-argument overload gets no registries; the default overload
                                // drops it.
                                modifier.modify(null, selection.getBiomeHolder(), phase, builder);
                            } catch (final RuntimeException e) {
                                LOGGER.error("[NeoShim] Modificador de bioma fallo en {}", selection.getBiomeKey(), e);
                            }
                        }
                    }
                });
    }

    /**
     * The synchronized null check means concurrent biome callbacks cause at most one scan.
     */
    private static synchronized List<BiomeModifier> modifiers() {
        if (loaded == null) {
            loaded = load();
        }
        return loaded;
    }

    private static List<BiomeModifier> load() {
        final List<BiomeModifier> result = new ArrayList<>();
        final var ops = RegistryOps.create(JsonOps.INSTANCE, new LooseLookup());
        for (var mod : FabricLoader.getInstance().getAllMods()) {
            for (var root : mod.getRootPaths()) {
                final Path data = root.resolve("data");
                // Roots without a data directory are skipped, as are namespaces without a
                // neoforge/biome_modifier folder.
                if (!Files.isDirectory(data)) {
                    continue;
                }
                try (var namespaces = Files.list(data)) {
                    for (var ns : namespaces.toList()) {
                        final Path dir = ns.resolve("neoforge").resolve("biome_modifier");
                        if (!Files.isDirectory(dir)) {
                            continue;
                        }
                        try (var files = Files.walk(dir)) {
                            // Files.walk descends into subfolders, so nested files are loaded too;
                            // only names ending in .json are read.
                            for (var file : files.filter(p -> p.toString().endsWith(".json"))
                                    .toList()) {
                                decode(file, ops).ifPresent(result::add);
                            }
                        }
                    }
                } catch (final IOException e) {
                    // A listing error abandons the rest of this root, but modifiers already
                    // decoded from it stay in the result.
                    LOGGER.error("[NeoShim] No se pudieron leer los modificadores de bioma de {}", mod.getMetadata().getId(), e);
                }
            }
        }
        LOGGER.info("[NeoShim] {} modificadores de bioma de NeoForge", result.size());
        return result;
    }

    private static Optional<BiomeModifier> decode(final Path file, final RegistryOps<JsonElement> ops) {
        try (var reader = Files.newBufferedReader(file)) {
            final JsonElement json = JsonParser.parseReader(reader);
            // A file that is not a JSON object or has no type field throws here and is caught
            // below, giving an empty result.
            final Identifier type = Identifier.parse(
                    json.getAsJsonObject().get("type").getAsString());
            final MapCodec<? extends BiomeModifier> codec = CODECS.get(type);
            if (codec == null) {
                LOGGER.warn("[NeoShim] Tipo de modificador de bioma desconocido {} en {}", type, file);
                return Optional.empty();
            }
            // resultOrPartial logs the decode error yet still returns a partial result when the
            // codec yields one; map widens the wildcard type to BiomeModifier.
            return codec.codec()
                    .parse(ops, json)
                    .resultOrPartial(error -> LOGGER.error("[NeoShim] {}: {}", file, error))
                    .map(m -> m);
        } catch (final IOException | RuntimeException e) {
            LOGGER.error("[NeoShim] No se pudo leer {}", file, e);
            return Optional.empty();
        }
    }

    /**
     * Búsqueda que crea referencias sueltas por clave y tags vacíos, sin comprobar que existan en
     * ningún registro.
     */
    private static final class LooseLookup implements RegistryOps.RegistryInfoLookup {
        /**
         * Answers for every registry key, so decoding never fails for lack of a registry; each
         * call gets its own owner object.
         */
        @Override
        public <T> Optional<HolderGetter<T>> lookup(final ResourceKey<? extends Registry<? extends T>> registryKey) {
            final HolderOwner<T> owner = new HolderOwner<>() {};
            final HolderGetter<T> getter = new HolderGetter<>() {
                @Override
                public Optional<Holder.Reference<T>> get(final ResourceKey<T> key) {
                    // The stand-alone reference carries only its key, which is what Features.add
                    // reads through unwrapKey.
                    return Optional.of(Holder.Reference.createStandAlone(owner, key));
                }

                @Override
                public Optional<HolderSet.Named<T>> get(final TagKey<T> tag) {
                    // Every tag decodes to an empty named set, so anything read from a tag holds
                    // no entries.
                    return Optional.of(HolderSet.emptyNamed(owner, tag));
                }
            };
            return Optional.of(getter);
        }
    }
}
