/*
 * Forwards particle provider registrations to a callback supplied when the event is created, and
 * keeps no state of its own.
 */
package com.mitavex.neoshim.neoforge.client.event;

import com.mitavex.neoshim.bus.api.Event;

import java.util.function.BiConsumer;

import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;

/**
 * Lets mods register particle providers.
 */
public class RegisterParticleProvidersEvent extends Event {
    /**
     * Stored with wildcards, so the link between a particle type and its registration is checked
     * only at the registerSpriteSet call.
     */
    private final BiConsumer<ParticleType<?>, SpriteParticleRegistration<?>> register;

    public RegisterParticleProvidersEvent(BiConsumer<ParticleType<?>, SpriteParticleRegistration<?>> register) {
        this.register = register;
    }

    /** Hands the type and its factory straight to the register callback. */
    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        register.accept(type, registration);
    }

    /** Builds a particle provider from the sprites of the particle type. */
    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        /**
         * Given the particle type's sprite set, returns the provider that makes its particles.
         */
        ParticleProvider<T> create(SpriteSet sprites);
    }
}
