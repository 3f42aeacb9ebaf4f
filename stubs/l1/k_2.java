// Stand-in for the consent SDK's executor holder: d runs tasks on the main thread.
package l1;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class k_2 {
    public final Executor d = new Handler(Looper.getMainLooper())::post;
}
