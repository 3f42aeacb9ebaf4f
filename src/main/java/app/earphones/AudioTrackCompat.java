/*
 * Static helpers that create an AudioTrack.Builder and set its transfer mode to streaming, for use
 * by ToneGenerator.
 */
package app.earphones;

import android.media.AudioTrack;

public abstract class AudioTrackCompat
{
    public static AudioTrack.Builder newBuilder() {
        return new AudioTrack.Builder();
    }

    public static AudioTrack.Builder withStreamMode(AudioTrack.Builder builder) {
        return builder.setTransferMode(AudioTrack.MODE_STREAM);
    }
}
