/*
 * Builds tag keys for the item and block registries and makes recipe types that identify
 * themselves by their id.
 */
package com.mitavex.neoshim.neoforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;

public final class TagHooks {
    private TagHooks() {
    }

    public static TagKey<Item> item(Identifier id) {
        return TagKey.create(Registries.ITEM, id);
    }

    public static TagKey<Block> block(Identifier id) {
        return TagKey.create(Registries.BLOCK, id);
    }

    public static <T extends Recipe<?>> RecipeType<T> recipeType(Identifier id) {
        // Each call returns a new anonymous instance that does not override equals. Two calls with
        // the same id therefore give objects that compare unequal.
        return new RecipeType<>() {
            @Override
            public String toString() {
                return id.toString();
            }
        };
    }
}
