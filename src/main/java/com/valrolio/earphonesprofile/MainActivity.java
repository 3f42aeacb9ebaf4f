/*
 * Runs a stepped tone sweep through the earphones while an AudioAnalyzer sends level and spectrum
 * frames back through onAudioData, then summarizes the measured gains and offers to save them as a
 * profile. onCreate wires ads, consent, the first-run tip dialog, the views and their listeners.
 * It then builds the ToneGenerator and AudioAnalyzer, registers the headset-plug receiver and asks
 * for microphone permission. While testing is true, stepTest plays one tone and posts a
 * FrequencySweepTask on the main-looper handler 500 ms later; once currentFrequency passes
 * maxFrequency it stops, shows the results and opens a save dialog. onDestroy releases the audio
 * objects, drops pending handler posts and unregisters the receiver.
 */
package com.valrolio.earphonesprofile;

import android.Manifest;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.PermissionResultTask;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.AdInterface;
import com.google.android.gms.internal.ads.AdLog;
import com.google.android.gms.internal.ads.AdViewManager;
import com.google.android.gms.internal.ads.BannerSetup;
import com.google.android.gms.internal.consent_sdk.ConsentComponent;
import com.google.android.gms.internal.consent_sdk.ConsentFormBuilder;
import com.google.android.gms.internal.consent_sdk.ConsentFormComponent;
import com.google.android.gms.internal.consent_sdk.ConsentFormLoader;
import com.google.android.gms.internal.consent_sdk.ConsentInfoUpdateTask;
import com.google.android.gms.internal.consent_sdk.ExecutorHolder;
import com.google.android.gms.internal.consent_sdk.FormData;
import com.google.android.gms.internal.consent_sdk.FormLoadCallbacks;
import com.google.android.gms.internal.consent_sdk.FormLoadTimeout;
import com.google.android.gms.internal.consent_sdk.FormWebView;
import com.google.android.gms.internal.consent_sdk.FormWebViewClient;
import com.google.android.gms.internal.consent_sdk.Handlers;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadFailureListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import app.earphones.ActivityHolder;
import app.earphones.AppPreferences;
import app.earphones.AudioAnalyzer;
import earphones.AudioAnalyzerListener;
import app.earphones.ConsentFormListener;
import app.earphones.EarphoneProfile;
import app.earphones.FrequencyResponse;
import app.earphones.FrequencySweepTask;
import app.earphones.HeadsetMicReceiver;
import app.earphones.MainButtonListener;
import app.earphones.ProfileHolder;
import app.earphones.SettingsDialogListener;
import app.earphones.TouchHandler;
import app.earphones.ToneGenerator;
import permission.PermissionHelper;

/**
 * MainActivity class that serves as the entry point of the application.
 * It runs the frequency sweep test and is passed to the AudioAnalyzer as its listener.
 */
public class MainActivity extends AppCompatActivity implements AudioAnalyzerListener {

    public static final int DEFAULT_VALUE = 0;

    // Views
    public TextView statusText;
    public TextView frequencyText;
    public GaugeView gaugeView;
    public SpectrumView spectrumView;
    public RelativeLayout startButton;
    public RelativeLayout stopButton;
    public RelativeLayout profilesButton;
    public RelativeLayout abbButton;

    public FrequencyRangeSelector rangeSelector;
    public ImageView micIcon;
    public TextView micLabel;
    public FrameLayout adContainer;

    // State variables
    public boolean testing = false;
    /**
     * Main-looper handler that carries the 500 ms sweep steps; onDestroy removes every callback
     * and message queued on it.
     */
    public Handler handler;

    public ToneGenerator toneGenerator;
    public AudioAnalyzer audioAnalyzer;

    /**
     * Measurements of the current sweep; when null or empty at the end of a sweep, stepTest skips
     * both the results dialog and the save dialog.
     */
    public ArrayList<FrequencyResponse> frequencyResponses;
    /**
     * Frequency in Hz that stepTest shows and plays; the sweep ends on the first step where it is
     * above maxFrequency.
     */
    public int currentFrequency = 0;

    public ConsentInformation consentInformation;

    public AppPreferences prefs;

    public AdView adView;
    /**
     * Set to this in onCreate.
     */
    public MainActivity activity;
    /**
     * Created and registered for headset plug broadcasts in onCreate, unregistered in onDestroy.
     */
    public HeadsetMicReceiver headsetReceiver;

