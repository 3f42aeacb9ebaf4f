/*
 * Captures mono 16-bit PCM from the microphone at 44100 Hz and turns blocks of samples into a
 * 512-bin normalised magnitude spectrum. The constructor allocates the buffers and creates the
 * recorder only when PermissionHelper reports the permission as granted; otherwise initRecorder
 * can be called later. startRecording runs a RecordingLoop built with this instance on its own
 * thread. stopRecording clears isRecording, waits for that thread and stops the recorder.
 * releaseRecorder does the same, frees the recorder and zeroes the FFT buffers. The public fields
 * are the state shared between the worker thread and the caller.
 */
package app.earphones;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import dsp.Fft;
import earphones.AudioAnalyzerListener;
import permission.PermissionHelper;

public final class AudioAnalyzer {
    private static final int SAMPLE_RATE = 44100;
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    /**
     * The value is twice the platform's minimum buffer size for this rate and format. It serves
     * both as the short count of pcmBuffer and as the byte size handed to AudioRecord.
     */
    public static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT) * 2;
    private static final float MIN_DECIBEL = -96.0f;
    public final Context context;
    public final AudioAnalyzerListener listener;
    public AudioRecord recorder;
    /**
     * Atomic because it is cleared from the caller's thread while the recording thread is running.
     */
    public final AtomicBoolean isRecording = new AtomicBoolean(false);
    public Thread recordingThread;
    public short[] pcmBuffer;
    public float[] fftBuffer;
    public float[] spectrum;
    public float levelDb = MIN_DECIBEL;

    public AudioAnalyzer(Context context, AudioAnalyzerListener listener) {
        this.context = context;
        this.listener = listener;
        try {
            pcmBuffer = new short[BUFFER_SIZE];
            // The 2048 floats hold 1024 interleaved complex pairs, and the 512 spectrum bins cover
            // half of the 1024 FFT points.
            fftBuffer = new float[2048];
            spectrum = new float[512];

            Arrays.fill(pcmBuffer, (short) 0);
            Arrays.fill(fftBuffer, 0f);
            Arrays.fill(spectrum, 0f);
        } catch (OutOfMemoryError e) {
            Log.e("AudioAnalyzer", "Failed to allocate buffers", e);
            pcmBuffer = new short[1024];
            fftBuffer = new float[1024];
            spectrum = new float[256];
        }

        // Without permission, recorder stays null until initRecorder succeeds.
        if (context != null && PermissionHelper.check(context) == PackageManager.PERMISSION_GRANTED) {
            initRecorder();
        }
    }

    /**
     * Takes up to 1024 samples and scales each by 1/32768, so 16384 becomes 0.5. It applies a Hann
     * window, transforms the interleaved array, and reads the results back from fftBuffer. Null or
     * empty input only logs and leaves spectrum unchanged.
     */
    public final void computeFft(short[] sampleData, int sampleCount) {
        if (sampleData == null || sampleCount <= 0 || fftBuffer == null || spectrum == null) {
            Log.e("AudioAnalyzer", "Invalid buffer in calculateFFT");
            return;
        }
        try {
            // Clearing first zero-pads short input: with sampleCount 300, pairs 300 to 1023 stay
            // 0.
            Arrays.fill(fftBuffer, 0f);
            int fftSize = 1024;
            int maxPoints = Math.min(fftSize, sampleCount);
            // Interleaved complex input: real part from the sample, imaginary part zero
            for (int i = 0; i < maxPoints; i++) {
                fftBuffer[i * 2] = sampleData[i] / 32768f;
                fftBuffer[i * 2 + 1] = 0f;
            }
            // The window is applied only when the buffer holds all 1024 complex pairs.
            if (fftBuffer != null && fftBuffer.length >= 2048) {
                try {
                    // Hann window
                    for (int i = 0; i < fftSize; i++) {
                        // The weight is 0 at i = 0 and i = 1023 and close to 1 mid-block, which
                        // tapers the block edges.
                        float hann = (float)(0.5 * (1 - Math.cos(2 * Math.PI * i / (fftSize - 1))));
                        fftBuffer[i * 2] *= hann;
                    }
                } catch (Exception e) {
                    Log.e("AudioAnalyzer", "Error applying window function", e);
                }
            }
            try {
                Fft.transform(fftBuffer);
            } catch (Exception e) {
                Log.e("AudioAnalyzer", "Error in FFT calculation", e);
                return;
            }
            // Normalised magnitude per bin, clamped to 1
            for (int i = 0; i < 512; i++) {
                if (i >= spectrum.length) break;
                float real = fftBuffer[i * 2];
                float imag = fftBuffer[i * 2 + 1];
                // For example, real 300 and imag 400 give 500/512 ≈ 0.98, while 600 and 800 give
                // 1.95, which the next line clamps to 1.
                spectrum[i] = (float)Math.sqrt(real * real + imag * imag) / 512;
                spectrum[i] = Math.min(1.0f, spectrum[i]);
            }
        } catch (Exception e) {
            Log.e("AudioAnalyzer", "Error in FFT processing", e);
        }
    }

    @SuppressLint("MissingPermission")
    public final boolean initRecorder() {
        if (context == null || PermissionHelper.check(context) != PackageManager.PERMISSION_GRANTED) {
            Log.w("AudioAnalyzer", "Cannot initialize AudioRecord - missing permission");
            return false;
        }
        try {
            if (recorder != null) {
                releaseRecorder();
            }
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT, BUFFER_SIZE);
            return recorder.getState() == AudioRecord.STATE_INITIALIZED;
        } catch (Exception e) {
            Log.e("AudioAnalyzer", "Error initializing AudioRecord", e);
            return false;
        }
    }

    /**
     * Recording is stopped before release so the recorder is not freed while still recording.
     */
    public final void releaseRecorder() {
        stopRecording();
        if (recorder != null) {
            try {
                recorder.release();
            } catch (Exception e) {
                Log.e("AudioAnalyzer", "Error releasing AudioRecord", e);
            } finally {
                // The field is cleared even if release throws, so a later initRecorder builds a
                // fresh recorder.
                recorder = null;
            }
        }
        if (fftBuffer != null && fftBuffer.length > 0) {
            Arrays.fill(fftBuffer, 0f);
        }
        if (spectrum != null && spectrum.length > 0) {
            Arrays.fill(spectrum, 0f);
        }
    }

    /**
     * Any live thread is interrupted and given up to 500 ms before a replacement starts. This
     * method does not set isRecording itself.
     */
    public final void startRecording() {
        if (recordingThread != null && recordingThread.isAlive()) {
            recordingThread.interrupt();
            try {
                recordingThread.join(500);
            } catch (InterruptedException e) {
                Log.w("AudioAnalyzer", "Interrupted while stopping old recording thread", e);
            }
            recordingThread = null;
        }
        recordingThread = new Thread(new RecordingLoop(this));
        recordingThread.setName("AudioAnalyzerThread");
        recordingThread.start();
    }

    /**
     * The flag is cleared first so the loop can exit on its own during the 500 ms join. Only a
     * thread still alive after that is interrupted.
     */
    public final void stopRecording() {
        isRecording.set(false);
        if (recordingThread != null) {
            try {
                recordingThread.join(500);
                if (recordingThread.isAlive()) {
                    recordingThread.interrupt();
                }
            } catch (InterruptedException e) {
                Log.e("AudioAnalyzer", "Interrupted while waiting for recording thread to stop", e);
            }
            recordingThread = null;
        }
        if (recorder != null) {
            try {
                // stop is called only on an initialized recorder, and an IllegalStateException is
                // logged rather than thrown.
                if (recorder.getState() == AudioRecord.STATE_INITIALIZED) {
                    recorder.stop();
                }
            } catch (IllegalStateException e) {
                Log.e("AudioAnalyzer", "Error stopping AudioRecord", e);
            }
        }
    }

    @Override
    public final void finalize() throws Throwable {
        releaseRecorder();
        super.finalize();
    }
}
