// Stand-in for the host (Minecraft): extra codecs.
package net.minecraft.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;

public final class ExtraCodecs {
    /** Any tag, converted to and from the target format. */
    public static final Codec<Tag> NBT = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Tag input) {
            return DataResult.success(NbtOps.INSTANCE.convertTo(ops, input.copy()));
        }

        @Override
        public <T> DataResult<Tag> parse(DynamicOps<T> ops, T input) {
            return DataResult.success(ops.convertTo(NbtOps.INSTANCE, input));
        }
    };

    private ExtraCodecs() {
    }
}
