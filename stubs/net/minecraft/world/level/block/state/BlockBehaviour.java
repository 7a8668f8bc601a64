// Stand-in for the host (Minecraft): the shared behaviour of blocks and their states.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.PushReaction;

public abstract class BlockBehaviour {
    protected PushReaction pushReaction = PushReaction.NORMAL;

    public abstract static class BlockStateBase {
        private final Block block;
        private final Map<Property<?>, Object> values;

        protected BlockStateBase(Block block, Map<Property<?>, Object> values) {
            this.block = block;
            this.values = values;
        }

        public Block getBlock() {
            return block;
        }

        public boolean is(Block other) {
            return block == other;
        }

        public boolean is(TagKey<Block> tag) {
            return BuiltInRegistries.BLOCK.isInTag(tag, block);
        }

        @SuppressWarnings("unchecked")
        public <T> T getValue(Property<T> property) {
            if (!values.containsKey(property)) {
                throw new IllegalArgumentException("Cannot get property " + property.getName() + " as it does not exist in " + block);
            }
            return (T) values.get(property);
        }

        public <T> BlockState setValue(Property<T> property, T value) {
            // Always builds a new state and adds an absent property, where Minecraft throws for an
            // absent property and keeps one shared state per combination of values.
            Map<Property<?>, Object> copy = new HashMap<>(values);
            copy.put(property, value);
            return new BlockState(block, copy);
        }

        public PushReaction getPistonPushReaction() {
            return ((BlockBehaviour) block).pushReaction;
        }
    }
}
