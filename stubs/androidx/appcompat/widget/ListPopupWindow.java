// Stand-in for the compat library's list popup window: its popup, handler and pending resize
// callback.
package androidx.appcompat.widget;

import android.os.Handler;
import android.widget.PopupWindow;

public final class ListPopupWindow {
    public PopupWindow mPopup;
    public Handler mHandler;
    public Runnable mResizePopupRunnable;
}
