// Stand-in for the consent SDK's form loader: a provides the form builder, b holds the form data,
// empty unless a test sets it.
package w2;

import androidx.appcompat.widget.b0_2;

import java.util.concurrent.atomic.AtomicReference;

public final class k_2 {
    public final f0_2 a;
    public final AtomicReference<l_2> b = new AtomicReference<>();

    public k_2(d_2 consent) {
        this.a = new f0_2(new b0_2(consent));
    }
}
