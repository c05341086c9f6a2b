/*
 * Draws a fixed track arc, then a second arc over it whose length follows the stored progress,
 * then the text centred in the ring. setProgress and setText store their value and call
 * invalidate, so the next onDraw picks them up.
 */
package com.valmetec.util.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An open ring that fills clockwise with a 0 to 100 progress and shows a text in its middle,
 * used for the on-time score of a flight.
 */
public class ArcProgress extends View {
    /**
     * Canvas angles run clockwise from the 3 o'clock direction, so the ring starts at lower left
     * (135) and ends at lower right (405), leaving the bottom quarter open.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;
    private String text = "";

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(6 * density);
        trackPaint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
        // The progress paint copies the track's stroke style, round cap and width so both arcs
        // line up; only the colour is set apart afterwards.
        progressPaint.set(trackPaint);
        progressPaint.setColor(Color.rgb(0x00, 0x93, 0xCE));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * density);
        textPaint.setColor(Color.rgb(0x33, 0x33, 0x33));
    }

    /** Clamped to 0..100. */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public String getText() {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is drawn centred on the arc, so half its width is inset to keep it inside the
        // view; the square of the smaller side keeps the ring round, e.g. a 200 by 120 view gets a
        // 120-pixel square at its top left.
        float inset = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        bounds.set(inset, inset, size - inset, size - inset);
        canvas.drawArc(bounds, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        // Progress 50 gives a 135-degree sweep, ending straight up at 270 degrees; 0 draws nothing
        // over the track.
        canvas.drawArc(bounds, START_ANGLE, SWEEP_ANGLE * progress / 100f, false, progressPaint);
        // Ascent is negative and descent positive, so subtracting their half-sum from the centre
        // puts the text's vertical middle on the ring's centre.
        float baseline = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, bounds.centerX(), baseline, textPaint);
    }
}
