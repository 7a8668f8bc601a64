// Stand-in for the host (Minecraft): the vanilla blocks the mod names.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class Blocks {
    public static final Block AIR = register("air", new Block());
    /**
     * This is a plain Block here, where Minecraft's lava is a liquid block.
     */
    public static final Block LAVA = register("lava", new Block());

    private Blocks() {
    }

    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, Identifier.withDefaultNamespace(name), block);
    }

    /** Joins a block to its item, as BlockItem does when it is made. */
    public static void bind(Block block, Item item) {
        block.item = item;
    }
}
