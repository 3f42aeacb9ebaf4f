// Stand-in for the consent SDK's form load callbacks: loaded listener a, failure listener b.
package w2;

import androidx.lifecycle.j0_2;

import w3.c_2;

public final class i_2 {
    public final c_2 a;
    public final j0_2 b;

    public i_2(c_2 loaded, j0_2 failed) {
        this.a = loaded;
        this.b = failed;
    }
}