    /**
     * Inclusive range in Hz, 20 to 20000 by default; stepTest stops once currentFrequency is past
     * maxFrequency, and showFrequencyResults only counts responses between the two bounds.
     */
    public int minFrequency = 20;
    public int maxFrequency = 20000;

    /**
     * Set from frequencyResponses when a sweep ends with data, before the save dialog opens.
     */
    public EarphoneProfile currentProfile;

    /**
     * Views are looked up before listeners are attached to them and before the headset receiver is
     * given micIcon and micLabel. The permission request comes last, so the tip dialog may already
     * be on screen when it appears.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main);
        this.activity = this;

        // Initialize SharedPreferences
        prefs = new AppPreferences(this);
        // instantiate a ProfileHolder
        MobileAds.initialize(this, new ProfileHolder(1));

        adContainer = findViewById(R.id.ad_view_container);
        // Posted to the container's queue, so the banner setup runs on the main thread after
        // onCreate has returned.
        adContainer.post(new BannerSetup(this));

        // tagForUnderAgeOfConsent is set on a first parameter object, which is then passed to the
        // constructor that builds the params actually sent.
        ConsentRequestParameters paramsBuilder = new ConsentRequestParameters();
        paramsBuilder.tagForUnderAgeOfConsent = false;
        ConsentRequestParameters params = new ConsentRequestParameters(paramsBuilder);

        /* Consent form */
        consentInformation = ConsentComponent.of(this).consentInformation.get();
        ConsentFormListener consentListener = new ConsentFormListener(this);
        OnConsentFormLoadFailureListener failureListener = new OnConsentFormLoadFailureListener();
        ExecutorHolder executorHolder = consentInformation.executorHolder;
        // The consent status update is handed to the consent executor rather than run here;
        // consentListener and failureListener receive its outcome.
        executorHolder.executor.execute(new ConsentInfoUpdateTask(executorHolder, this, params, consentListener, failureListener));
        // Show at first time only, Show volume regulation tip
        if( prefs.preferences.getBoolean("showVolumeTip", true ) ) {
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_volume_tip, null);
            CheckBox checkBox = dialogView.findViewById(R.id.checkBoxDontShow);

            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
            AlertController.AlertParams dialogParams = builder.P;
            dialogParams.mView = dialogView;
            // SettingsDialogListener in mode 0 receives the checkbox, so the don't-show choice is
            // read when OK is pressed.
            builder.setPositiveButton(R.string.ok, new SettingsDialogListener(this, checkBox, 0));
            // Not cancelable, so back or an outside tap cannot close the tip; only OK does.
            dialogParams.mCancelable = false;
            builder.create().show();
        }
        
        // Initialize views
        statusText = findViewById(R.id.tvStatus);
        frequencyText = findViewById(R.id.tvCurrentFrequency);
        gaugeView = findViewById(R.id.gaugeView);
        spectrumView = findViewById(R.id.spectrumView);

        startButton = findViewById(R.id.btnStart);
        stopButton = findViewById(R.id.btnStop);
        abbButton = findViewById(R.id.btnabb);

        rangeSelector = findViewById(R.id.rangeSlider);
        micIcon = findViewById(R.id.ivMicIcon);
        micLabel = findViewById(R.id.tvMicStatus);



        // Set up click listeners
        startButton.setOnClickListener(new MainButtonListener(this, 0));
        // Start and stop share MainButtonListener and are told apart by the second argument: 0 for
        // start, 1 for stop.
        stopButton.setOnClickListener(new MainButtonListener(this, 1));
        abbButton.setOnTouchListener(new TouchHandler(0, this));


        rangeSelector.setOnRangeChangeListener(new ActivityHolder(this, 0));

        // Set up profile button
        profilesButton = findViewById(R.id.btnProfiles);
        profilesButton.setOnTouchListener(new TouchHandler(1, this));

        rangeSelector.setOnRangeChangeListener(new ActivityHolder(this, 1));

        // Initialize handler
        handler = new Handler(Looper.getMainLooper());
        // Any audio objects already present are released before new ones are built. If
        // construction throws, the error is logged and toasted and the fields may stay null;
        // stopTest checks for null, and stepTest catches the exception from playing.
        try {
            if (toneGenerator != null) {
                toneGenerator.release();
                toneGenerator = null;
            }
            if (audioAnalyzer != null) {
                audioAnalyzer.releaseRecorder();
                audioAnalyzer = null;
            }
            // Recreate the ToneGenerator and AudioAnalyzer objects
            this.toneGenerator = new ToneGenerator();
            // The activity is both the context and the AudioAnalyzerListener, so analyzer frames
            // come back to onAudioData.
            this.audioAnalyzer = new AudioAnalyzer(this, this);
        } catch (Exception e) {
            Log.e("MainActivity", "Error initializing audio components", e);
            Toast.makeText(this, R.string.error_audio_init, Toast.LENGTH_SHORT).show();
        }

        // --- Setup Headset Mic Receiver ---
        headsetReceiver = new HeadsetMicReceiver(micIcon, micLabel);
        // Initial check in case headset is already connected
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The indicator is set from the wired-headset state at startup, before the receiver is
        // registered.
        if (audioManager != null) {
            boolean isConnected = audioManager.isWiredHeadsetOn();
            headsetReceiver.updateMicIndicator(isConnected);
        }
        // Register the receiver
        IntentFilter filter = new IntentFilter(AudioManager.ACTION_HEADSET_PLUG);
        registerReceiver(headsetReceiver, filter);
        // --- End Headset Mic Receiver Setup ---

        // Request audio permission after view and consent setup
        requestAudioPermission();
    }

    /**
     * Ad teardown, audio release and receiver removal each run in their own block, so a failure in
     * one still lets the later ones run.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        // A RemoteException from the ad interface goes to AdLog.logCallFailed and is not rethrown,
        // so the audio release below still runs.
        BaseAdView ad = this.adView;
        if (ad != null) {
            AdViewManager adManager = ad.manager;
            try {
                AdInterface adInterface = adManager.adInterface;
                if (adInterface != null) {
                    adInterface.destroy();
                }
            } catch (RemoteException e) {
                AdLog.logCallFailed(e);
            }
        }
        // Kept in its own try so that an exception while releasing audio still lets the receiver
        // be unregistered below.
        try {
            // Release audio resources
            if (audioAnalyzer != null) {
                audioAnalyzer.releaseRecorder();
                audioAnalyzer = null;
            }
            
            if (toneGenerator != null) {
                toneGenerator.release();
                toneGenerator = null;
            }
            
            // Stop all handler callbacks
            if (handler != null) {
                // A null token removes every pending callback and message, including a queued
                // sweep step, so no step runs on a destroyed activity.
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            Log.e("MainActivity", "Error in onDestroy", e);
        }

        // --- Unregister Headset Mic Receiver ---
        if (headsetReceiver != null) {
            try {
                unregisterReceiver(headsetReceiver);
            } catch (IllegalArgumentException e) {
                // Receiver was not registered, ignore error
            }
        }
        // --- End Unregister Headset Mic Receiver ---
    }
    
    /**
     * Asks for RECORD_AUDIO only when PermissionHelper.check does not return PERMISSION_GRANTED.
     * The array holds one entry, so the empty-value check and the POST_NOTIFICATIONS check below
     * both look only at index 0. On API 23 and up the system request is used; below that a
     * PermissionResultTask is posted to the main looper. Both use request code 200, which
     * onRequestPermissionsResult matches.
     */
    public final void requestAudioPermission() {
        if (PermissionHelper.check(this) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = new String[] { 
                Manifest.permission.RECORD_AUDIO 
            };
            // Indexes of permissions that cannot be requested on this API level
            HashSet<Integer> skipped = new HashSet<>();
            if (TextUtils.isEmpty(permissions[0])) {
                throw new IllegalArgumentException("Permission request for permissions " + Arrays.toString(permissions)
                        + " must not contain null or empty values");
            }
            int sdk = Build.VERSION.SDK_INT;
            if (sdk < Build.VERSION_CODES.TIRAMISU && TextUtils.equals(permissions[0], Manifest.permission.POST_NOTIFICATIONS)) {
                skipped.add(0);
            }
            // With RECORD_AUDIO nothing is skipped, so skippedCount is 0 and remaining is the
            // original array; a count of 1 would mean the only entry was skipped, and the method
            // returns without asking.
            int skippedCount = skipped.size();
            String[] remaining;
            if (skippedCount > 0) {
                remaining = new String[1 - skippedCount];
            } else {
                remaining = permissions;
            }
            if (skippedCount > 0) {
                if (skippedCount == 1) {
                    return;
                }
                if (!skipped.contains(0)) {
                    remaining[0] = permissions[0];
                }
            }
            if (sdk >= Build.VERSION_CODES.M) {
                requestPermissions(permissions, 200);
            } else {
                new Handler(Looper.getMainLooper()).post(new PermissionResultTask(200, remaining, this));
            }
        }
    }

    /**
     * Pauses the banner's ad interface with the activity; onResume mirrors this with resume. Both
     * do nothing while adView or its interface is null and only log a RemoteException.
     */
    @Override
    public final void onPause() {
        super.onPause();
        BaseAdView ad = this.adView;
        if (ad != null) {
            AdViewManager adManager = ad.manager;
            try {
                AdInterface adInterface = adManager.adInterface;
                if (adInterface != null) {
                    adInterface.pause();
                }
            } catch (RemoteException e) {
                AdLog.logCallFailed(e);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        BaseAdView ad = this.adView;
        if (ad != null) {
            AdViewManager adManager = ad.manager;
            try {
                AdInterface adInterface = adManager.adInterface;
                if (adInterface != null) {
                    adInterface.resume();
                }
            } catch (RemoteException e) {
                AdLog.logCallFailed(e);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * If request 200 is denied, a toast is shown and finish() ends the activity. An empty
     * grantResults array, as when the request is interrupted, leaves the activity running.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        
        if (requestCode == 200 && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, R.string.permission_required, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * One sweep step. It returns at once when testing is false, so a step still queued after
     * stopTest does nothing. Otherwise it shows and plays currentFrequency and posts the next
     * FrequencySweepTask 500 ms later.
     */
    public final void stepTest() {
        if (!testing) {
            return;
        }
        // Example: with maxFrequency 20000, a step at 20000 still plays; the first step above
        // 20000 stops the test.
        if (currentFrequency > maxFrequency) {
            stopTest();
            
            // Show frequency response results
            if (frequencyResponses != null && !frequencyResponses.isEmpty()) {
                currentProfile = new EarphoneProfile(frequencyResponses);

                // The results dialog is shown before the save dialog is built, so the save dialog
                // opens on top of it.
                showFrequencyResults();

                /* Save profile dialog */
                LayoutInflater inflater = getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.dialog_profile_save, null);

                TextInputEditText etProfileName = dialogView.findViewById(R.id.etProfileName);
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                AlertController.AlertParams dialogParams = builder.P;
                dialogParams.mTitle = dialogParams.mContext.getText(R.string.save_profile);
                dialogParams.mView = dialogView;
                // SettingsDialogListener in mode 2 receives the name field when Save is pressed.
                builder.setPositiveButton(R.string.save, new SettingsDialogListener(this, etProfileName, 2));

                // A null listener means Cancel only dismisses the dialog and saves nothing.
                builder.setNegativeButton("Cancel", null);

                builder.create().show();
            }

            return;
        }
        
        // Update UI to show current frequency
        frequencyText.setText(getString(R.string.testing_frequency, currentFrequency));
        
        // Play the tone
        try {
            // Any failure while playing, including a null generator, stops the test instead of
            // posting another step.
            toneGenerator.playTone(currentFrequency);
        } catch (Exception e) {
            Log.e("MainActivity", "Error generating tone", e);
            stopTest();
            return;
        }
        
        // Schedule the next frequency step
        handler.postDelayed(new FrequencySweepTask(this, 0), 500);
    }

    /**
     * Shows the frequency results in a dialog within the specified range
     */
    public final void showFrequencyResults() {
        // One pass finds the lowest and highest gain among responses inside minFrequency to
        // maxFrequency, both inclusive. Comparisons are strict, so on a tie the first response
        // seen keeps its frequency.
        if (frequencyResponses != null && !frequencyResponses.isEmpty()) {
            // Sentinels that stay unchanged only when no response is in range, which the check
            // below detects.
            float minDb = Float.MAX_VALUE;
            float maxDb = -Float.MAX_VALUE;
            int minFreq = 0;
            int maxFreq = 0;

            // Filter measurements within the specified range
            for (FrequencyResponse response : frequencyResponses) {
                if (response.frequency >= minFrequency && response.frequency <= maxFrequency) {
                    if (response.gain < minDb) {
                        minDb = response.gain;
                        minFreq = response.frequency;
                    }

                    if (response.gain > maxDb) {
                        maxDb = response.gain;
                        maxFreq = response.frequency;
                    }
                }
            }

            // A single in-range response sets both values, giving a dynamic range of 0.
            if (minDb != Float.MAX_VALUE && maxDb != -Float.MAX_VALUE) {
                String results = "Frequency Response Results:\n\n";
                results += String.format("Frequency Range: %d Hz - %d Hz\n\n", minFrequency, maxFrequency);
                results += String.format("Minimum dB: %.1f dB at %d Hz\n", minDb, minFreq);
                results += String.format("Maximum dB: %.1f dB at %d Hz\n", maxDb, maxFreq);
                // Example: gains of -35 at 100 Hz and -12 at 1000 Hz give a minimum of -35.0, a
                // maximum of -12.0 and a dynamic range of 23.0 dB.
                results += String.format("Dynamic Range: %.1f dB\n", (maxDb - minDb));

                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                builder.setTitle("Results");
                AlertController.AlertParams dialogParams = builder.P;
                dialogParams.mMessage = results;
                dialogParams.mPositiveButtonText = "OK";
                dialogParams.mPositiveButtonListener = null;
                builder.create().show();
                
                // Update spectrum view with results
                spectrumView.setFrequencyResponses(frequencyResponses);
                spectrumView.invalidate();
            } else {
                Toast.makeText(this, "No valid measurements found in the selected frequency range", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Clears testing first, so a step that is already posted returns without playing. Then it
     * stops the tone and the recording, logging any failure, and runs FrequencySweepTask mode 1 on
     * the UI thread; stepTest posts mode 0.
     */
    public final void stopTest() {
        testing = false;
        
        try {
            // Only stop the tone if toneGenerator is not null
            if (toneGenerator != null) {
                toneGenerator.stopTone();
            }
            
            // Stop recording if audioAnalyzer is not null
            if (audioAnalyzer != null) {
                audioAnalyzer.stopRecording();
            }
        } catch (Exception e) {
            Log.e("MainActivity", "Error stopping test", e);
        }
        
        // Update UI on the main thread
        runOnUiThread(new FrequencySweepTask(this, 1));
    }

    /**
     * Called on the recording thread with each frame's level and spectrum; the gauge and the
     * spectrum bars are updated on the main thread.
     */
    @Override
    public final void onAudioData(final float dbLevel, final float[] spectrum) {
        runOnUiThread(() -> {
            gaugeView.setDbLevel(dbLevel);
            spectrumView.setSpectrumData(spectrum);
        });
    }

    /**
     * Puts the gauge back to its floor once the controls are idle again.
     */
    public final void onTestFinished() {
        gaugeView.setDbLevel(gaugeView.getMinDb());
    }

    /**
     * Runs once the consent status has been read; the form is loaded again for a later show.
     */
    public final void onConsentChecked() {
        loadConsentForm();
    }

    /**
     * Checks that it is on the main thread and takes the prepared form data. It then builds a
     * FormWebView with JavaScript enabled, registers the load callbacks, loads the form's HTML and
     * posts a 10 second FormLoadTimeout on the main handler. With no form data it only reports a
     * FormError with code 3 and loads nothing.
     */
    public final void loadConsentForm() {
        ConsentFormListener listener = new ConsentFormListener(this);
        OnConsentFormLoadFailureListener failureListener = new OnConsentFormLoadFailureListener();
        ConsentFormLoader formLoader = ConsentComponent.of(this).formLoader.get();
        Handler mainHandler = Handlers.MAIN;
        // Calling off the main thread throws IllegalStateException before any form data is read or
        // any web view is created.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        }
        FormData form = formLoader.formData.get();
        if (form == null) {
            new FormError("No available form can be built.", 3).report();
        } else {
            ConsentFormBuilder formBuilder = formLoader.formBuilder.get();
            formBuilder.formData = form;
            ConsentForm formImpl = new ConsentFormComponent(formBuilder.component, form).formProvider.get();
            FormWebView formWebView = formImpl.webViewFactory.create();
            formImpl.webView = formWebView;
            // Transparent, so the form is drawn over the activity's own background.
            formWebView.setBackgroundColor(Color.TRANSPARENT);
            formWebView.getSettings().setJavaScriptEnabled(true);
            formWebView.setWebViewClient(new FormWebViewClient(formWebView));
            // Callbacks are registered before loading starts, so load events can reach listener or
            // failureListener.
            formImpl.loadCallbacks.set(new FormLoadCallbacks(listener, failureListener));
            WebView webView = formImpl.webView;
            FormData formData = formImpl.formData;
            // formData.baseUrl is the base URL that relative references in the HTML resolve
            // against. No history URL is set.
            webView.loadDataWithBaseURL(formData.baseUrl, formData.html, "text/html", "UTF-8", null);
            mainHandler.postDelayed(new FormLoadTimeout(formImpl), 10000L);
        }
    }

}
