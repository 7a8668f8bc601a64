package com.mitavex.neoshim;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;

/** Alias de claves de registro. */
public final class RegistryAliases {
    /**
     * Static helpers only. The add method below leaves the registry unchanged, so from never
     * resolves to to.
     */
    private RegistryAliases() {}

    /** Se acepta por compatibilidad con NeoForge. */
    public static <T> void add(Registry<T> registry, Identifier from, Identifier to) {
        // Sin efecto: el alias no se aplica al registry.
    }
}
