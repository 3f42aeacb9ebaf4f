// Stand-in for the compat library's alert dialog parameters, read by k_2 when it builds the
// framework AlertDialog.
package d;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public final class g_2 {
    public final Context a;
    public CharSequence d;
    public CharSequence f;
    public CharSequence g;
    public DialogInterface.OnClickListener h;
    public CharSequence i;
    public DialogInterface.OnClickListener j;
    public boolean k = true;
    public CharSequence[] m;
    public DialogInterface.OnClickListener o;
    public View p;

    public g_2(Context context) {
        this.a = context;
    }
}
