// Stand-in for the host (Minecraft): a creative inventory tab and the output its contents are built into.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

public class CreativeModeTab {
    private final List<ItemStack> displayItems = new ArrayList<>();

    public List<ItemStack> getDisplayItems() {
        // Nothing in this stub fills this list, where Minecraft builds it in buildContents.
        return displayItems;
    }

    public interface Output {
        void accept(ItemStack stack);
    }
}
