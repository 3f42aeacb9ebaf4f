// Stand-in for the compat library's list popup window: its popup B, handler x and pending
// resize callback t.
package androidx.appcompat.widget;

import android.os.Handler;
import android.widget.PopupWindow;

public final class m2_2 {
    public PopupWindow B;
    public Handler x;
    public Runnable t;
}
