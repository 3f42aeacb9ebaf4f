// Stand-in for the consent SDK's provider: d() gives the value it was made with.
package w2;

public final class f0_2 {
    public final Object value;

    public f0_2(Object value) {
        this.value = value;
    }

    public final Object d() {
        return value;
    }
}
