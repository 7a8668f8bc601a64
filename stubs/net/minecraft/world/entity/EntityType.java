// Stand-in for the host (Minecraft): a kind of entity and the factory that makes it.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
    private final EntityFactory<T> factory;
    private final MobCategory category;

    public EntityType(EntityFactory<T> factory, MobCategory category) {
        this.factory = factory;
        this.category = category;
    }

    public T create(Level level, EntitySpawnReason reason) {
        // The spawn reason is ignored here.
        return factory.create(this, level);
    }

    public MobCategory getCategory() {
        return category;
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
