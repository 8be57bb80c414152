// Stand-in for DataFixerUpper's MapCodec: one named field of a map, read and written with a codec.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public final class MapCodec<A> {

    private final String name;
    private final Codec<A> codec;

    MapCodec(String name, Codec<A> codec) {
        this.name = name;
        this.codec = codec;
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    /**
     * Takes the map value itself, unlike DataFixerUpper, whose MapCodec decodes from a MapLike
     * view.
     */
    public <T> DataResult<A> decode(DynamicOps<T> ops, T map) {
        return ops.get(map, name).flatMap(value -> codec.parse(ops, value));
    }

    public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T map) {
        return codec.encodeStart(ops, input).flatMap(value -> ops.mergeToMap(map, name, value));
    }

}
