package com.mitavex.neoshim;

import com.mojang.serialization.Codec;
import com.mitavex.neoshim.neoforge.common.util.ValueIOSerializable;

import java.util.function.Supplier;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/** Helpers de la E/S de datos por valores. */
public final class ValueIO {
    private ValueIO() {}

    /** Copia un compound NBT a un {@link ValueOutput} (para escritura de datos por valores). */
    public static void store(ValueOutput output, CompoundTag tag) {
        // Each top-level key is stored separately as raw NBT. An empty tag writes nothing.
        for (String key : tag.keySet()) {
            output.store(key, ExtraCodecs.NBT, tag.get(key));
        }
    }

    /** Escribe un hijo serializable bajo una clave (equivalente a putChild). */
    public static void putChild(ValueOutput output, String key, ValueIOSerializable child) {
        // The child writes into a nested output created under key.
        child.serialize(output.child(key));
    }

    /** Lee un hijo serializable desde una clave si existe (equivalente a readChild). */
    public static void readChild(ValueInput input, String key, ValueIOSerializable child) {
        // A missing key leaves child untouched, so it keeps whatever values it already had.
        input.child(key).ifPresent(child::deserialize);
    }

    /** Codec de un {@link ValueIOSerializable} con factoría: guarda el objeto como su compound NBT. */
    public static <T extends ValueIOSerializable> Codec<T> codec(Supplier<T> factory) {
        return CompoundTag.CODEC.xmap(
                tag -> {
                    // A fresh instance per decode. A factory that returned a shared object would
                    // have it overwritten on every decode.
                    T value = factory.get();
                    // No registries are available to the child here, and read problems are
                    // discarded.
                    value.deserialize(TagValueInput.create(ProblemReporter.DISCARDING, RegistryAccess.EMPTY, tag));
                    return value;
                },
                value -> {
                    // Written without context, so registry-based values have no registry access
                    // while encoding either.
                    TagValueOutput out = TagValueOutput.createWithoutContext(ProblemReporter.DISCARDING);
                    value.serialize(out);
                    return out.buildResult();
                });
    }
}
