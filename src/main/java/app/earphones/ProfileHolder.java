package app.earphones;

import callbacks.Callback;

/**
 * Implements Callback with no members of its own.
 */
public final class ProfileHolder implements Callback {

    public ProfileHolder(int view) {
    }
}
