// Stand-in for the ads SDK's ad error, with its message b.
package x1;

public final class a_2 {
    public final String b;

    public a_2(String message) {
        this.b = message;
    }
}
