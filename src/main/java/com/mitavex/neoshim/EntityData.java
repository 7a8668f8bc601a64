/*
 * Gives each entity a CompoundTag stored as a Fabric attachment; the tag is saved with
 * CompoundTag.CODEC and an empty one is created on first access.
 */
package com.mitavex.neoshim;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;

public final class EntityData {
    private static final AttachmentType<CompoundTag> TYPE = AttachmentRegistry.create(
            Identifier.fromNamespaceAndPath("nicktaleapi", "persistent_data"),
            builder -> builder.persistent(CompoundTag.CODEC).initializer(CompoundTag::new));

    private EntityData() {}

    public static CompoundTag of(Entity entity) {
        return entity.getAttachedOrCreate(TYPE);
    }
}
