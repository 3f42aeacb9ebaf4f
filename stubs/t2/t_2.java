// Stand-in for the ads SDK's background-load switch: off.
package t2;

public final class t_2 {
    public static final t_2 d = new t_2();

    public final Object c() {
        return Boolean.FALSE;
    }
}
