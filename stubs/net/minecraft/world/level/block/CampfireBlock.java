// Stand-in for the host (Minecraft): the campfire, lit or not.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class CampfireBlock extends Block {
    public static final BooleanProperty LIT = BooleanProperty.create("lit");

    public CampfireBlock() {
        // The default state is unlit here, where Minecraft's campfire defaults to lit.
        super(LIT);
    }
}
