/*
 * Checks two mapping rules on views taken from a launched main screen: GaugeView's dB-to-angle
 * mapping, and the extremes SpectrumView derives when it is given readings.
 */
package com.valrolio.earphonesprofile;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.earphones.FrequencyResponse;

/** The drawing rules the screens rest on: the gauge's angle and the spectrum's extremes. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    @Test
    public void gaugeAngleSpansTheUpperHalfAndClampsOutsideTheRange() {
        GaugeView gauge = Helpers.launchMain(true).gaugeView;
        // -60 to 0 dB maps linearly onto 180 to 360 degrees, so -30 lands halfway at 270. Values
        // outside the range, -100 and +12, clamp to the ends.
        assertEquals(180f, gauge.valueToAngle(-60f), 0f);
        assertEquals(270f, gauge.valueToAngle(-30f), 0f);
        assertEquals(360f, gauge.valueToAngle(0f), 0f);
        assertEquals(180f, gauge.valueToAngle(-100f), 0f);
        assertEquals(360f, gauge.valueToAngle(12f), 0f);
    }

    @Test
    public void spectrumExtremesTakeTheLouderOfGainAndSamplePeak() {
        SpectrumView spectrum = Helpers.launchMain(true).spectrumView;
        spectrum.setFrequencyResponses(List.of(
                new FrequencyResponse(100, -40f, new float[] {0.5f}),
                new FrequencyResponse(200, -50f, new float[] {-1f}),
                new FrequencyResponse(300, -50f, null),
                new FrequencyResponse(400, -10f, null)));
        // The 0.5 peak lifts 100 Hz to -6 dB; the tie at -50 dB keeps the first.
        assertEquals(-50f, spectrum.minDb, 0f);
        assertEquals(200, spectrum.minFrequency);
        assertEquals(-6.02f, spectrum.maxDb, 0.01f);
        assertEquals(100, spectrum.maxFrequency);

        // Here the readings span only 0.5 dB, and the maximum comes out at -19.5 dB, 1 dB above
        // the minimum, rather than the -20 dB that was read.
        spectrum.setFrequencyResponses(List.of(new FrequencyResponse(500, -20f, null),
                new FrequencyResponse(600, -20.5f, null)));
        assertEquals(-20.5f, spectrum.minDb, 0f);
        assertEquals(-19.5f, spectrum.maxDb, 0f);
    }
}
