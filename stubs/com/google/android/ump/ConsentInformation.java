// Stand-in for the consent SDK's consent information: its executor holder and its storage, whose
// preferences hold consent_status (0 unless a test sets it).
package com.google.android.ump;

import android.app.Application;

import com.google.android.gms.internal.consent_sdk.ConsentStorage;
import com.google.android.gms.internal.consent_sdk.ExecutorHolder;

public final class ConsentInformation {
    public final ExecutorHolder executorHolder = new ExecutorHolder();
    public final ConsentStorage storage;

    public ConsentInformation(Application application) {
        this.storage = new ConsentStorage(application);
    }
}
