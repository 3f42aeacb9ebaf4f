// Stand-in for the consent SDK's consent information: its executor holder b and its storage,
// whose preferences hold consent_status (0 unless a test sets it).
package w2;

import android.app.Application;

import l1.k_2;

public final class k0_2 {
    public final k_2 b = new k_2();
    public final p_2 storage;

    public k0_2(Application application) {
        this.storage = new p_2(application);
    }
}
