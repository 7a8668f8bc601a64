// Stand-in for the host (Minecraft): a loot table and the builder its pools are added to.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

public final class LootTable {
    private final List<LootPool> pools;

    private LootTable(List<LootPool> pools) {
        this.pools = pools;
    }

    public static Builder lootTable() {
        return new Builder();
    }

    public List<LootPool> getPools() {
        return pools;
    }

    public static final class Builder {
        private final List<LootPool> pools = new ArrayList<>();

        public Builder pool(LootPool pool) {
            pools.add(pool);
            return this;
        }

        public LootTable build() {
            return new LootTable(List.copyOf(pools));
        }
    }
}
