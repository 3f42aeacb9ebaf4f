package com.valrolio.earphonesprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.earphones.FrequencyResponse;
import app.earphones.FrequencySweepTask;

/** The rules under the sweep: stepping, reading branches, results range, tone limits, FFT. */
@RunWith(RobolectricTestRunner.class)
public class SweepRulesTest {

    private MainActivity activity;

    @After
    public void stopSweep() {
        if (activity != null) {
            activity.stopTest();
        }
        ShadowAudioRecord.clearSource();
    }

    /** Sets the microphone's level, waits until the analyzer reads it, then lets one step pass. */
    private void step(double amplitude, float levelDb) throws InterruptedException {
        Helpers.micAmplitude = amplitude;
        Helpers.await(() -> Math.abs(activity.audioAnalyzer.noiseFloorDb - levelDb) < 0.01f);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    @Test
    public void readingsCoverSilenceTheLevelAndTheNeighbourAverageAboveOneKilohertz() throws InterruptedException {
        Helpers.pacedMicrophone(0);
        activity = Helpers.launchMain(true);
        activity.rangeSelector.listener.onRangeChanged(9000, 10000);
        activity.startButton.performClick();
        step(0, -96f);
        step(0.5, -6.02f);
        // A full-scale wave reads as 0 dB, so the level comes from the readings within 20 %.
        step(1, 0f);
        List<FrequencyResponse> readings = activity.frequencyResponses;
        assertEquals(-60f, readings.get(0).gain, 0f);
        assertEquals(-6.02f, readings.get(1).gain, 0.01f);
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
        activity.testing = true;
        activity.frequencyResponses = new ArrayList<>();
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
        activity.frequencyResponses = new ArrayList<>(List.of(new FrequencyResponse(100, -12f, null),
                new FrequencyResponse(1000, -30f, null), new FrequencyResponse(5000, -3f, null)));
        activity.showFrequencyResults();
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(message, message.contains("Minimum dB: -30.0 dB at 1000 Hz"));
        assertTrue(message, message.contains("Maximum dB: -12.0 dB at 100 Hz"));
        assertTrue(message, message.contains("Dynamic Range: 18.0 dB"));

        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        activity.minFrequency = 2000;
        activity.maxFrequency = 4000;
        activity.showFrequencyResults();
        assertEquals(shown, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("No valid measurements found in the selected frequency range", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toneFrequencyStaysWithinTheAudibleRange() {
        activity = Helpers.launchMain(true);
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
        assertEquals(0.25f, spectrum[peak], 0.01f);
        assertEquals(0f, spectrum[100], 0.001f);
    }
}
