// Stand-in for the compat library's view helper.
package g0;

import android.os.Build;
import android.view.View;

public final class t0_2 {
    /**
     * Sets the accessibility pane title of the view where the platform has one (API 28 up).
     */
    public static void q(View view, CharSequence title) {
        if (Build.VERSION.SDK_INT >= 28) {
            view.setAccessibilityPaneTitle(title);
        }
    }
}
