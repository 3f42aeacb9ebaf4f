package app.earphones;

public final class ConsentChecker implements w3.b_2 {
    public final ConsentFormListener host;

    public ConsentChecker(ConsentFormListener host) {
        this.host = host;
    }

    public final void checkConsent() {
        host.activity.consentForm.storage.preferences.getInt("consent_status", 0);
        // The owner's callback runs whatever consent_status holds, or if none is stored.
        host.activity.onConsentChecked();
    }
}
