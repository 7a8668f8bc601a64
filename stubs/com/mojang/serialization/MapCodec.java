// Stand-in for the host (Mojang DataFixerUpper): a codec for some keys of a map, made by Codec.fieldOf.
package com.mojang.serialization;

public final class MapCodec<A> {
    private final Codec<A> codec;

    MapCodec(Codec<A> codec) {
        this.codec = codec;
    }

    /** Decodes from, and encodes to, the whole map. */
    public Codec<A> codec() {
        return codec;
    }
}
