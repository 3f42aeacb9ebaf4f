/*
 * Runs when a consent form has loaded and, only when the stored consent_status is 2, shows the
 * form in a full-screen, non-cancelable dialog on the main thread. The form's shown flag allows a
 * single display. A second attempt, or an activity whose dialog has no window, becomes a FormError
 * that is reported, and ConsentChecker.checkConsent then runs at once. On a normal show, the
 * ConsentChecker is instead stored as the form's dismissed listener.
 */
package app.earphones;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.internal.consent_sdk.FormLifecycleCallbacks;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.valrolio.earphonesprofile.MainActivity;

public final class ConsentFormListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener{
    public final MainActivity activity;

    public ConsentFormListener(MainActivity activity){
        this.activity=activity;
    }

    @Override
    public final void onConsentFormLoadSuccess(ConsentForm form) {
        // Any other status, or a missing key (which reads as 0), leaves the form unshown and does
        // nothing else.
        if(activity.consentInformation.storage.preferences.getInt("consent_status", 0) == 2) {
            ConsentChecker listener = new ConsentChecker(this);
            // This check comes before any form state is touched, so a call from the wrong thread
            // throws without marking the form as shown.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Method must be call on main thread.");
            }
            FormError error;
            if (!form.shown.compareAndSet(false, true)) {
                // O formulário só pode ser exibido uma vez
                error = new FormError("ConsentForm#show can only be invoked once.", 3);
            } else {
                // The lifecycle callbacks are registered on the application and kept on the form,
                // and the presenter is pointed at this activity, before the dialog is built.
                FormLifecycleCallbacks lifecycleCallbacks = new FormLifecycleCallbacks(form, activity);
                form.application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                form.lifecycleCallbacks.set(lifecycleCallbacks);
                form.presenter.activity = activity;
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(form.webView);
                // Not cancelable, so the back button and taps outside the dialog do not close the
                // form.
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                if (window != null) {
                    // The dialog fills the window, over a transparent background.
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    form.dismissedListener.set(listener);
                    dialog.show();
                    form.dialog = dialog;
                    // Sent only after the dialog is shown and stored on the form. The return skips
                    // the error path below.
                    form.webView.send("UMP_messagePresented", "");
                    return;
                }
                // Reached only when the dialog's getWindow() returned null.
                error = new FormError("Activity with null windows is passed in.", 3);
            }
            // Both error cases end here: the error is reported, and consent is checked at once
            // without waiting for a dismissal.
            error.report();
            listener.checkConsent();
        }
    }
}
