/*
 * Static steps the Robolectric tests share. launchMain can grant RECORD_AUDIO and then drains the
 * main looper, and touch and press send single MotionEvents. pacedMicrophone installs an
 * AudioRecord source that sleeps between reads, and await polls until a background condition
 * holds.
 */
package com.valrolio.earphonesprofile;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.media.AudioRecord;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;

/** Shared steps of the tests: launching the main screen, touching views, a paced microphone. */
final class Helpers {

    /** The microphone's level: a 1 kHz square wave of this amplitude (0 to 1 of full scale). */
    static volatile double micAmplitude;

    static MainActivity launchMain(boolean micGranted) {
        // The permission is granted before the activity is built because the screen checks it at
        // start; without it the screen asks for the permission instead.
        if (micGranted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs whatever setup posted to the main looper before the test inspects the screen.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Clicks a dialog button; its listener runs once the main looper goes on. */
    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void touch(View view, int action, float x) {
        // y is set to half the height so only x matters, and x is what the range selector reads.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        // Recycling returns the event to the pool once dispatch is done.
        event.recycle();
    }

    static void press(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 1);
        // Both events are at x = 1, so a button sees a press and a release inside its bounds.
        touch(view, MotionEvent.ACTION_UP, 1);
    }

    /** Feeds the recorder 1024 samples every 5 ms, as a real microphone paces its reads. */
    static void pacedMicrophone(double amplitude) {
        micAmplitude = amplitude;
        // The provider runs once for each AudioRecord, so every recorder gets its own sample
        // counter. That counter carries on across reads, so the wave has no seam.
        ShadowAudioRecord.setSourceProvider((AudioRecord record) -> new ShadowAudioRecord.AudioRecordSource() {
            long sample;

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    // A count of zero ends RecordingLoop, which stops on any read of 0 or fewer
                    // samples.
                    return 0;
                }
                for (int i = 0; i < size; i++, sample++) {
                    // This takes the sign of a 1 kHz sine at 44.1 kHz, so the square wave flips
                    // every 22.05 samples and its RMS equals micAmplitude.
                    double sign = Math.sin(2 * Math.PI * 1000 * sample / 44100.0) >= 0 ? 1 : -1;
                    data[offset + i] = (short) (sign * micAmplitude * 32767);
                }
                return size;
            }
        });
    }

    /** Waits in real time, at most 5 s, for the recording thread to reach a state. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // System.nanoTime is used because the recording thread runs in real time while the looper
        // clock under Robolectric can stand still.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(5);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(5);
        }
    }
}
