// Stand-in for the host (Minecraft): the data components of a stack, by name.
package net.minecraft.core.component;

import java.util.Map;

public record DataComponentMap(Map<String, Object> values) {
    public static final DataComponentMap EMPTY = new DataComponentMap(Map.of());
}
