// Stand-in for the consent SDK's consent information update: there is no server to ask, so the
// stored status stays, and the listener is handed a form with a blank WebView.
package g0;

import android.app.Activity;

import androidx.lifecycle.j0_2;

import l1.k_2;
import w2.j_2;
import w3.a_2;
import w3.c_2;

public final class g1 implements Runnable {
    public final k_2 executor;
    public final Activity activity;
    public final a_2 parameters;
    public final c_2 listener;
    public final j0_2 failureListener;

    public g1(k_2 executor, Activity activity, a_2 parameters, c_2 listener, j0_2 failureListener) {
        this.executor = executor;
        this.activity = activity;
        this.parameters = parameters;
        this.listener = listener;
        this.failureListener = failureListener;
    }

    @Override
    public final void run() {
        j_2 form = new j_2(activity.getApplication(), null);
        form.g = form.e.d();
        listener.b(form);
    }
}
