/*
 * Tests the measurement sweep on the main screen, using a fed microphone and Robolectric's paused
 * main looper. start() launches the screen, sets the range through the range selector's listener,
 * presses Start and waits until recorded frames reach the gauge. From there each 500 ms of virtual
 * time runs one sweep step, and the tests check the stored readings, the controls, and the results
 * and save dialogs. The @After hook stops any running sweep and clears the shadow audio source so
 * nothing carries into the next test. The later tests call FrequencySweepTask,
 * showFrequencyResults, the tone generator and the FFT directly.
 */
package com.valrolio.earphonesprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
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
import app.earphones.FrequencySweepTask;

/** The sweep, Stop, the results and saving, and the rules under them. */
@RunWith(RobolectricTestRunner.class)
public class SweepTest {

    private MainActivity activity;

    @After
    public void stopSweep() {
        if (activity != null) {
            // Without this stop, a sweep left running would keep its recording thread going past
            // the end of the test.
            activity.stopTest();
        }
        // Removes the fed microphone input so the next test starts from its own source.
        ShadowAudioRecord.clearSource();
    }

    /** Opens the main screen with the microphone granted and starts a sweep over the range. */
    private void start(int minFrequency, int maxFrequency) throws InterruptedException {
        // A half-scale input reads as about -6.02 dB, since 20 * log10(0.5) is about -6.02.
        Helpers.pacedMicrophone(0.5);
        activity = Helpers.launchMain(true);
        // Calling the listener directly sets the minimum and maximum as if the user had moved the
        // selector.
        activity.rangeSelector.listener.onRangeChanged(minFrequency, maxFrequency);
        activity.startButton.performClick();
        // The gauge moves once the recording thread's frames reach the main thread.
        Helpers.await(() -> {
            ShadowLooper.idleMainLooper();
            // -7 dB sits just under the -6.02 dB expected, so only frames from the fed input can
            // pass the check.
            return activity.gaugeView.getDbLevel() > -7;
        });
    }

    private static int background(View view) {
        // A background is identified by the drawable resource it was created from, which is how
        // R.drawable.strtk and the others are compared.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void startPlaysEachStepAndStoresOneReadingPerStep() throws InterruptedException {
        // With 500 Hz steps above 1 kHz, this range gives steps at 1000, 1500 and 2000 Hz.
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

        // One 500 ms step stores the 1000 Hz reading and moves on to 1500 Hz.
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

        // Two seconds would span several steps if the sweep were still scheduled; no reading
        // appears, so Stop also cancelled the pending step.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(activity.frequencyResponses.isEmpty());
    }

    @Test
    public void pastTheMaximumTheResultsAndCurveShow() throws InterruptedException {
        // The readings at 1000 and 1500 Hz take two 500 ms steps, and then the sweep passes the
        // maximum and ends.
        start(1000, 1500);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertFalse(activity.testing);
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // The results dialog is second to last, because the save dialog opens after it.
        AlertDialog results = (AlertDialog) dialogs.get(dialogs.size() - 2);
        String message = shadowOf(results).getMessage().toString();
        assertTrue(message, message.contains("Frequency Range: 1000 Hz - 1500 Hz"));
        // The input is constant, so both readings match and maximum minus minimum is 0.0 dB.
        assertTrue(message, message.contains("Dynamic Range: 0.0 dB"));
        assertEquals(2, activity.spectrumView.frequencyResponses.size());
        assertEquals(1500, activity.spectrumView.frequencyResponses.get(1).frequency);
    }

