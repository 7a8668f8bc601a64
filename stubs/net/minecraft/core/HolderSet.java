// Stand-in for the host (Minecraft): a set of holders, such as the values of a tag.
package net.minecraft.core;

import net.minecraft.tags.TagKey;

public interface HolderSet<T> {
    /** The set of a tag that no values are bound to. */
    static <T> Named<T> emptyNamed(HolderOwner<T> owner, TagKey<T> key) {
        return new Named<>(owner, key);
    }

    record Named<T>(HolderOwner<T> owner, TagKey<T> key) implements HolderSet<T> {
    }
}
