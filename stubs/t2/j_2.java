// Stand-in for the ads SDK's app-open ad loader: every load answers "no fill".
package t2;

import android.content.Context;

import adload.LoadCallback;
import aderror.LoadError;

public final class j_2 {
    public final LoadCallback callback;

    public j_2(Context context, String adUnitId, Object request, int orientation, LoadCallback callback) {
        this.callback = callback;
    }

    public final void a() {
        callback.onLoadFailed(new LoadError("No fill."));
    }
}
