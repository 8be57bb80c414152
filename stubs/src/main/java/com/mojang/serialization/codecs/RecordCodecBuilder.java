// Stand-in for DataFixerUpper's RecordCodecBuilder: a codec for an object written as a map of its fields.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * One field of O with the value F, or, once applied, the whole of O.
 */
public abstract class RecordCodecBuilder<O, F> {

    abstract <T> DataResult<F> decode(DynamicOps<T> ops, T map);

    abstract <T> DataResult<T> encode(O object, DynamicOps<T> ops, T map);

    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, O input) {
                return record.encode(input, ops, ops.emptyMap());
            }

            @Override
            public <T> DataResult<O> parse(DynamicOps<T> ops, T input) {
                return record.decode(ops, input);
            }
        };
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>() {
            @Override
            <T> DataResult<F> decode(DynamicOps<T> ops, T map) {
                return codec.decode(ops, map);
            }

            @Override
            <T> DataResult<T> encode(O object, DynamicOps<T> ops, T map) {
                return codec.encode(getter.apply(object), ops, map);
            }
        };
    }

    /**
     * Only groups of one or two fields exist here; DataFixerUpper's Instance groups up to sixteen.
     */
    public static final class Instance<O> {

        public <F1> P1<O, F1> group(RecordCodecBuilder<O, F1> f1) {
            return new P1<>(f1);
        }

        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
            return new P2<>(f1, f2);
        }

    }

    public record P1<O, F1>(RecordCodecBuilder<O, F1> f1) {

        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function<F1, O> function) {
            return new RecordCodecBuilder<>() {
                @Override
                <T> DataResult<O> decode(DynamicOps<T> ops, T map) {
                    return f1.decode(ops, map).map(function);
                }

                @Override
                <T> DataResult<T> encode(O object, DynamicOps<T> ops, T map) {
                    return f1.encode(object, ops, map);
                }
            };
        }

    }

    public record P2<O, F1, F2>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {

        public RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<F1, F2, O> function) {
            return new RecordCodecBuilder<>() {
                @Override
                <T> DataResult<O> decode(DynamicOps<T> ops, T map) {
                    // Stops at the first field that fails, so a bad first field hides any error in
                    // the second, whereas DataFixerUpper decodes every field and joins their
                    // messages.
                    return f1.decode(ops, map).flatMap(a -> f2.decode(ops, map).map(b -> function.apply(a, b)));
                }

                @Override
                <T> DataResult<T> encode(O object, DynamicOps<T> ops, T map) {
                    return f1.encode(object, ops, map).flatMap(withF1 -> f2.encode(object, ops, withF1));
                }
            };
        }

    }

}
