// Stand-in for the consent SDK's request parameters and their builder: a is the under-age tag.
package w3;

public final class a_2 {
    public boolean a;

    public a_2() {
    }

    public a_2(a_2 builder) {
        this.a = builder.a;
    }
}
