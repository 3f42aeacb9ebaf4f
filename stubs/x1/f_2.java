// Stand-in for the ads SDK's ad request, built from its builder a.
package x1;

import d.t0_2;

public final class f_2 {
    public final t0_2 a;

    public f_2(t0_2 builder) {
        this.a = builder;
    }
}
