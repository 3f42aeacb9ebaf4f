/*
 * Gets the splash activity through the timer, starts MainActivity from it and finishes the splash
 * so it leaves the back stack. LaunchTest checks both after five seconds of splash.
 */
package support;

import android.content.Intent;

import com.valrolio.earphonesprofile.MainActivity;
import com.valrolio.earphonesprofile.Splash;

import app.earphones.AdClosedListener;
import app.earphones.SplashTimer;

/**
 * Runs once the app-open ad step is over: opens MainActivity and closes the splash.
 */
public final class SplashCallback implements AdClosedListener {

    public final int id;
    public final SplashTimer timer;

    public SplashCallback(int id, SplashTimer timer) {
        this.id = id;
        this.timer = timer;
    }

    @Override
    public final void onAdClosed() {
        Splash splash = timer.splash;
        splash.startActivity(new Intent(splash, MainActivity.class));
        splash.finish();
    }
}
