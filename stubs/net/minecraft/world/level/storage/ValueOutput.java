// Stand-in for the host (Minecraft): where an object writes its saved values.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

public interface ValueOutput {
    <T> void store(String key, Codec<T> codec, T value);

    /** A new nested output under key. */
    ValueOutput child(String key);

    void putInt(String key, int value);

    void putString(String key, String value);
}
