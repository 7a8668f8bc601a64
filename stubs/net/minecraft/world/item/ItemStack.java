// Stand-in for the host (Minecraft): a count of an item with its components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);

    private final Item item;
    private int count;
    private DataComponentMap components = DataComponentMap.EMPTY;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public int getMaxStackSize() {
        // Reads only the item's default, ignoring any size set on this stack, where Minecraft
        // reads the stack's own max stack size component.
        return getItem().getDefaultMaxStackSize();
    }

    public DataComponentMap getComponents() {
        return components;
    }

    /** Sets one component value, as the game's data components do. */
    public void set(String component, Object value) {
        Map<String, Object> values = new HashMap<>(components.values());
        values.put(component, value);
        components = new DataComponentMap(Map.copyOf(values));
    }

    public ItemStack copy() {
        return copyWithCount(count);
    }

    public ItemStack copyWithCount(int count) {
        if (isEmpty()) {
            return EMPTY;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.components = components;
        return copy;
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        // Two empty stacks with different components differ here, where Minecraft counts any two
        // empty stacks as the same.
        return a.getItem() == b.getItem() && Objects.equals(a.components, b.components);
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
