/*
 * Countdown for the splash screen. It bumps the splash progress bar on each tick. When time runs
 * out, it asks the EarProfCle application's startupManager to show an ad, passing a SplashCallback
 * built from 24 and this timer. If the application is some other type, it logs and opens
 * MainActivity directly.
 */
package app.earphones;

import android.app.Application;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

import com.valrolio.earphonesprofile.EarProfCle;
import com.valrolio.earphonesprofile.MainActivity;
import com.valrolio.earphonesprofile.Splash;

import support.SplashCallback;

public final class SplashTimer extends CountDownTimer {

    public final Splash splash;

    public SplashTimer(Splash splash, long durationMs) {
        super(durationMs, 1000);
        this.splash = splash;
    }

    @Override
    public void onFinish() {
        Application application = splash.getApplication();

        if (!(application instanceof EarProfCle)) {
            Log.e("Splash", "Failed to cast application to MyApplication.");
            splash.startActivity(new Intent(splash, MainActivity.class));
            return;
        }

        EarProfCle myApplication = (EarProfCle) application;

        SplashCallback nextStepCallback = new SplashCallback(24, this);

        myApplication.startupManager.showAd(splash, nextStepCallback);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Pre-increments the Splash's own counter, so each tick raises the bar by one.
        splash.progressBar.setProgress(++splash.progress);
    }
}
