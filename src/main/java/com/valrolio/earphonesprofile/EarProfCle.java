/*
 * Creates one AppOpenAdManager per process when the application starts and begins loading an ad at
 * once, before any activity asks for one.
 */
package com.valrolio.earphonesprofile;

import android.app.Application;

import app.earphones.AppOpenAdManager;

/**
 * The application: holds the app-open ad manager, which starts loading an ad at start.
 */
public class EarProfCle extends Application {

    public AppOpenAdManager startupManager;

    @Override
    public void onCreate() {
        super.onCreate();
        startupManager = new AppOpenAdManager();
        startupManager.loadAd(this);
    }
}
