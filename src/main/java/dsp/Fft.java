/*
 * Builds a FloatFFT_1D of length/2 complex points on each call; 2048 floats make a 1024-point
 * transform.
 */
package dsp;

import org.jtransforms.fft.FloatFFT_1D;

/**
 * Forward complex FFT over interleaved real/imaginary floats, in place.
 */
public final class Fft {
    public static void transform(float[] data) {
        new FloatFFT_1D(data.length / 2).complexForward(data);
    }
}
