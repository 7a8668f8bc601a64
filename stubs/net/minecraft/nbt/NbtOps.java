// Stand-in for the host (Minecraft): DynamicOps over NBT tags.
package net.minecraft.nbt;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Handles only int, string and compound tags, where Minecraft's NbtOps covers every NBT tag type,
 * such as bytes, longs, doubles and lists.
 */
public final class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    private NbtOps() {
    }

    @Override
    public Tag createInt(int value) {
        return IntTag.valueOf(value);
    }

    @Override
    public Tag createString(String value) {
        return StringTag.valueOf(value);
    }

    @Override
    public Tag createMap(Map<Tag, Tag> map) {
        CompoundTag compound = new CompoundTag();
        map.forEach((key, value) -> compound.put(((StringTag) key).value(), value));
        return compound;
    }

    @Override
    public DataResult<Number> getNumberValue(Tag input) {
        if (input instanceof IntTag tag) {
            return DataResult.success(tag.value());
        }
        return DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<String> getStringValue(Tag input) {
        if (input instanceof StringTag tag) {
            return DataResult.success(tag.value());
        }
        return DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public DataResult<Tag> get(Tag input, String key) {
        if (input instanceof CompoundTag compound && compound.contains(key)) {
            return DataResult.success(compound.get(key));
        }
        return DataResult.error(() -> "No key " + key + " in " + input);
    }

    /** NBT to NBT gives input itself. */
    @Override
    @SuppressWarnings("unchecked")
    public <U> U convertTo(DynamicOps<U> outOps, Tag input) {
        if (outOps == this) {
            return (U) input;
        }
        if (input instanceof CompoundTag compound) {
            Map<U, U> map = new LinkedHashMap<>();
            for (String key : compound.keySet()) {
                map.put(outOps.createString(key), convertTo(outOps, compound.get(key)));
            }
            return outOps.createMap(map);
        }
        if (input instanceof IntTag tag) {
            return outOps.createInt(tag.value());
        }
        // Any tag that is not a compound or an int is cast to StringTag here, so another tag kind
        // throws instead of being converted.
        return outOps.createString(((StringTag) input).value());
    }
}
