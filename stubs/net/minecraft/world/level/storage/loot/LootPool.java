// Stand-in for the host (Minecraft): a pool of a loot table; the stand-in holds no entries.
package net.minecraft.world.level.storage.loot;

public final class LootPool {
    private LootPool() {
    }

    public static Builder lootPool() {
        return new Builder();
    }

    public static final class Builder {
        public LootPool build() {
            return new LootPool();
        }
    }
}
