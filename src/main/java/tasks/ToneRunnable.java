/*
 * Runs as a thread's body: it starts the generator's AudioTrack, then repeatedly fills a buffer of
 * half minBufferSize samples with a sine and writes it. playing is checked once per buffer, so
 * stopping takes effect only after the buffer in hand has been written.
 */
package tasks;

import android.media.AudioTrack;

import app.earphones.ToneGenerator;

/**
 * Plays the generator's track and writes a continuous sine at the given frequency and the
 * generator's volume until the generator stops playing.
 */
public final class ToneRunnable implements Runnable {

    public final int frequency;
    public final int mode;
    public final ToneGenerator generator;

    public ToneRunnable(int frequency, int mode, ToneGenerator generator) {
        this.frequency = frequency;
        this.mode = mode;
        this.generator = generator;
    }

    @Override
    public final void run() {
        AudioTrack track = generator.track;
        track.play();
        short[] buffer = new short[ToneGenerator.minBufferSize / 2];
        // The phase runs on across buffers, so the wave has no seam between writes.
        double phase = 0;
        // Radians per sample: 1000 Hz at 44100 Hz gives about 0.1425, some 44 samples per cycle.
        double step = 2 * Math.PI * frequency / track.getSampleRate();
        while (generator.playing) {
            for (int i = 0; i < buffer.length; i++) {
                // A volume of 1 gives peaks of ±32767; a volume of 0.5 gives ±16383.
                buffer[i] = (short) (Math.sin(phase) * generator.volume * Short.MAX_VALUE);
                // Wrapping at 2π keeps phase small, so sin keeps its precision however long the
                // tone plays.
                phase = (phase + step) % (2 * Math.PI);
            }
            // A negative return is an AudioTrack error code, and it ends the tone.
            if (track.write(buffer, 0, buffer.length) < 0) {
                break;
            }
        }
    }
}
