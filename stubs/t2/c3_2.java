// Stand-in for the ads SDK's logger.
package t2;

import android.util.Log;

public final class c3_2 {
    public static void g(Exception e) {
        Log.w("Ads", "Ad call failed.", e);
    }
}
