/*
 * Implemented by SplashCallback, which leaves the splash for the main screen when it is called.
 */
package app.earphones;

/**
 * Told when the app-open ad step is over: the ad was closed, failed to show or was not ready.
 */
public interface AdClosedListener {
    void onAdClosed();
}
