/*
 * RecordingLoop calls it once per frame, on the thread that runs that loop.
 */
package earphones;

/**
 * Receives each processed microphone frame: its level in dB and its normalised spectrum.
 */
public interface AudioAnalyzerListener {
    void onAudioData(float dbLevel, float[] spectrum);
}
