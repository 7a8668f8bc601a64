// Stand-in for the host (Minecraft): a value with its weight in a random pick.
package net.minecraft.util.random;

public record Weighted<T>(T value, int weight) {
}
