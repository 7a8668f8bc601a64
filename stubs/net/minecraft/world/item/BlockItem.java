// Stand-in for the host (Minecraft): the item that places a block; the block answers it from asItem.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        Blocks.bind(block, this);
    }

    public Block getBlock() {
        return block;
    }
}
