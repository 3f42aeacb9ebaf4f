// Stand-in for the ads SDK's flag set-up: g names the background-load flag; a() has nothing to
// set up.
package t2;

import android.content.Context;

public final class o {
    public static final String g = "app_open_background_load";

    public static void a(Context context) {
    }
}
