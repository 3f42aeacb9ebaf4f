package app.earphones;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Implements OnInitializationCompleteListener with no members of its own.
 */
public final class ProfileHolder implements OnInitializationCompleteListener {

    public ProfileHolder(int view) {
    }
}
