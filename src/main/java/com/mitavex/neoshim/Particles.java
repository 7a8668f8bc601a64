package com.mitavex.neoshim;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;

/** Helpers de tipos de partícula. */
public final class Particles {
    private Particles() {}

    /** Crea un {@link SimpleParticleType} (partículas sin parámetros), vía la API de Fabric. */
    public static SimpleParticleType simple(boolean alwaysShow) {
        // alwaysShow is passed straight to Fabric; this class adds no registration of its own.
        return FabricParticleTypes.simple(alwaysShow);
    }
}
