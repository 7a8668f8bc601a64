/*
 * Pairs one entry's registry key with the supplier that makes its value. DeferredRegister calls
 * bind during a flush to make and store the value, and until then get throws with the entry's id.
 */
package com.mitavex.neoshim.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * A value of a {@link DeferredRegister}, made from its supplier when the register is flushed.
 */
public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceKey<R> key;
    private final Supplier<T> factory;
    private T value;

    public DeferredHolder(ResourceKey<R> key, Supplier<T> factory) {
        this.key = key;
        this.factory = factory;
    }

    /**
     * The registered value; asking before the register is flushed throws.
     */
    @Override
    public T get() {
        if (value == null) {
            throw new IllegalStateException("Registry object not present: " + key.identifier());
        }
        return value;
    }

    public ResourceKey<R> getKey() {
        return key;
    }

    public Identifier getId() {
        return key.identifier();
    }

    /**
     * Flush checks this so that a holder bound by an earlier flush is not made or registered a
     * second time.
     */
    boolean isBound() {
        return value != null;
    }

    /** Calls the supplier once, at the flush. */
    T bind() {
        value = factory.get();
        return value;
    }
}
