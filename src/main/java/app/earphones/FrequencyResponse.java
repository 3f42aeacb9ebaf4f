package app.earphones;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Classe que representa a resposta em frequência
 */
public final class FrequencyResponse implements Serializable {
    public final int frequency;
    public final float gain;
    public final float[] samples; // Cópia do spectrum medido nesta frequência

    /**
     * Samples are copied, so later changes to the caller's array leave this response unchanged.
     * Null becomes an empty array.
     */
    public FrequencyResponse(int frequency, float gain, float[] samples) {
        this.frequency = frequency;
        this.gain = gain;
        if (samples != null) {
            this.samples = Arrays.copyOf(samples, samples.length);
        } else {
            this.samples = new float[0]; // Arrays não podem ser nulos
        }
    }

    @Override
    public final String toString() {
        // Example: 1000 and -12.34f give "1000Hz: -12.3dB". The decimal mark follows the default
        // locale.
        return frequency + "Hz: " + String.format("%.1f", gain) + "dB";
    }
}
