// Stand-in for the consent SDK's form: application a, presenting activity holder b, form data d,
// WebView factory e, dialog f, WebView g, shown-once flag h, load callbacks i, dismissed
// listener j and lifecycle callbacks k.
package w2;

import android.app.Application;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class j_2 {
    public final Application a;
    public final b_2 b = new b_2();
    public final l_2 d;
    public final o e;
    public Dialog f;
    public n_2 g;
    public final AtomicBoolean h = new AtomicBoolean(false);
    public final AtomicReference<i_2> i = new AtomicReference<>();
    public final AtomicReference<w3.b_2> j = new AtomicReference<>();
    public final AtomicReference<h_2> k = new AtomicReference<>();

    public j_2(Application application, l_2 data) {
        this.a = application;
        this.d = data;
        this.e = new o(this);
    }
}
