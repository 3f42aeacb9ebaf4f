// Stand-in for the ads SDK's background app-open load: answers "no fill" like the direct load.
package z1;

import android.content.Context;

import adload.LoadCallback;
import x1.f_2;

public final class a_2 implements Runnable {
    public final Context context;
    public final f_2 request;
    public final LoadCallback callback;

    public a_2(Context context, f_2 request, LoadCallback callback) {
        this.context = context;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        new t2.j_2(context, "", request.a, 1, callback).a();
    }
}
