/*
 * A float-array copy helper that delegates to Arrays.copyOf, which throws on a negative length.
 */
package arrays;

import java.util.Arrays;

public final class ArrayHelper {
    /**
     * A copy of the first length values; a longer length pads with zeros.
     */
    public static float[] copyOf(float[] original, int length) {
        return Arrays.copyOf(original, length);
    }
}
