/*
 * Two static int arrays, of four and ten values, shared for other classes to read.
 */
package app.earphones;

public abstract class ResourceIds {
    public static final int[] colorAttrs = {2130969315, 2130969328, 2130969469, 2130969470};

    public static final int[] styleAttrs = {2130968633, 2130969093, 2130969259, 2130969320, 2130969324, 2130969333,
            2130969490, 2130969495, 2130969497, 2130969728};
}
