package app.earphones;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Window;

import com.valrolio.earphonesprofile.MainActivity;

import w2.j0_2;

public final class ConsentFormListener implements w3.c_2{
    public final MainActivity activity;

    public ConsentFormListener(MainActivity activity){
        this.activity=activity;
    }

    @Override
    public final void b(w2.j_2 form) {
        // The form is shown only when the stored consent_status is 2. Any other value, including
        // the default 0, does nothing.
        if(activity.consentForm.storage.preferences.getInt("consent_status", 0) == 2) {
            ConsentChecker listener = new ConsentChecker(this);
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Method must be call on main thread.");
            }
            j0_2 error;
            // compareAndSet lets only the first call show this form. Later calls take the error
            // path.
            if (!form.h.compareAndSet(false, true)) {
                // O formulário só pode ser exibido uma vez
                error = new j0_2("ConsentForm#show can only be invoked once.", 3);
            } else {
                w2.h_2 lifecycleCallbacks = new w2.h_2(form, activity);
                form.a.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                form.k.set(lifecycleCallbacks);
                form.b.a = activity;
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(form.g);
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                if (window != null) {
                    // -1 is MATCH_PARENT both ways and color 0 is transparent, so the dialog fills
                    // the window.
                    window.setLayout(-1, -1);
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    form.j.set(listener);
                    dialog.show();
                    form.f = dialog;
                    form.g.a("UMP_messagePresented", "");
                    return;
                }
                error = new j0_2("Activity with null windows is passed in.", 3);
            }
            // On either error the listener is still told the form was dismissed, so the caller
            // goes on.
            error.a();
            listener.checkConsent();
        }
    }
}
