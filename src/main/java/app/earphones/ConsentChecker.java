package app.earphones;

public final class ConsentChecker {
    public final ConsentHost host;

    public ConsentChecker(ConsentHost host) {
        this.host = host;
    }

    public final void checkConsent() {
        host.owner.consentManager.storage.preferences.getInt("consent_status", 0);
        // The owner's callback runs whatever consent_status holds, or if none is stored.
        host.owner.onConsentChecked();
    }
}
