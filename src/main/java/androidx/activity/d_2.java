package androidx.activity;

import android.media.AudioRecord;

import app.earphones.AudioAnalyzer;

/**
 * The analyzer's recording loop: reads the microphone while recording, computes each frame's
 * spectrum and RMS level and hands both to the analyzer's listener.
 */
public final class d_2 implements Runnable {

    public final int id;
    public final AudioAnalyzer analyzer;

    public d_2(int id, AudioAnalyzer analyzer) {
        this.id = id;
        this.analyzer = analyzer;
    }

    @Override
    public final void run() {
        AudioAnalyzer a = analyzer;
        AudioRecord recorder = a.recorder;
        // Ends when recording stops or a read fails. Each read takes one FFT frame (about 23 ms
        // at 44.1 kHz), so the level and spectrum follow the microphone live.
        while (a.isRecording.get()) {
            int read = recorder.read(a.pcmBuffer, 0, a.fftBuffer.length / 2);
            if (read <= 0) {
                break;
            }
            a.computeFft(a.pcmBuffer, read);
            double sum = 0;
            for (int i = 0; i < read; i++) {
                double sample = a.pcmBuffer[i] / 32768.0;
                sum += sample * sample;
            }
            // RMS in dB relative to full scale; silence stays at the -96 dB floor.
            float db = (float) (20 * Math.log10(Math.sqrt(sum / read)));
            a.noiseFloorDb = Math.max(-96.0f, db);
            a.config.onAudioData(a.noiseFloorDb, a.spectrum);
        }
    }
}
