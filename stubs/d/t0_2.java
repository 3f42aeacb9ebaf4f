// Stand-in for the ads SDK's ad request builder.
package d;

public final class t0_2 {
    public final int mode;

    public t0_2(int mode) {
        this.mode = mode;
    }
}
