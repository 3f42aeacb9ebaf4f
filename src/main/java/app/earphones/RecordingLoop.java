/*
 * Runs as a thread's body and loops until the analyzer's isRecording flag clears or a read returns
 * nothing. Each pass fills pcmBuffer, has the analyzer compute the spectrum and derives the
 * frame's RMS level. It then stores that level in levelDb and passes the level and the spectrum to
 * the listener, on the thread that runs this loop.
 */
package app.earphones;

import android.media.AudioRecord;

/**
 * The analyzer's recording loop: reads the microphone while recording, computes each frame's
 * spectrum and RMS level and hands both to the analyzer's listener.
 */
public final class RecordingLoop implements Runnable {

    public final AudioAnalyzer analyzer;

    public RecordingLoop(AudioAnalyzer analyzer) {
        this.analyzer = analyzer;
    }

    @Override
    public final void run() {
        AudioRecord recorder = analyzer.recorder;
        // Ends when recording stops or a read fails. Each read takes one FFT frame (about 23 ms
        // at 44.1 kHz), so the level and spectrum follow the microphone live.
        while (analyzer.isRecording.get()) {
            // The request is half of fftBuffer's length in samples. read may come back smaller,
            // and only that many samples are analysed below.
            int read = recorder.read(analyzer.pcmBuffer, 0, analyzer.fftBuffer.length / 2);
            if (read <= 0) {
                break;
            }
            analyzer.computeFft(analyzer.pcmBuffer, read);
            double sum = 0;
            for (int i = 0; i < read; i++) {
                // This scales 16-bit samples to about -1..1. For a square wave of amplitude 0.5,
                // sum/read is about 0.25, the RMS is 0.5 and the level is about -6.02 dB.
                double sample = analyzer.pcmBuffer[i] / 32768.0;
                sum += sample * sample;
            }
            // RMS in dB relative to full scale; silence stays at the -96 dB floor.
            float db = (float) (20 * Math.log10(Math.sqrt(sum / read)));
            // For all-zero input, sqrt gives 0 and log10 gives negative infinity, which the max
            // raises to -96.
            analyzer.levelDb = Math.max(-96.0f, db);
            analyzer.listener.onAudioData(analyzer.levelDb, analyzer.spectrum);
        }
    }
}