    @Test
    public void saveWritesTheNamedProfileAndAnEmptyNameSavesNothing() throws Exception {
        // With a single-frequency range, one 500 ms step ends the sweep and opens the save dialog.
        start(1000, 1000);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        AlertDialog save = ShadowAlertDialog.getLatestAlertDialog();
        // The name field is left empty, so no folder is created and no toast is shown.
        Helpers.click(save, AlertDialog.BUTTON_POSITIVE);
        File profiles = new File(activity.getFilesDir(), "profiles");
        assertFalse(profiles.exists());
        assertNull(ShadowToast.getLatestToast());

        // A second sweep on the same screen reuses the 1000 Hz range.
        activity.startButton.performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        save = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) save.findViewById(R.id.etProfileName)).setText("studio");
        Helpers.click(save, AlertDialog.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.profile_saved), ShadowToast.getTextOfLatestToast());
        // The file is read back with Java serialization, the same format ProfilesTest's save()
        // writes.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(profiles, "studio.profile")))) {
            EarphoneProfile profile = (EarphoneProfile) in.readObject();
            assertEquals("studio", profile.profileName);
            assertEquals(1000, ((FrequencyResponse) profile.items.get(0)).frequency);
        }
    }

    /** Sets the microphone's level, waits until the analyzer reads it, then lets one step pass. */
    private void step(double amplitude, float levelDb) throws InterruptedException {
        Helpers.micAmplitude = amplitude;
        // The recording thread must have read the new amplitude before the step is taken, or the
        // reading would use the previous level.
        Helpers.await(() -> Math.abs(activity.audioAnalyzer.levelDb - levelDb) < 0.01f);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    @Test
    public void readingsCoverSilenceTheLevelAndTheNeighbourAverageAboveOneKilohertz() throws InterruptedException {
        // The input starts silent so the first step reads the floor.
        Helpers.pacedMicrophone(0);
        activity = Helpers.launchMain(true);
        // With 500 Hz steps this gives readings at 9000, 9500 and 10000 Hz.
        activity.rangeSelector.listener.onRangeChanged(9000, 10000);
        activity.startButton.performClick();
        // The analyzer reads silence as -96 dB, but the stored reading is -60 dB, as asserted
        // below.
        step(0, -96f);
        step(0.5, -6.02f);
        // A full-scale wave reads as 0 dB, so the level comes from the readings within 20 %.
        step(1, 0f);
        List<FrequencyResponse> readings = activity.frequencyResponses;
        assertEquals(-60f, readings.get(0).gain, 0f);
        assertEquals(-6.02f, readings.get(1).gain, 0.01f);
        // The weights fit 1 minus the relative distance: 9000 Hz is 10 % from 10000 Hz, giving
        // 0.9, and 9500 Hz is 5 % away, giving 0.95. So (-54 - 5.719) / 1.85 is about -32.28 dB.
        assertEquals((-60f * 0.9f - 6.02f * 0.95f) / 1.85f, readings.get(2).gain, 0.02f);

        // With no usable neighbour the estimate is -30 dB.
        activity.rangeSelector.listener.onRangeChanged(2000, 2000);
        activity.startButton.performClick();
        step(1, 0f);
        assertEquals(-30f, activity.frequencyResponses.get(0).gain, 0f);
    }

    @Test
    public void stepsGrowWithTheFrequency() {
        activity = Helpers.launchMain(true);
        // These fields are set by hand so a single task run takes one step without a live sweep or
        // microphone.
        activity.testing = true;
        activity.frequencyResponses = new ArrayList<>();
        // Each pair is a start and the next frequency: steps are 10 Hz below 100, 50 Hz up to
        // 1000, 500 Hz up to 10000 and 1000 Hz from there.
        int[][] steps = {{90, 100}, {100, 150}, {950, 1000}, {1000, 1500}, {9500, 10000}, {10000, 11000}};
        for (int[] step : steps) {
            activity.currentFrequency = step[0];
            new FrequencySweepTask(activity, 0).run();
            assertEquals(step[1], activity.currentFrequency);
        }
    }

    @Test
    public void resultsCountOnlyReadingsInsideTheRange() {
        activity = Helpers.launchMain(true);
        activity.minFrequency = 100;
        activity.maxFrequency = 1000;
        // The 5000 Hz reading at -3 dB lies outside 100 to 1000 Hz and must not become the
        // maximum.
        activity.frequencyResponses = new ArrayList<>(List.of(new FrequencyResponse(100, -12f, null),
                new FrequencyResponse(1000, -30f, null), new FrequencyResponse(5000, -3f, null)));
        activity.showFrequencyResults();
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(message, message.contains("Minimum dB: -30.0 dB at 1000 Hz"));
        assertTrue(message, message.contains("Maximum dB: -12.0 dB at 100 Hz"));
        // -12 - (-30) = 18 dB.
        assertTrue(message, message.contains("Dynamic Range: 18.0 dB"));

        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // No reading lies between 2000 and 4000 Hz, so only a toast appears and the dialog shown
        // before stays latest.
        activity.minFrequency = 2000;
        activity.maxFrequency = 4000;
        activity.showFrequencyResults();
        assertEquals(shown, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("No valid measurements found in the selected frequency range", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toneFrequencyStaysWithinTheAudibleRange() {
        activity = Helpers.launchMain(true);
        // 20 Hz and 20000 Hz are the inclusive ends; 19 and 20001 throw.
        activity.toneGenerator.playTone(20);
        assertTrue(activity.toneGenerator.playing);
        // An out-of-range tone still stops the one playing.
        assertThrows(IllegalArgumentException.class, () -> activity.toneGenerator.playTone(19));
        assertFalse(activity.toneGenerator.playing);
        assertThrows(IllegalArgumentException.class, () -> activity.toneGenerator.playTone(20001));
        activity.toneGenerator.playTone(20000);
        assertTrue(activity.toneGenerator.playing);
    }

    @Test
    public void fftPeaksAtTheSineBinWithHannWindowGain() {
        activity = Helpers.launchMain(true);
        short[] sine = new short[1024];
        for (int i = 0; i < sine.length; i++) {
            // The wave makes 32 whole cycles over 1024 samples, so its energy lands in bin 32. Its
            // amplitude of 16384 is half of full scale.
            sine[i] = (short) (16384 * Math.sin(2 * Math.PI * 32 * i / 1024));
        }
        activity.audioAnalyzer.computeFft(sine, sine.length);
        float[] spectrum = activity.audioAnalyzer.spectrum;
        int peak = 0;
        for (int i = 1; i < spectrum.length; i++) {
            if (spectrum[i] > spectrum[peak]) {
                peak = i;
            }
        }
        assertEquals(32, peak);
        // Half amplitude times the Hann window's coherent gain of 0.5 gives 0.25.
        assertEquals(0.25f, spectrum[peak], 0.01f);
        // Bin 100 lies far from the tone, and the wave is exactly periodic in the frame, so almost
        // nothing leaks there.
        assertEquals(0f, spectrum[100], 0.001f);
    }
}
