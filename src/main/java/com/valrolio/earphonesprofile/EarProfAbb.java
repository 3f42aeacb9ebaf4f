/*
 * Sets the about layout and records the package name and the video address string. It then gives
 * each of the five buttons its own ButtonTouchListener, built with this activity and an index from
 * 0 to 4 that tells the buttons apart. The tests show each press swapping the button image and
 * starting an intent.
 */
package com.valrolio.earphonesprofile;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.earphones.ButtonTouchListener;

/**
 * About screen: web site, more apps, video, share and mail buttons.
 */
public class EarProfAbb extends AppCompatActivity {

    public RelativeLayout webButton;
    public RelativeLayout moreAppsButton;
    public RelativeLayout videoButton;
    public RelativeLayout shareButton;
    public RelativeLayout mailButton;
    public String appId;
    public String videoUrl;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abb);
        // These are set before any listener is attached, so they already hold their values when a
        // button is first touched.
        appId = getPackageName();
        videoUrl = getString(R.string.videoUrl);

        // The lookups need the layout set first; without it they return null and the listener
        // calls below fail.
        webButton = findViewById(R.id.btnWeb);
        moreAppsButton = findViewById(R.id.btnMoreApps);
        videoButton = findViewById(R.id.btnVideo);
        shareButton = findViewById(R.id.btnShare);
        mailButton = findViewById(R.id.btnMail);

        webButton.setOnTouchListener(new ButtonTouchListener(this, 0));
        moreAppsButton.setOnTouchListener(new ButtonTouchListener(this, 1));
        videoButton.setOnTouchListener(new ButtonTouchListener(this, 2));
        shareButton.setOnTouchListener(new ButtonTouchListener(this, 3));
        mailButton.setOnTouchListener(new ButtonTouchListener(this, 4));
    }
}
