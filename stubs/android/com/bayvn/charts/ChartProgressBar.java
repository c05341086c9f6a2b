package com.bayvn.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import chart.ChartItem;

/**
 * Stand-in for the ChartProgressBar of the com.bayvn.charts library (no public coordinates, no
 * registry serves it): one vertical bar per item, as high as its value against the maximum value,
 * with the item's label below. build draws the data given so far. A tapped bar, or one chosen
 * with selectBar, is picked: it is drawn darker with its item's text above it, and a tap tells
 * the listener the bar's index. With the dash line on, the empty track above each bar is dashed.
 */
public class ChartProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private List<ChartItem> items = new ArrayList<>();
    private List<ChartItem> built = new ArrayList<>();
    private float maxValue = 1f;
    private boolean dashLine;
    private int selected = -1;
    private OnBarClickedListener listener;

    public ChartProgressBar(Context context) {
        this(context, null);
    }

    public ChartProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setDataList(ArrayList<ChartItem> items) {
        this.items = items;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setIshowDashLine(boolean showDashLine) {
        dashLine = showDashLine;
    }

    public void setOnBarClickedListener(OnBarClickedListener listener) {
        this.listener = listener;
    }

    public void build() {
        built = new ArrayList<>(items);
        if (selected >= built.size()) selected = -1;
        invalidate();
    }

    public void selectBar(int index) {
        selected = index;
        invalidate();
    }

    private float slot() {
        return built.isEmpty() ? 0 : (float) getWidth() / built.size();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (built.isEmpty()) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int index = Math.min(built.size() - 1, Math.max(0, (int) (event.getX() / slot())));
            selectBar(index);
            if (listener != null) listener.onBarClicked(index);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (built.isEmpty()) return;
        float density = getResources().getDisplayMetrics().density;
        float textHeight = paint.getTextSize() * 1.4f;
        float top = textHeight, bottom = getHeight() - textHeight;
        float slot = slot(), width = Math.min(slot * 0.6f, 24 * density);
        for (int i = 0; i < built.size(); i++) {
            ChartItem item = built.get(i);
            float cx = slot * i + slot / 2;
            float fraction = maxValue <= 0 ? 0 : Math.max(0f, Math.min(1f, item.getValue() / maxValue));
            float barTop = bottom - (bottom - top) * fraction;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(width);
            paint.setColor(Color.rgb(0xEE, 0xEE, 0xEE));
            paint.setPathEffect(dashLine ? new DashPathEffect(new float[]{4 * density, 4 * density}, 0) : null);
            canvas.drawLine(cx, top, cx, barTop, paint);
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(i == selected ? Color.rgb(0xF3, 0x9C, 0x12) : Color.rgb(0x03, 0xA1, 0xE4));
            bar.set(cx - width / 2, barTop, cx + width / 2, bottom);
            canvas.drawRect(bar, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(item.getLabel() == null ? "" : item.getLabel(), cx, getHeight() - textHeight * 0.3f, paint);
            if (i == selected && item.getText() != null) {
                paint.setColor(Color.BLACK);
                canvas.drawText(item.getText(), cx, Math.max(textHeight * 0.8f, barTop - textHeight * 0.3f), paint);
            }
        }
    }
}
