/*
 * Draws a short label centered under the day number, using its own anti-aliased serif paint sized
 * from the screen density, and borrows the shared paint's color only for the length of the call.
 */
package app.calendar.decor;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.LineBackgroundSpan;

/**
 * Custom TEXT span for calendar decoration using {@link LineBackgroundSpan}
 */
public class DayTextSpan implements LineBackgroundSpan {

    public final String text;
    public final int color;

    public DayTextSpan(String text, int color) {
        this.text = text;
        this.color = color;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint,
                               int pLeft, int pRight, int pTop, int pBaseline, int pBottom,
                               CharSequence charSequence,
                               int pstart, int pend, int plineNumber) {
        final Paint customPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        final int oldColor = paint.getColor();
        // Zero, which is fully transparent, counts as no color, so both paints keep their own
        // colors.
        if (color != 0) {
            paint.setColor(color);
            customPaint.setColor(color);
        }

        final float dpi = Resources.getSystem().getDisplayMetrics().density;
        // Converts 11 dp to whole pixels: at density 2.0, 11 * 2.0 + 0.1 = 22.1, truncated to 22
        // px.
        final int dateTextSize = (int) (11 * dpi + 0.1f);
        customPaint.setTextAlign(Paint.Align.CENTER);
        customPaint.setTypeface(Typeface.SERIF);
        customPaint.setTextSize(dateTextSize);
        // The baseline sits half the text size below the line's bottom, for example 11 px for 22
        // px text, and x is the integer midpoint of left and right.
        canvas.drawText(text, (pLeft + pRight) / 2, pBottom + dateTextSize / 2.0f, customPaint);
        // Restores the shared paint's color so later drawing with it is not tinted.
        paint.setColor(oldColor);
    }
}
