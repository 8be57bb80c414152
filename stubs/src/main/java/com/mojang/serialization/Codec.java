// Stand-in for DataFixerUpper's Codec: encodes a value to a data format and parses it back, answering an error
// result where the data doesn't fit.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public interface Codec<A> {

    Codec<String> STRING = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, String input) {
            return DataResult.success(ops.createString(input));
        }

        @Override
        public <T> DataResult<String> parse(DynamicOps<T> ops, T input) {
            return ops.getStringValue(input);
        }
    };

    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);

    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    default Codec<List<A>> listOf() {
        Codec<A> element = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<A> input) {
                return all(input, value -> element.encodeStart(ops, value)).map(values -> ops.createList(values.stream()));
            }

            @Override
            public <T> DataResult<List<A>> parse(DynamicOps<T> ops, T input) {
                // One failing element fails the whole list here with no partial result, whereas
                // DataFixerUpper's list codec keeps the elements that did decode.
                return ops.getStream(input).flatMap(values -> all(values.toList(), value -> element.parse(ops, value)));
            }
        };
    }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this);
    }

    /**
     * The results of the function on each value, or the first error.
     */
    private static <X, Y> DataResult<List<Y>> all(List<X> values, Function<X, DataResult<Y>> function) {
        DataResult<List<Y>> results = DataResult.success(new ArrayList<>());
        for (X value : values) {
            results = results.flatMap(list -> function.apply(value).map(result -> {
                list.add(result);
                return list;
            }));
        }
        return results;
    }

}
