// Stand-in for the consent SDK's provider: get() gives the value it was made with.
package com.google.android.gms.internal.consent_sdk;

public final class Provider<T> {
    public final T value;

    public Provider(T value) {
        this.value = value;
    }

    public final T get() {
        return value;
    }
}
