// Stand-in for the compat library's activity helper: asks the framework for permissions.
package w;

import android.app.Activity;

public final class b_2 {
    public static void b(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
