// Stand-in for the ads SDK's start-up listener.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
}
