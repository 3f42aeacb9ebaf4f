package com.valrolio.earphonesprofile;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.earphones.ResourceIds;

public class GaugeView extends View {
    public Paint arcPaint, needlePaint, tickPaint, scalePaint, labelPaint, hubPaint, fillPaint;
    public float dbLevel = -60f;
    public float minDb = -60f; // Configurable min dB value
    public float maxDb = 0f;   // Configurable max dB value
    public float centerX, centerY, radius;

    // Arc colors for different dB ranges
    public final int[] arcColors = {
            Color.GREEN,  // Low range
            Color.YELLOW, // Medium range
            Color.RED     // High range
    };

    // Labels for the three dB ranges
    public final String[] levelLabels = {
            "Low",
            "Medium",
            "High"
    };

    public RectF arcBounds;
    public float currentAngle; // Current angle for animation
    public float targetAngle;  // Target angle for animation
    public float animationSpeed = 0.15f; // Animation speed (0-1, where 1 is instant)

    // Configuration options
    public boolean showTicks = true;
    public boolean showLabels = true;
    public boolean showValue = true;
    public String valueFormat = "%.1f dB";
    public float arcStrokeWidth = 30f;

    public GaugeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            // The numeric indices below are positions within ResourceIds.styleAttrs. Reordering
            // that array changes which attribute each read returns.
            TypedArray a = getContext().getTheme().obtainStyledAttributes(
                    attrs, ResourceIds.styleAttrs, 0, 0);
            try {
                // Read dB range from XML attributes
                minDb = a.getFloat(5, -60f);
                maxDb = a.getFloat(3, 0f);

                // Read display options
                showTicks = a.getBoolean(7, true);
                showLabels = a.getBoolean(6, true);
                showValue = a.getBoolean(8, true);

                // This width is used only until the first onSizeChanged, which sets it from the
                // radius.
                arcStrokeWidth = a.getDimension(0, 30f);

                // Read custom colors if provided
                int lowColor = a.getColor(2, Color.GREEN);
                int mediumColor = a.getColor(4, Color.YELLOW);
                int highColor = a.getColor(1, Color.RED);

                // Update arc colors
                arcColors[0] = lowColor;
                arcColors[1] = mediumColor;
                arcColors[2] = highColor;
            } finally {
                // The TypedArray must be recycled even if a read throws, and must not be used
                // afterwards.
                a.recycle();
            }
        }

        // Arc paint with anti-aliasing
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(arcStrokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        // Needle paint with shadow
        needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        needlePaint.setColor(Color.BLACK);
        needlePaint.setStyle(Paint.Style.FILL);
        needlePaint.setShadowLayer(5f, 3f, 3f, Color.GRAY);

        // Tick marks
        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setColor(Color.BLACK);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(2f);

        // Scale numbers
        scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scalePaint.setColor(Color.BLACK);
        scalePaint.setTextAlign(Paint.Align.CENTER);
        scalePaint.setTextSize(40f);

        // Labels below scale
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(Color.BLACK);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(30f);

        // Needle hub
        hubPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        hubPaint.setColor(Color.WHITE);
        hubPaint.setStyle(Paint.Style.FILL);

        // Fill paint for colored sections
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        // Initialize angles
        currentAngle = targetAngle = valueToAngle(dbLevel);

        arcBounds = new RectF();

        // Use a hardware layer
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }



    /**
     * Maps a dB value onto the upper half of the arc using canvas angles, where 0° points right
     * and angles grow clockwise, so 180° is left, 270° is top and 360° is right. With the default
     * -60..0 range, -30 gives 0.5 of the way, which is 270°. Values outside the range are clamped,
     * so the needle never leaves the arc.
     */
    public final float valueToAngle(float value) {
        // Clamp the value to be within range
        float clampedValue = Math.max(minDb, Math.min(maxDb, value));

        // Convert value to angle (180° to 360°)
        // At minDb, angle = 180° (left), at maxDb, angle = 360° (right)
        float normalizedValue = (clampedValue - minDb) / (maxDb - minDb);
        return 180f + (normalizedValue * 180f);
    }

    public final void drawTick(Canvas canvas, float angle, float innerRadius, float outerRadius, float strokeWidth) {
        float radians = (float) Math.toRadians(angle);
        float x1 = centerX + innerRadius * (float) Math.cos(radians);
        float y1 = centerY + innerRadius * (float) Math.sin(radians);
        float x2 = centerX + outerRadius * (float) Math.cos(radians);
        float y2 = centerY + outerRadius * (float) Math.sin(radians);

        // tickPaint is shared, so its width is restored. This keeps the width set in onSizeChanged
        // intact for other draws.
        float currentWidth = tickPaint.getStrokeWidth();
        tickPaint.setStrokeWidth(strokeWidth);
        canvas.drawLine(x1, y1, x2, y2, tickPaint);
        tickPaint.setStrokeWidth(currentWidth);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw three colored arc sections
        float startAngle = 180f;
        // With three colors each section spans 60°: 180–240, 240–300 and 300–360.
        float sweepAngle = 180f / arcColors.length;

        for (int i = 0; i < arcColors.length; i++) {
            arcPaint.setColor(arcColors[i]);
            canvas.drawArc(arcBounds, startAngle + (i * sweepAngle), sweepAngle, false, arcPaint);
        }

        // Draw rectangles for levels
        float rectWidth = radius * 0.15f;
        float rectHeight = radius * 0.08f;

        // Range descriptions shown below each level label: the configured range in thirds, as the
        // arc sections above. The default -60..0 gives -60 to -40, -40 to -20 and -20 to 0 dB.
        float third = (maxDb - minDb) / 3f;
        String[] rangeTexts = new String[3];
        for (int i = 0; i < rangeTexts.length; i++) {
            rangeTexts[i] = String.format("%d to %d dB", Math.round(minDb + i * third), Math.round(minDb + (i + 1) * third));
        }

        // Horizontal rectangle positions
        float[] rectXPositions = {
                getWidth() * 0.2f,  // Left
                getWidth() * 0.5f,  // Centered
                getWidth() * 0.8f   // Right
        };

        // Vertical position of the rectangles
        float rectYPosition = getHeight() * 0.85f;

        // Label text size
        labelPaint.setTextSize(radius * 0.11f);

        // levelLabels, rangeTexts and rectXPositions are indexed by this loop, so each needs at
        // least as many entries as arcColors.
        for (int i = 0; i < arcColors.length; i++) {
            float xPos = rectXPositions[i];

            // Draw rectangle with filled color
            fillPaint.setColor(arcColors[i]);
            RectF rect = new RectF(
                    xPos - rectWidth/2,
                    rectYPosition - rectHeight/2,
                    xPos + rectWidth/2,
                    rectYPosition + rectHeight/2
            );

            // Fill the rectangle
            canvas.drawRect(rect, fillPaint);

            // Draw border around rectangle
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(Color.BLACK);
            borderPaint.setStrokeWidth(2f);
            canvas.drawRect(rect, borderPaint);

            // Vertical position of the first line of text
            float textOffset = rectYPosition + rectHeight + (radius * 0.12f);

            // Draw level text (Low, Medium, High)
            canvas.drawText(levelLabels[i], xPos, textOffset, labelPaint);

            // Draw range description on a second line
            canvas.drawText(rangeTexts[i], xPos, textOffset + (radius * 0.13f), labelPaint);
        }

        // Draw tick marks and scale with dynamic range
        if (showTicks) {
            float startValue = minDb;
            float tickInnerRadius = radius * 0.78f;
            float tickOuterRadius = radius * 0.9f;
            float mediumTickInnerRadius = radius * 0.83f;

            // Draw major ticks (every 15 dB)
            for (float value = startValue; value <= maxDb; value += 15) {
                float angle = valueToAngle(value);
                drawTick(canvas, angle, tickInnerRadius, tickOuterRadius, 2.5f);
            }

            // Draw small marks every 5 dB
            for (float value = startValue; value <= maxDb; value += 5) {
                // Skips exact multiples of 15. These fall on the major ticks only when minDb is
                // itself a multiple of 15.
                if (value % 15 == 0) continue; // Skip where major ticks are
                float angle = valueToAngle(value);
                drawTick(canvas, angle, mediumTickInnerRadius, tickOuterRadius, 1.5f);
            }
        }

        // Draw scale numbers
        if (showLabels) {
            float labelRadius = radius * 0.65f;

            // scalePaint is shared with the value text, which resets its size further down, so the
            // size is set here on every draw.
            scalePaint.setTextSize(radius * 0.08f);

            // Draw labels every 15 dB
            for (float value = minDb; value <= maxDb; value += 15) {
                float angle = valueToAngle(value);
                float angleRad = (float) Math.toRadians(angle);
                float labelX = centerX + labelRadius * (float) Math.cos(angleRad);
                float labelY = centerY + labelRadius * (float) Math.sin(angleRad);

                // Center text at point
                float textHeight = scalePaint.descent() - scalePaint.ascent();
                // drawText places the baseline at y, so this shift centers the glyphs vertically
                // on the label point.
                float textOffset = (textHeight / 2) - scalePaint.descent();

                // The cast truncates toward zero, so a fractional value such as -7.5 shows as -7.
                canvas.drawText(String.format("%d", (int)value), labelX, labelY + textOffset, scalePaint);
            }
        }

        // Animation step
        if (currentAngle != targetAngle) {
            float diff = targetAngle - currentAngle;
            // Each frame covers a fixed fraction of the remaining distance, an ease-out. At 0.15,
            // a 90° gap moves 13.5° and then 11.5°.
            currentAngle += diff * animationSpeed;

            // Snap to target when very close to avoid tiny movements
            if (Math.abs(diff) < 0.5f) {
                currentAngle = targetAngle;
            }
        }

        // Needle drawing
        float needleRad = (float) Math.toRadians(currentAngle);
        float needleLength = radius * 0.85f;
        float needleBaseWidth = radius * 0.1f;

        // Calculate needle points
        float tipX = centerX + needleLength * (float) Math.cos(needleRad);
        float tipY = centerY + needleLength * (float) Math.sin(needleRad);

        // The two base corners sit half the base width on either side of the center, perpendicular
        // (+90°) to the needle direction.
        float baseX1 = centerX + (needleBaseWidth / 2) * (float) Math.cos(needleRad + (float)Math.PI/2);
        float baseY1 = centerY + (needleBaseWidth / 2) * (float) Math.sin(needleRad + (float)Math.PI/2);

        float baseX2 = centerX - (needleBaseWidth / 2) * (float) Math.cos(needleRad + (float)Math.PI/2);
        float baseY2 = centerY - (needleBaseWidth / 2) * (float) Math.sin(needleRad + (float)Math.PI/2);

        // Draw needle as triangle with shadow
        Path needlePath = new Path();
        needlePath.moveTo(tipX, tipY);
        needlePath.lineTo(baseX1, baseY1);
        needlePath.lineTo(baseX2, baseY2);
        needlePath.close();

        canvas.drawPath(needlePath, needlePaint);

        // Draw needle hub
        float hubRadius = radius * 0.08f;

        // Draw outer ring
        Paint hubShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        hubShadowPaint.setColor(Color.DKGRAY);
        hubShadowPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, hubRadius * 1.1f, hubShadowPaint);

        // Draw main hub
        Paint hubPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        hubPaint.setColor(Color.LTGRAY);
        hubPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, hubRadius, hubPaint);

        // Draw small highlight
        Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setColor(Color.WHITE);
        highlightPaint.setStyle(Paint.Style.FILL);
        // The highlight is offset up and to the left of the hub center.
        canvas.drawCircle(centerX - hubRadius * 0.3f, centerY - hubRadius * 0.3f, hubRadius * 0.3f, highlightPaint);

        // Draw value text
        if (showValue) {
            // Large, prominent value display
            scalePaint.setTextSize(radius * 0.15f);
            scalePaint.setColor(Color.BLACK);
            // valueFormat must accept a single float argument, or String.format throws here during
            // drawing. dbLevel is shown unclamped, even when the needle is pinned at an end.
            String formattedValue = String.format(valueFormat, dbLevel);

            // Position value text below the center hub
            float valueY = centerY + (radius * 0.7f);
            canvas.drawText(formattedValue, centerX, valueY, scalePaint);
        }

        // Continue animation if needed
        if (Math.abs(currentAngle - targetAngle) > 0.1f) {
            invalidate();
        }


    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Gauge position
        centerX = w / 2f;
        // The arc occupies the upper half of the circle, so the center sits near mid-height and
        // the legend row goes lower, at 0.85 of the height.
        centerY = h * 0.48f;  // Near-center vertical position

        // Calculate gauge size
        float refDimension = Math.max(w, h);
        float padding = refDimension * 0.08f;
        float maxRadiusByWidth = (w - 2 * padding) / 2f;
        float maxRadiusByHeight = (h * 0.8f - 2 * padding) / 2f;  // Allow more space for bottom elements

        // The radius is the tighter of the width and height limits. For w=1000 and h=1200:
        // padding=96, width limit=404, height limit=(960-192)/2=384, so the radius is 384.
        radius = Math.min(maxRadiusByWidth, maxRadiusByHeight);

        // Update arc bounds with the new center and radius
        arcBounds.set(
                centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius
        );

        // Update text sizes
        scalePaint.setTextSize(radius * 0.18f);
        labelPaint.setTextSize(radius * 0.11f);

        // Scale arc stroke width with the radius
        arcPaint.setStrokeWidth(radius * 0.1f);

        // Adjust tick widths
        tickPaint.setStrokeWidth(radius * 0.01f);
    }

    // Public methods for controlling the gauge
    public void setDbLevel(float db) {
        this.dbLevel = db;
        // Only the angle is clamped. dbLevel keeps the raw value for display and getDbLevel.
        this.targetAngle = valueToAngle(db);
        invalidate();
    }

    public float getDbLevel() {
        return dbLevel;
    }

    public float getMinDb() {
        return minDb;
    }

    public float getMaxDb() {
        return maxDb;
    }

    public void setAnimationSpeed(float speed) {
        // The speed is limited to 0.01..1. At 1 the needle reaches the target in a single frame.
        this.animationSpeed = Math.max(0.01f, Math.min(1.0f, speed));
    }

    public void setShowTicks(boolean show) {
        this.showTicks = show;
        invalidate();
    }

    public void setShowLabels(boolean show) {
        this.showLabels = show;
        invalidate();
    }

    public void setShowValue(boolean show) {
        this.showValue = show;
        invalidate();
    }

    /**
     * The format receives dbLevel as its only argument.
     */
    public void setValueFormat(String format) {
        this.valueFormat = format;
        invalidate();
    }
}
