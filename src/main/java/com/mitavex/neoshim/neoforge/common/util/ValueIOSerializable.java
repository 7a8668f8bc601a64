package com.mitavex.neoshim.neoforge.common.util;

import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Serialización con el formato de guardado por valores ({@code ValueInput}/{@code ValueOutput}).
 */
public interface ValueIOSerializable {
    /**
     * serialize writes this object's state and deserialize reads it back; the two are meant to be
     * used as a pair.
     */
    void serialize(ValueOutput output);

    void deserialize(ValueInput input);
}
