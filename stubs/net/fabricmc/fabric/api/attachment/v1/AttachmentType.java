// Stand-in for the host (Fabric API): a kind of data attached to entities, optionally saved with a codec and copied on death.
package net.fabricmc.fabric.api.attachment.v1;

import java.util.function.Supplier;

import com.mojang.serialization.Codec;

import net.minecraft.resources.Identifier;

public record AttachmentType<A>(Identifier identifier, Codec<A> persistenceCodec, Supplier<A> initializer,
        boolean copyOnDeath) {
}
