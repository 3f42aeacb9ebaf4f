// Stand-in for the compat library's alert dialog builder, building a framework AlertDialog from
// its parameters: title d, message f, positive g/h, negative i/j, cancelable k, items m/o, view p.
package d;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class k_2 {
    public final g_2 d_3;

    public k_2(Context context) {
        this.d_3 = new g_2(context);
    }

    public final void g(CharSequence title) {
        d_3.d = title;
    }

    public final void f(int textId, DialogInterface.OnClickListener listener) {
        d_3.g = d_3.a.getText(textId);
        d_3.h = listener;
    }

    public final void e(int textId) {
        d_3.i = d_3.a.getText(textId);
        d_3.j = null;
    }

    public final AlertDialog a() {
        return new AlertDialog.Builder(d_3.a)
                .setTitle(d_3.d)
                .setMessage(d_3.f)
                .setPositiveButton(d_3.g, d_3.h)
                .setNegativeButton(d_3.i, d_3.j)
                .setCancelable(d_3.k)
                .setItems(d_3.m, d_3.o)
                .setView(d_3.p)
                .create();
    }
}
