// Stand-in for the host (Minecraft): lookups of registry holders; the stand-in's provider looks nothing up.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
