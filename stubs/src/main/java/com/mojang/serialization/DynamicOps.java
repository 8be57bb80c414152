// Stand-in for DataFixerUpper's DynamicOps: reads and writes the values of one data format.
package com.mojang.serialization;

import java.util.stream.Stream;

public interface DynamicOps<T> {

    T createString(String value);

    DataResult<String> getStringValue(T input);

    T createInt(int value);

    DataResult<Number> getNumberValue(T input);

    T createList(Stream<T> input);

    DataResult<Stream<T>> getStream(T input);

    T emptyMap();

    DataResult<T> mergeToMap(T map, String key, T value);

    DataResult<T> get(T input, String key);

}
