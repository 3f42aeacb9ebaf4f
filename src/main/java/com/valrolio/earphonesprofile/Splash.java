/*
 * Shows the splash layout, starts a timer built with this activity and 5000L, then looks up the
 * loading progress bar.
 */
package com.valrolio.earphonesprofile;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.earphones.SplashTimer;

public class Splash extends AppCompatActivity {
    public static final int INITIAL_PROGRESS = 0;
    public ProgressBar progressBar;
    public int progress = INITIAL_PROGRESS;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        SplashTimer timer = new SplashTimer(this, 5000L);
        timer.start();
        // This lookup has to come after setContentView, because findViewById searches the inflated
        // splash_screen layout.
        progressBar = findViewById(R.id.prgLoading);

    }

}
