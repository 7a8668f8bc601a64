// Stand-in for the host (Minecraft): an int drawn from a range.
package net.minecraft.util.valueproviders;

public abstract class IntProvider {
    public abstract int getMinValue();

    public abstract int getMaxValue();
}
