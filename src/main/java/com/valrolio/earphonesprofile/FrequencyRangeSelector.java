/*
 * Stores two bounds in Hz, draws them on a log-scaled track between 12% and 95% of the width, and
 * turns touches back into frequencies. frequencyToX and xToFrequency are inverses over that span,
 * and both onDraw and onTouchEvent go through them. A change to the margins or to the 20 to 20000
 * Hz limits must therefore be made in both. Each touch updates one bound, redraws and calls the
 * listener.
 */
package com.valrolio.earphonesprofile;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.earphones.TaskCallback;

/**
 * Picks a frequency range between 20 Hz and 20 kHz with two draggable thumbs, on the same log
 * scale and plot margins as SpectrumView, and tells its listener the bounds in Hz.
 */
public class FrequencyRangeSelector extends View {
    /**
     * Both bounds start at the full range; touches keep 20 <= minFrequency <= maxFrequency <=
     * 20000.
     */
    public int minFrequency = 20;
    public int maxFrequency = 20000;
    public TaskCallback listener;
    /**
     * Chosen on each ACTION_DOWN and reused for the moves and the release that follow in the same
     * gesture.
     */
    public boolean draggingMin;
    public final Paint trackPaint, rangePaint, thumbPaint, textPaint;

    public FrequencyRangeSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(Color.LTGRAY);
        rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rangePaint.setColor(Color.BLUE);
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setColor(Color.RED);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
    }

    public void setOnRangeChangeListener(TaskCallback listener) {
        this.listener = listener;
    }

    /**
     * Equal frequency ratios get equal distances. With a width of 1000 the span runs from 120 to
     * 950 px: 20 Hz maps to 120, 20000 Hz to 950, and the geometric middle, about 632 Hz, to 535.
     */
    public final float frequencyToX(float frequency) {
        float left = getWidth() * 0.12f;
        float right = getWidth() * 0.95f;
        float normalized = (float) ((Math.log10(frequency) - Math.log10(20)) / (Math.log10(20000) - Math.log10(20)));
        return left + normalized * (right - left);
    }

    public final int xToFrequency(float x) {
        float left = getWidth() * 0.12f;
        float right = getWidth() * 0.95f;
        // The clamp sends touches left of the track to 20 Hz and touches right of it to 20000 Hz.
        // At x = 535 on a 1000 px view, normalized is 0.5 and the result rounds 632.46 to 632.
        float normalized = Math.max(0f, Math.min(1f, (x - left) / (right - left)));
        return (int) Math.round(Math.pow(10, Math.log10(20) + normalized * (Math.log10(20000) - Math.log10(20))));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Everything scales with the view's height: the track sits at 70%, thumbs have a radius of
        // 15%, the track stroke is 7.5%, and labels are 30% tall with their baseline at 35%.
        float trackY = getHeight() * 0.7f;
        float thumbRadius = getHeight() * 0.15f;
        float minX = frequencyToX(minFrequency);
        float maxX = frequencyToX(maxFrequency);
        trackPaint.setStrokeWidth(thumbRadius * 0.5f);
        rangePaint.setStrokeWidth(thumbRadius * 0.5f);
        // Drawing order matters: the grey full-range line goes first, the blue segment between the
        // thumbs is drawn over it, and the thumbs come last so they sit on top.
        canvas.drawLine(frequencyToX(20), trackY, frequencyToX(20000), trackY, trackPaint);
        canvas.drawLine(minX, trackY, maxX, trackY, rangePaint);
        canvas.drawCircle(minX, trackY, thumbRadius, thumbPaint);
        canvas.drawCircle(maxX, trackY, thumbRadius, thumbPaint);
        // The values sit above their thumbs, the minimum left-aligned and the maximum
        // right-aligned, so the two labels do not overlap when the thumbs meet.
        textPaint.setTextSize(getHeight() * 0.3f);
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(minFrequency + " Hz", Math.min(minX, maxX - thumbRadius), getHeight() * 0.35f, textPaint);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(maxFrequency + " Hz", Math.max(maxX, minX + thumbRadius), getHeight() * 0.35f, textPaint);
    }

    /**
     * A press takes the nearer thumb (on stacked thumbs, the one on the side pressed); dragging
     * moves it, never past the other thumb.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float minX = frequencyToX(minFrequency);
            // Example: with min at 300 px and max at 700 px, a press at 520 is 220 from min and
            // 180 from max, so max is dragged. A tie goes to max.
            draggingMin = x < minX || Math.abs(x - minX) < Math.abs(x - frequencyToX(maxFrequency));
        }
        // This runs for every action, the press and release included, so a press alone moves the
        // chosen thumb to the touch point.
        int frequency = xToFrequency(x);
        if (draggingMin) {
            // The clamps let the thumbs meet but not pass: dragging min to 10000 Hz while max is
            // at 5000 Hz leaves both at 5000.
            minFrequency = Math.min(frequency, maxFrequency);
        } else {
            maxFrequency = Math.max(frequency, minFrequency);
        }
        invalidate();
        // The listener is called even when the value did not change, for example on moves that
        // round to the same Hz.
        if (listener != null) {
            listener.onRangeChanged(minFrequency, maxFrequency);
        }
        // Returning true on ACTION_DOWN is what makes the view receive the moves and the release
        // of the gesture.
        return true;
    }
}
