/*
 * Consent-form dismissal listener whose checkConsent reads a stored consent_status preference
 * through its host, then calls the host activity's onConsentChecked.
 */
package app.earphones;

import com.google.android.ump.ConsentForm;

public final class ConsentChecker implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentFormListener host;

    public ConsentChecker(ConsentFormListener host) {
        this.host = host;
    }

    public final void checkConsent() {
        host.activity.consentInformation.storage.preferences.getInt("consent_status", 0);
        host.activity.onConsentChecked();
    }
}
