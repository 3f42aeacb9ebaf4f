// Stand-in for the compat library's view helper.
package androidx.core.view;

import android.os.Build;
import android.view.View;

public final class ViewCompat {
    /**
     * Sets the accessibility pane title of the view where the platform has one (API 28 up).
     */
    public static void setAccessibilityPaneTitle(View view, CharSequence title) {
        // Unlike ViewCompat, does nothing below API 28.
        if (Build.VERSION.SDK_INT >= 28) {
            view.setAccessibilityPaneTitle(title);
        }
    }
}
