package com.mitavex.neoshim.neoforge.entity;

import net.minecraft.network.RegistryFriendlyByteBuf;

/**
 * Datos adicionales para el cliente en el spawn de la entidad.
 */
public interface IEntityWithComplexSpawn {
    void writeSpawnData(RegistryFriendlyByteBuf buffer);

    /**
     * Read the fields in the same order that writeSpawnData wrote them.
     */
    void readSpawnData(RegistryFriendlyByteBuf additionalData);
}
