// Stand-in for the host (Minecraft): a ValueInput that reads from a CompoundTag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.util.ProblemReporter;

public final class TagValueInput implements ValueInput {
    private final CompoundTag input;

    private TagValueInput(CompoundTag input) {
        this.input = input;
    }

    /** Values are decoded with plain NbtOps; registries are not consulted. */
    public static ValueInput create(ProblemReporter problemReporter, RegistryAccess registries, CompoundTag input) {
        return new TagValueInput(input);
    }

    @Override
    public <T> Optional<T> read(String key, Codec<T> codec) {
        if (!input.contains(key)) {
            return Optional.empty();
        }
        // A decode failure is dropped silently, where Minecraft reports it to the ProblemReporter.
        return codec.parse(NbtOps.INSTANCE, input.get(key)).result();
    }

    @Override
    public Optional<ValueInput> child(String key) {
        return input.get(key) instanceof CompoundTag child ? Optional.of(new TagValueInput(child)) : Optional.empty();
    }

    @Override
    public int getIntOr(String key, int defaultValue) {
        return input.getInt(key).orElse(defaultValue);
    }

    @Override
    public String getStringOr(String key, String defaultValue) {
        return input.getString(key).orElse(defaultValue);
    }
}
