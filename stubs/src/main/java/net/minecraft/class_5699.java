// Stand-in for Minecraft's Codecs (intermediary class_5699): a whole number above 0.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

/**
 * Writes or reads an integer only if it is above zero; zero or less gives an error result.
 */
public final class class_5699 {

    public static final Codec<Integer> field_33442 = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Integer input) {
            return checkPositive(input).map(ops::createInt);
        }

        @Override
        public <T> DataResult<Integer> parse(DynamicOps<T> ops, T input) {
            return ops.getNumberValue(input).map(Number::intValue).flatMap(class_5699::checkPositive);
        }
    };

    private static DataResult<Integer> checkPositive(Integer value) {
        return value > 0 ? DataResult.success(value) : DataResult.error(() -> "Value must be positive: " + value);
    }

}
