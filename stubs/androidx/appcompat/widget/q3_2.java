// Stand-in for two compat/consent helpers that share this name: the share intent builder
// (context a, intent b, chooser title c, address lists d/e/f, streams g) and, from the consent
// SDK's builder and form data, the provider e of a new consent form.
package androidx.appcompat.widget;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import w2.f0_2;
import w2.j_2;
import w2.l_2;

public final class q3_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;

    public q3_2(Context context, int mode) {
        this.a = context;
        this.b = new Intent(Intent.ACTION_SEND);
    }

    public q3_2(w2.d_2 consent, l_2 formData) {
        this.e = new f0_2(new j_2(consent.a, formData));
    }

    /**
     * Puts the addresses under the given extra.
     */
    public final void a(String extra, ArrayList<String> addresses) {
        ((Intent) b).putExtra(extra, addresses.toArray(new String[0]));
    }
}
