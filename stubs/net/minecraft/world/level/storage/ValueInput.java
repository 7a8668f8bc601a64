// Stand-in for the host (Minecraft): where an object reads its saved values.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import java.util.Optional;

public interface ValueInput {
    /** Empty when key is missing or does not decode. */
    <T> Optional<T> read(String key, Codec<T> codec);

    Optional<ValueInput> child(String key);

    int getIntOr(String key, int defaultValue);

    String getStringOr(String key, String defaultValue);
}
