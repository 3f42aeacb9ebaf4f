package com.valrolio.earphonesprofile;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.earphones.FrequencyResponse;

/**
 * Draws a 64-bar spectrum from a 512-value buffer, a gain curve from frequency responses and
 * optional min/max markers. All positions come from plotBounds, which is set in onSizeChanged.
 */
public class SpectrumView extends View {
    public Paint barPaint, gridPaint, textPaint, backgroundPaint;
    public RectF plotBounds;
    public final float[] spectrumData = new float[512];
    public ArrayList<FrequencyResponse> frequencyResponses = new ArrayList<>();
    public float minDb = 0;
    public float maxDb = 0;
    public int minFrequency = 0;
    public int maxFrequency = 0;
    public boolean showMinMaxLabels = true;

    public SpectrumView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Initialize paints
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setColor(Color.BLUE);
        barPaint.setStyle(Paint.Style.FILL);

        gridPaint = new Paint();
        gridPaint.setColor(Color.LTGRAY);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(1);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER); // Default alignment, will override as needed
        float textSize = 30;
        textPaint.setTextSize(textSize);

        curvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        curvePaint.setColor(Color.RED);
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeWidth(3);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setStyle(Paint.Style.FILL);

        plotBounds = new RectF();

        // Set background color of the view itself
        setBackgroundColor(Color.WHITE);
    }

    /**
     * Maps 20 Hz to 20 kHz onto the plot width. Inputs outside that range are clamped, so they
     * land on the edges. On the log scale 1000 Hz gives (3 - 1.301) / 3 ≈ 0.566 of the width; on
     * the linear scale it gives 980 / 19980 ≈ 0.049.
     */
    public final float frequencyToX(float frequency) {
        // Ensure frequency is within valid range
        float clampedFreq = Math.max(20, Math.min(20000, frequency));

        if (logScale) {
            // Logarithmic scale
            float minLogFreq = (float) Math.log10(20); // 20 Hz
            float maxLogFreq = (float) Math.log10(20000); // 20 kHz
            float normalizedFreq = ((float) Math.log10(clampedFreq) - minLogFreq) / (maxLogFreq - minLogFreq);
            return plotBounds.left + normalizedFreq * plotBounds.width();
        } else {
            // Linear scale
            float normalizedFreq = (clampedFreq - 20) / (20000 - 20);
            return plotBounds.left + normalizedFreq * plotBounds.width();
        }
    }

    /**
     * Red 3 px stroke for the response curve, set up in the constructor.
     */
    public Paint curvePaint;

    // Tracking scale mode for proper position calculation
    public boolean logScale = true;

    // Method to set and update scale mode
    public void setLogScale(boolean isLogScale) {
        this.logScale = isLogScale;
        invalidate(); // Redraw with new scale
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int height = getHeight();

        // Draw background
        canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);

        // Draw grid and axis labels
        canvas.drawRect(plotBounds, gridPaint);

        // Calculate the spacing between horizontal grid lines
        int horizontalSteps = 4; // 4 intervals means 5 lines (0%, 25%, 50%, 75%, 100%)
        float stepHeight = plotBounds.height() / horizontalSteps;

        // Draw horizontal grid lines
        for (int i = 1; i < horizontalSteps; i++) { // Skip 0% and 100% as they're redrawn by the main rect
            float y = plotBounds.bottom - i * stepHeight;
            canvas.drawLine(plotBounds.left, y, plotBounds.right, y, gridPaint);
        }

        // Draw frequency axis markers
        float[] freqMarkers;
        // These marker sets must stay within 20 Hz to 20 kHz, or frequencyToX pins them to an
        // edge.
        if (logScale) {
            // Logarithmic scale markers
            freqMarkers = new float[] {
                    100, 200, 500, 1000, 2000, 5000, 10000, 20000
            };
        } else {
            // Linear scale - display at standard intervals
            freqMarkers = new float[] {
                    2000, 4000, 6000, 8000, 10000, 12000, 14000, 16000, 18000, 20000
            };
        }

        for (float freq : freqMarkers) {
            float x = frequencyToX(freq);
            // Only draw if within plotBounds
            if (x >= plotBounds.left && x <= plotBounds.right) {
                // Draw grid lines
                gridPaint.setColor(freq < 1000 ? Color.BLUE : Color.RED);
                // Line colour matches the labels and bars: blue below 1000 Hz, red from 1000 Hz
                // up.
                canvas.drawLine(x, plotBounds.top, x, plotBounds.bottom, gridPaint);
            }
        }

        // Reset gridPaint color
        gridPaint.setColor(Color.LTGRAY);

        // Draw spectrum bars
        if (spectrumData != null && spectrumData.length != 0) {
            // Number of bars to draw
            int barCount = 64;
            float barWidth = plotBounds.width() / barCount;
            // Each bar is drawn 0.8 of its slot wide, leaving a gap of 0.2 slot between bars.
            float barSpacing = barWidth * 0.4f; // Half-width of each drawn bar

            for (int i = 0; i < barCount; i++) {
                // Relative position of this bar along the axis
                float freqPosition = (float) i / barCount;
                // FFT bin index (1024-point FFT at 44.1 kHz) for this bar position
                float binIndex;

                if (logScale) {
                    // Map to logarithmic frequency scale
                    float minLogFreq = (float) Math.log10(20);
                    float maxLogFreq = (float) Math.log10(20000);
                    float logFreq = minLogFreq + freqPosition * (maxLogFreq - minLogFreq);
                    // Bin = Hz * 1024 / 44100. Bar 0 is 20 Hz, about bin 0.46. Bar 32 is about 632
                    // Hz, about bin 14.7. The last bar (63/64) is about 17.9 kHz, about bin 417,
                    // so the log scale never reaches 20 kHz.
                    binIndex = (float) Math.pow(10, logFreq) * 1024 / 44100;
                } else {
                    // Linear scale over bins 0..464 (about 20 Hz to 20 kHz)
                    binIndex = freqPosition * 464;
                }

                // Set color based on the bin's frequency
                barPaint.setColor(44100 * binIndex / 1024 < 1000 ? Color.BLUE : Color.RED);

                int fftSize = spectrumData.length;

                // Find nearest indices for interpolation
                int index1 = (int)Math.floor(binIndex);
                int index2 = (int)Math.ceil(binIndex);

                // Bounds check
                index1 = Math.max(0, index1);
                // Keeps the upper neighbour inside the 512-value buffer even if the bin mapping is
                // widened.
                index2 = Math.min(fftSize - 1, index2);

                // Linear interpolation between samples
                float sample;
                // Happens when binIndex is a whole number, for example bar 0 on the linear scale
                // (bin 0).
                if (index1 == index2) {
                    // Exactly on a sample
                    sample = spectrumData[index1];
                } else {
                    // Interpolate between samples
                    float fraction = binIndex - index1;
                    sample = spectrumData[index1] * (1 - fraction) + spectrumData[index2] * fraction;
                }

                // Normalize and amplify for better visualization
                float normalized = Math.min(1.0f, sample * 5); // Amplify lower values

                // Draw the bar centered in its slot
                float x = plotBounds.left + (i + 0.5f) * barWidth;
                float barHeight = normalized * plotBounds.height();

                canvas.drawRect(
                        x - barSpacing,
                        plotBounds.bottom - barHeight,
                        x + barSpacing,
                        plotBounds.bottom,
                        barPaint);
            }
        }

        // Draw frequency response curve
        if (!frequencyResponses.isEmpty()) {
            // Points are joined in list order with no sorting, so responses must come in rising
            // frequency for a left-to-right curve.
            Path path = new Path();
            boolean firstPoint = true;

            for (FrequencyResponse response : frequencyResponses) {
                int frequency = response.frequency;
                float gain = response.gain;

                // Convert dB gain to normalized value (assuming -60dB to 0dB range)
                float normalizedGain = (gain + 60) / 60; // Map -60dB-0dB to 0-1
                normalizedGain = Math.max(0, Math.min(1, normalizedGain)); // Clamp to 0-1

                // Use frequencyToX for proper logarithmic scaling
                float x = frequencyToX(frequency);

                // Calculate y position (0 is bottom, 1 is top)
                float y = plotBounds.bottom - normalizedGain * plotBounds.height();

                if (firstPoint) {
                    path.moveTo(x, y);
                    firstPoint = false;
                } else {
                    path.lineTo(x, y);
                }
            }

            canvas.drawPath(path, curvePaint);

            // Draw min/max annotations if enabled and values available
            if (showMinMaxLabels && maxFrequency > 0 && minFrequency > 0) {
                float maxX = frequencyToX(maxFrequency);
                float minX = frequencyToX(minFrequency);

                // Convert dB values to normalized Y positions
                float minDbNormalized = (minDb + 60) / 60; // Map -60dB-0dB to 0-1
                float maxDbNormalized = (maxDb + 60) / 60;

                // Clamp values
                minDbNormalized = Math.max(0, Math.min(1, minDbNormalized));
                maxDbNormalized = Math.max(0, Math.min(1, maxDbNormalized));

                // Calculate Y positions
                float maxY = plotBounds.bottom - maxDbNormalized * plotBounds.height();
                float minY = plotBounds.bottom - minDbNormalized * plotBounds.height();

                // Draw connecting dash line between min and max points first (so it appears behind labels)
                Paint dashPaint = new Paint();
                dashPaint.setColor(Color.BLACK);
                dashPaint.setStyle(Paint.Style.STROKE);
                dashPaint.setStrokeWidth(2);
                dashPaint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));
                // Drawn before the boxes and text, so those cover the dashes.
                canvas.drawLine(minX, minY, maxX, maxY, dashPaint);

                // Prepare paints for text annotations
                Paint annotationBgPaint = new Paint();
                annotationBgPaint.setColor(Color.argb(180, 255, 255, 255)); // Semi-transparent white

                // Size for text paint - make it responsive to view dimensions
                float responsiveTextSize = height <= 300 ? 0.06f
                        : height <= 600 ? 0.05f
                        : height <= 1200 ? 0.04f
                        : 0.03f;
                // With a view height of 800, the factor is 0.04 and the plot height is 640, giving
                // 25.6, which lies inside the 15 to 40 limits.
                float annotationTextSize = Math.max(15, Math.min(plotBounds.height() * responsiveTextSize, 40));

                // Also scale marker circles
                float markerSize = Math.max(5, Math.min(8, height / 150f));

                // Draw max annotation (RED)
                String maxText = String.format("Max: %d Hz", maxFrequency);
                Paint maxTextPaint = new Paint(textPaint);
                maxTextPaint.setColor(Color.RED); // Red text for max
                maxTextPaint.setTextSize(annotationTextSize);
                maxTextPaint.setFakeBoldText(true);

                // Calculate text dimensions
                float textWidth = maxTextPaint.measureText(maxText) + 20;
                // The padding of 20 wide and 10 high keeps the rounded box larger than the text.
                float textHeight = maxTextPaint.getTextSize() + 10;

                // Position text appropriately based on available space
                float textX, textY = maxY;
                // The box flips to the left of the point when it would pass the right edge. Unlike
                // the min label, the max label has no left-edge check.
                if (maxX + textWidth > plotBounds.right) {
                    // Not enough space on right, put to left
                    canvas.drawRoundRect(
                            new RectF(maxX - textWidth + 5, textY - textHeight,
                                    maxX + 5, textY + 5),
                            5, 5, annotationBgPaint);
                    maxTextPaint.setTextAlign(Paint.Align.RIGHT);
                    textX = maxX - 5;
                } else {
                    // Show to the right of point
                    canvas.drawRoundRect(
                            new RectF(maxX - 5, textY - textHeight,
                                    maxX + textWidth, textY + 5),
                            5, 5, annotationBgPaint);
                    maxTextPaint.setTextAlign(Paint.Align.LEFT);
                    textX = maxX + 5;
                }

                // Draw max text
                canvas.drawText(maxText, textX, textY - 5, maxTextPaint);

                // Mark maximum point with a red circle
                Paint maxMarkerPaint = new Paint();
                maxMarkerPaint.setColor(Color.RED);
                maxMarkerPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(maxX, maxY, markerSize, maxMarkerPaint);

                // Draw min annotation (BLUE)
                String minText = String.format("Min: %d Hz", minFrequency);
                Paint minTextPaint = new Paint(textPaint);
                minTextPaint.setColor(Color.BLUE); // Blue text for min
                minTextPaint.setTextSize(annotationTextSize);
                minTextPaint.setFakeBoldText(true);

                // Calculate text dimensions
                textWidth = minTextPaint.measureText(minText) + 20;
                textHeight = minTextPaint.getTextSize() + 10;

                // Position min text appropriately
                if (minX + textWidth > plotBounds.right) {
                    // Not enough space on right, put to left
                    canvas.drawRoundRect(
                            new RectF(minX - textWidth + 5, minY - textHeight,
                                    minX + 5, minY + 5),
                            5, 5, annotationBgPaint);
                    minTextPaint.setTextAlign(Paint.Align.RIGHT);
                    textX = minX - 5;
                } else if (minX - 5 < plotBounds.left) {
                    // Not enough space on left, put to right
                    canvas.drawRoundRect(
                            new RectF(plotBounds.left, minY - textHeight,
                                    plotBounds.left + textWidth, minY + 5),
                            5, 5, annotationBgPaint);
                    minTextPaint.setTextAlign(Paint.Align.LEFT);
                    textX = plotBounds.left + 5;
                } else {
                    // Show to the right of point
                    canvas.drawRoundRect(
                            new RectF(minX - 5, minY - textHeight,
                                    minX + textWidth, minY + 5),
                            5, 5, annotationBgPaint);
                    minTextPaint.setTextAlign(Paint.Align.LEFT);
                    textX = minX + 5;
                }

                // Draw min text
                canvas.drawText(minText, textX, minY - 5, minTextPaint);

                // Mark minimum point with a blue circle
                Paint minMarkerPaint = new Paint();
                minMarkerPaint.setColor(Color.BLUE);
                minMarkerPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(minX, minY, markerSize, minMarkerPaint);
            }
        }

        // Calculate proportional text sizes based on view height and specific dimensions
        // Define separate text sizes for different elements
        float freqLabelTextSize = 0;
        float percentLabelTextSize = 0;
        float hzLabelTextSize = 0;

        // Different screen size categories
        if (height <= 300) { // Very small screens
            freqLabelTextSize = plotBounds.height() * 0.07f;
            percentLabelTextSize = plotBounds.height() * 0.05f;
            hzLabelTextSize = plotBounds.height() * 0.07f;
        } else if (height <= 600) { // Small screens/compact phones
            freqLabelTextSize = plotBounds.height() * 0.06f;
            percentLabelTextSize = plotBounds.height() * 0.045f;
            hzLabelTextSize = plotBounds.height() * 0.06f;
        } else if (height <= 1200) { // Regular phones
            freqLabelTextSize = plotBounds.height() * 0.05f;
            percentLabelTextSize = plotBounds.height() * 0.04f;
            hzLabelTextSize = plotBounds.height() * 0.05f;
        } else { // Large displays/tablets
            freqLabelTextSize = plotBounds.height() * 0.04f;
            percentLabelTextSize = plotBounds.height() * 0.03f;
            hzLabelTextSize = plotBounds.height() * 0.04f;
        }

        // Apply minimum and maximum limits
        freqLabelTextSize = Math.max(14, Math.min(freqLabelTextSize, 36));
        percentLabelTextSize = Math.max(12, Math.min(percentLabelTextSize, 32));
        hzLabelTextSize = Math.max(14, Math.min(hzLabelTextSize, 36));

        // Set the initial text size for the general paint
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(freqLabelTextSize);

        // Draw frequency labels with appropriate scaling
        float[] labeledFreqs;
        if (logScale) {
            // More labels for larger screens
            if (height <= 400) { // Very small screens get fewer labels
                labeledFreqs = new float[] {100, 10000};
            } else {
                labeledFreqs = new float[] {100, 1000, 10000};
            }
        } else {
            // Linear scale labels - appropriate number based on screen size
            if (height <= 400) { // Very small screens get fewer labels
                labeledFreqs = new float[] {5000, 15000};
            } else {
                labeledFreqs = new float[] {5000, 10000, 15000, 20000};
            }
        }

        for (float labelFreq : labeledFreqs) {
            float x = frequencyToX(labelFreq);
            // Only draw if within bounds
            if (x >= plotBounds.left && x <= plotBounds.right) {
                // Format with k for thousands
                String label;
                if (labelFreq >= 1000) {
                    // 10000 becomes "10k". Only whole thousands are listed, so "%.0f" loses
                    // nothing.
                    label = String.format("%.0fk", labelFreq / 1000);
                    textPaint.setColor(Color.RED);
                } else {
                    label = String.format("%.0f", labelFreq);
                    textPaint.setColor(Color.BLUE);
                }

                // Position labels with proper spacing based on text size
                canvas.drawText(label, x, plotBounds.bottom + textPaint.getTextSize() * 1.2f, textPaint);
            }
        }

        // Draw axis labels with responsive text size
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(hzLabelTextSize); // Use adjusted size for Hz label
        // Placed below the frequency labels, whose baseline is at 1.2 × the text size.
        float bottomLabelY = height <= 300 ?
                plotBounds.bottom + textPaint.getTextSize() * 2 :  // Reduced for tiny screens
                plotBounds.bottom + textPaint.getTextSize() * 2.5f;
        canvas.drawText("Hz", plotBounds.centerX(), bottomLabelY, textPaint);

        // Draw y-axis percentage labels
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(percentLabelTextSize); // Use adjusted size for percentage labels

        // Use smaller gap for smaller screens
        float gapSize;
        if (height <= 400) {
            gapSize = 8;
        } else {
            gapSize = 10;
        }

        // Draw 0% label (bottom)
        canvas.drawText("0%", plotBounds.left - gapSize, plotBounds.bottom, textPaint);

        // Draw 100% label (top)
        canvas.drawText("100%", plotBounds.left - gapSize, plotBounds.top +
                        textPaint.getTextSize()/2,
                textPaint);

        // Draw 50% label (middle) for larger screens
        if (height >= 600) { // Only for mid-size and larger screens
            float middleY = plotBounds.bottom - 0.5f * plotBounds.height();
            canvas.drawText("50%", plotBounds.left - gapSize, middleY +
                            textPaint.getTextSize()/2,
                    textPaint);

            // Draw 25% and 75% labels for larger screens
            if (height >= 1000) { // Only for tablets and very large screens
                float lowerMiddleY = plotBounds.bottom - 0.25f * plotBounds.height();
                canvas.drawText("25%", plotBounds.left - gapSize, lowerMiddleY +
                                textPaint.getTextSize()/2,
                        textPaint);

                float upperMiddleY = plotBounds.bottom - 0.75f * plotBounds.height();
                canvas.drawText("75%", plotBounds.left - gapSize, upperMiddleY +
                                textPaint.getTextSize()/2,
                        textPaint);
            }
        }
    }

    /**
     * Stores a copy of the list and works out the loudest and quietest points for the min/max
     * markers. Each point's level is the larger of its gain and 20·log10 of its largest positive
     * sample. For example, a peak sample of 0.5 gives about -6.02 dB.
     */
    public void setFrequencyResponses(List<FrequencyResponse> responses) {
        // Make a copy
        this.frequencyResponses = new ArrayList<>(responses);

        // If we have responses, find absolute max and min values directly
        if (responses != null && !responses.isEmpty()) {
            // Initialize with extremes to properly find min/max
            minDb = Float.MAX_VALUE;
            maxDb = -Float.MAX_VALUE;
            minFrequency = 0;
            maxFrequency = 0;

            // Check all frequency points to find absolute extremes
            for (FrequencyResponse response : responses) {
                // Ties keep the first point found, because the comparisons below are strict.
                float currentDb = response.gain;

                float[] samplesArray = Arrays.copyOf(response.samples, response.samples.length);
                if (samplesArray != null && samplesArray.length > 0) {
                    // Starting at 0 means samples that are all zero or negative leave the gain as
                    // the only level.
                    float actualMaxGain = 0;
                    // Scan to find the maximum amplification in the sample data
                    for (float sample : samplesArray) {
                        if (sample > actualMaxGain) {
                            actualMaxGain = sample;
                        }
                    }
                    // Convert to dB
                    if (actualMaxGain > 0) {
                        // This local shadows the maxDb field, which is not changed inside this
                        // block.
                        float maxDb = (float) (20 * Math.log10(actualMaxGain));
                        if (maxDb > currentDb) {
                            currentDb = Math.max(currentDb, maxDb);
                        }
                    }
                }

                int freq = response.frequency;

                // Track absolute minimum
                if (currentDb < minDb) {
                    minDb = currentDb;
                    minFrequency = freq;
                }

                // Track absolute maximum
                if (currentDb > maxDb) {
                    maxDb = currentDb;
                    maxFrequency = freq;
                }
            }

            // Fall back to defaults when nothing was found
            if (minDb == Float.MAX_VALUE) minDb = -60;
            if (maxDb == -Float.MAX_VALUE) maxDb = 0;
            // A real extreme at 0 Hz is also replaced here, by 20 Hz.
            if (minFrequency == 0) minFrequency = 20;
            if (maxFrequency == 0) maxFrequency = 20000;

            // If min and max are too close, add some margin
            if (Math.abs(maxDb - minDb) < 1) {
                maxDb = minDb + 1;
            }
        }

        invalidate(); // Trigger redraw
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The plot keeps 83% of the width and 80% of the height. For w = 1000 and h = 800, the
        // bounds are 120, 40, 950, 680. The bottom 15% holds the axis labels.
        super.onSizeChanged(w, h, oldw, oldh);

        // Set plot bounds with padding
        float paddingLeft = w * 0.12f;
        float paddingRight = w * 0.05f;
        float paddingTop = h * 0.05f;
        float paddingBottom = h * 0.15f; // Room for frequency labels

        plotBounds.set(
                paddingLeft,
                paddingTop,
                w - paddingRight,
                h - paddingBottom);

        // Calculate text size based on view height
        float scaleFactor;
        if (h <= 300) { // Any small screen
            scaleFactor = 0.06f;  // Larger for smaller screens
        } else if (h <= 600) { // Regular phones
            scaleFactor = 0.05f;
        } else if (h <= 1200) {
            scaleFactor = 0.04f;
        } else {
            scaleFactor = 0.03f;
        }

        // Example: h = 800 gives 32, inside the 18 to 50 limits.
        float baseTextSize = h * scaleFactor;

        // Apply limits based on device size
        float textSize = Math.max(18, Math.min(baseTextSize, 50));

        // Set the text size for painting
        textPaint.setTextSize(textSize);
    }

    // Copies spectrum data into the buffer and redraws
    public void setSpectrumData(float[] data) {
        // Null is ignored and causes no redraw. Input shorter than 512 leaves the rest of the
        // buffer holding earlier values, and values past 512 are dropped.
        if (data != null) {
            // Simple copy operation works fine for short or long arrays
            System.arraycopy(data, 0, this.spectrumData, 0,
                    Math.min(data.length, this.spectrumData.length));
            invalidate(); // Trigger a redraw
        }
    }

    // Method to enable/disable min/max labels
    public void setShowMinMaxLabels(boolean show) {
        this.showMinMaxLabels = show;
        invalidate(); // Redraw with new setting
    }
}
