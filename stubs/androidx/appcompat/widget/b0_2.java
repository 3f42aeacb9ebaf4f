// Stand-in for the consent SDK's form builder: its component d and the form data e.
package androidx.appcompat.widget;

public final class b0_2 {
    public final w2.d_2 d;
    public w2.l_2 e;

    public b0_2(w2.d_2 consent) {
        this.d = consent;
    }
}
