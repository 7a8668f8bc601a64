// Stand-in for the host (Minecraft): the value of a result that carries nothing.
package net.minecraft.util;

public enum Unit {
    INSTANCE
}
