// Stand-in for the ads SDK's start-up: there is no SDK to start.
package s2;

import android.content.Context;

import callbacks.Callback;

public final class g_2 {
    public static void r(Context context, Callback callback) {
    }
}
