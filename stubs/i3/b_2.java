// Stand-in for the material alert dialog builder: the compat builder with its shortcuts.
package i3;

import android.content.Context;
import android.content.DialogInterface;

import d.k_2;

public final class b_2 extends k_2 {
    public b_2(Context context) {
        super(context);
    }

    public final void i(int textId, DialogInterface.OnClickListener listener) {
        f(textId, listener);
    }

    /**
     * Adds a Cancel button that only closes the dialog.
     */
    public final void h() {
        d_3.i = "Cancel";
        d_3.j = null;
    }

    /**
     * Adds the results title.
     */
    public final void j() {
        d_3.d = "Results";
    }
}
