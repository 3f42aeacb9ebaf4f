// Stand-in for two SDK tasks that share this name: 19 puts the banner stand-in into the main
// screen's ad container; 14 is the consent form's load timeout, after which its load callbacks
// are dropped (the stand-in form never reports a load).
package androidx.activity;

import com.valrolio.earphonesprofile.MainActivity;

import x1.h_2;

public final class j_2 implements Runnable {
    public final int id;
    public final Object target;

    public j_2(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void run() {
        if (id == 19) {
            MainActivity activity = (MainActivity) target;
            activity.adLoader = new h_2(activity);
            activity.adContainer.addView(activity.adLoader);
        } else {
            ((w2.j_2) target).i.set(null);
        }
    }
}
