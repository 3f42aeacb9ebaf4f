// Stand-in for the ads SDK's start-up check: nothing to check.
package q2;

public final class a_2 {
    public static void f() {
    }
}
