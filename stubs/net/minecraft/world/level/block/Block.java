// Stand-in for the host (Minecraft): a block type with its state properties.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block extends BlockBehaviour implements ItemLike {
    private final BlockState defaultState;
    Item item = Items.AIR;

    /**
     * Minecraft's Block takes behaviour properties and builds its states through a state
     * definition, while here each state property simply starts at its default value.
     */
    public Block(Property<?>... properties) {
        Map<Property<?>, Object> values = new HashMap<>();
        for (Property<?> property : properties) {
            values.put(property, property.defaultValue());
        }
        this.defaultState = new BlockState(this, values);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    @Override
    public Item asItem() {
        return item;
    }
}
