/*
 * Plays one tone at a time through a mono, 16-bit, 44100 Hz streaming AudioTrack, on a background
 * thread running a ToneRunnable given the frequency, 2 and this generator. The constructor builds
 * the track. playTone stops any current tone, checks the range, rebuilds the track if needed, sets
 * playing and starts a new thread. stopTone clears playing, waits for the thread, then pauses and
 * flushes the track, which is kept; release also frees the track and nulls it.
 */
package app.earphones;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.util.Log;

import tasks.ToneRunnable;

public final class ToneGenerator
{
    private static final int SAMPLE_RATE = 44100;
    public boolean playing = false;
    public android.media.AudioTrack track;
    /**
     * Computed once for the same rate, channel and encoding that initTrack uses, and used as the
     * buffer size on both build paths.
     */
    public static final int minBufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, android.media.AudioFormat.CHANNEL_OUT_MONO, android.media.AudioFormat.ENCODING_PCM_16BIT);
    public final float volume = 0.5f;
    public Thread toneThread;

    public final void playTone(int freq) {
        // Runs before the range check, so even a rejected frequency stops the current tone.
        stopTone();
        if (freq < 20 || freq > 20000) {
            throw new IllegalArgumentException("Frequency must be between 20Hz and 20000Hz");
        }

        // Rebuilds the track after release nulled it or a build left it uninitialized; a failure
        // logs and returns with playing still false from stopTone.
        if (track == null || track.getState() != AudioTrack.STATE_INITIALIZED) {
            try {
                initTrack();
            } catch (Exception e) {
                android.util.Log.e("ToneGenerator", "Failed to initialize AudioTrack", e);
                return;
            }
        }

        playing = true;

        toneThread = new Thread(new ToneRunnable(freq, 2, this));

        toneThread.setName("ToneGeneratorThread");
        toneThread.start();
    }

    public final void initTrack() {
        // API 23 and up use the builder path; older versions use the stream-type constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            AudioAttributes audioAttrs = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();

            AudioFormat audioFormat = new AudioFormat.Builder()
                    .setSampleRate(SAMPLE_RATE)
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                    .build();

            AudioTrack.Builder builder = AudioTrackCompat.newBuilder()
                    .setAudioAttributes(audioAttrs)
                    .setAudioFormat(audioFormat)
                    .setBufferSizeInBytes(minBufferSize);

            track = AudioTrackCompat.withStreamMode(builder).build();

        } else {
            track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize, AudioTrack.MODE_STREAM);
        }
    }

    public final void release() {
        stopTone();
        if (track != null) {
            try {
                if (track.getState() == AudioTrack.STATE_INITIALIZED) {
                    track.stop();
                }
                track.release();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Nulled even when stop or release throws, so the next playTone builds a fresh
                // track.
                track = null;
            }
        }
    }

    public final void stopTone() {
        // Cleared before the join, so a thread that checks playing can end within the 500 ms wait;
        // a thread still alive after that is interrupted.
        playing = false;
        if (toneThread != null) {
            try {
                toneThread.join(500);
                if (toneThread.isAlive()) {
                    toneThread.interrupt();
                }
            } catch (InterruptedException e) {
                android.util.Log.e("ToneGenerator", "Interrupted while stopping tone thread", e);
            }
            toneThread = null;
        }

        if (track != null && track.getState() == AudioTrack.STATE_INITIALIZED) {
            try {
                // Pause then flush drops queued samples, so the next tone starts without
                // leftovers.
                track.pause();
                track.flush();
            } catch (Exception e) {
                android.util.Log.e("ToneGenerator", "Error stopping AudioTrack", e);
            }
        }
    }

    public ToneGenerator() {
        // Unlike in playTone, a build failure here is not caught and reaches the caller.
        initTrack();
    }

    @Override
    public final void finalize() throws Throwable {
        release();
        super.finalize();
    }
}
