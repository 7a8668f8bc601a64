// Stand-in for the host (Minecraft): a ValueOutput that writes into a CompoundTag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.util.ProblemReporter;

public final class TagValueOutput implements ValueOutput {
    private final CompoundTag output;

    private TagValueOutput(CompoundTag output) {
        this.output = output;
    }

    public static TagValueOutput createWithoutContext(ProblemReporter problemReporter) {
        return new TagValueOutput(new CompoundTag());
    }

    /** A value that fails to encode is not written. */
    @Override
    public <T> void store(String key, Codec<T> codec, T value) {
        // Encode errors are not reported, where Minecraft passes them to the ProblemReporter.
        codec.encodeStart(NbtOps.INSTANCE, value).result().ifPresent(tag -> output.put(key, tag));
    }

    @Override
    public ValueOutput child(String key) {
        CompoundTag child = new CompoundTag();
        output.put(key, child);
        return new TagValueOutput(child);
    }

    @Override
    public void putInt(String key, int value) {
        output.putInt(key, value);
    }

    @Override
    public void putString(String key, String value) {
        output.putString(key, value);
    }

    public CompoundTag buildResult() {
        return output;
    }
}
