// Stand-in for the host (Minecraft): a named block state property.
package net.minecraft.world.level.block.state.properties;

public class Property<T> {
    private final String name;
    private final T defaultValue;

    protected Property(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public String getName() {
        return name;
    }

    public T defaultValue() {
        return defaultValue;
    }
}
