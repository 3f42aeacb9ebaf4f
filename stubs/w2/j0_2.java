// Stand-in for the consent SDK's form error: a() reports it to the log.
package w2;

import android.util.Log;

public final class j0_2 {
    public final String b;
    public final int c;

    public j0_2(String message, int code) {
        this.b = message;
        this.c = code;
    }

    public final void a() {
        Log.w("UserMessagingPlatform", b + " (" + c + ")");
    }
}
