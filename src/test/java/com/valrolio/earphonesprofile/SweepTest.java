package com.valrolio.earphonesprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.earphones.EarphoneProfile;
import app.earphones.FrequencyResponse;

/** Jobs 4 to 7: the sweep, Stop, the results and saving the profile. */
@RunWith(RobolectricTestRunner.class)
public class SweepTest {

    private MainActivity activity;

    @After
    public void stopSweep() {
        if (activity != null) {
            activity.stopTest();
        }
        ShadowAudioRecord.clearSource();
    }

    /** Opens the main screen with the microphone granted and starts a sweep over the range. */
    private void start(int minFrequency, int maxFrequency) throws InterruptedException {
        Helpers.pacedMicrophone(0.5);
        activity = Helpers.launchMain(true);
        activity.rangeSelector.listener.onRangeChanged(minFrequency, maxFrequency);
        activity.startButton.performClick();
        // The gauge moves once the recording thread's frames reach the main thread.
        Helpers.await(() -> {
            ShadowLooper.idleMainLooper();
            return activity.gaugeView.getDbLevel() > -7;
        });
    }

    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void startPlaysEachStepAndStoresOneReadingPerStep() throws InterruptedException {
        start(1000, 2000);
        assertTrue(activity.testing);
        assertEquals(activity.getString(R.string.testing), activity.statusText.getText().toString());
        assertEquals("Testing 1000 Hz", activity.frequencyText.getText().toString());
        assertTrue(activity.toneGenerator.playing);
        assertFalse(activity.startButton.isEnabled());
        assertEquals(R.drawable.strtk, background(activity.startButton));
        // The gauge and the spectrum bars follow the microphone: a half-scale square wave.
        assertEquals(-6.02, activity.gaugeView.getDbLevel(), 0.05);
        assertTrue(activity.spectrumView.spectrumData[23] > 0.3f);

        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("Testing 1500 Hz", activity.frequencyText.getText().toString());
        assertEquals(1, activity.frequencyResponses.size());
        assertEquals(1000, activity.frequencyResponses.get(0).frequency);
        assertEquals(-6.02, activity.frequencyResponses.get(0).gain, 0.05);
        assertEquals(512, activity.frequencyResponses.get(0).samples.length);
    }

    @Test
    public void stopResetsTheControlsAndEndsTheSweep() throws InterruptedException {
        start(1000, 2000);
        activity.stopButton.performClick();
        assertFalse(activity.testing);
        assertFalse(activity.toneGenerator.playing);
        assertFalse(activity.audioAnalyzer.isRecording.get());
        assertTrue(activity.startButton.isEnabled());
        assertEquals(R.drawable.strt, background(activity.startButton));
        assertFalse(activity.stopButton.isEnabled());
        assertEquals(R.drawable.stoppk, background(activity.stopButton));
        assertEquals(activity.getString(R.string.test_completed), activity.statusText.getText().toString());
        assertEquals(activity.getString(R.string.frequency_0_hz), activity.frequencyText.getText().toString());
        assertEquals(-60f, activity.gaugeView.getDbLevel(), 0f);

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(activity.frequencyResponses.isEmpty());
    }

    @Test
    public void pastTheMaximumTheResultsAndCurveShow() throws InterruptedException {
        start(1000, 1500);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertFalse(activity.testing);
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        AlertDialog results = (AlertDialog) dialogs.get(dialogs.size() - 2);
        String message = shadowOf(results).getMessage().toString();
        assertTrue(message, message.contains("Frequency Range: 1000 Hz - 1500 Hz"));
        assertTrue(message, message.contains("Dynamic Range: 0.0 dB"));
        assertEquals(2, activity.spectrumView.frequencyResponses.size());
        assertEquals(1500, activity.spectrumView.frequencyResponses.get(1).frequency);
    }

    @Test
    public void saveWritesTheNamedProfileAndAnEmptyNameSavesNothing() throws Exception {
        start(1000, 1000);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        AlertDialog save = ShadowAlertDialog.getLatestAlertDialog();
        Helpers.click(save, AlertDialog.BUTTON_POSITIVE);
        File profiles = new File(activity.getFilesDir(), "profiles");
        assertFalse(profiles.exists());
        assertNull(ShadowToast.getLatestToast());

        activity.startButton.performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        save = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) save.findViewById(R.id.etProfileName)).setText("studio");
        Helpers.click(save, AlertDialog.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.profile_saved), ShadowToast.getTextOfLatestToast());
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(profiles, "studio.profile")))) {
            EarphoneProfile profile = (EarphoneProfile) in.readObject();
            assertEquals("studio", profile.profileName);
            assertEquals(1000, ((FrequencyResponse) profile.items.get(0)).frequency);
        }
    }
}
