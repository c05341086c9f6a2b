package com.bayvn.charts.androidcharts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import chart.ChartItem;

/**
 * Stand-in for the LineView of the com.bayvn.charts library (no public coordinates, no registry
 * serves it): each list of items is one line, in the colour of the same index, over evenly spaced
 * points scaled between the lowest and highest value of all lines, with the first line's labels
 * along the bottom. Options: horizontal grid lines, light vertical lines behind the points, dotted
 * drops from each point to the bottom, and the items' texts over the points (popup mode 2 only at
 * each line's highest and lowest point, 3 none, any other every point).
 */
public class LineView extends View {
    public static final int SHOW_POPUPS_MAXMIN_ONLY = 2;
    public static final int SHOW_POPUPS_NONE = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private List<? extends List<ChartItem>> lines = new ArrayList<>();
    private int[] colors = {Color.BLUE};
    private boolean showGrid;
    private boolean drawDotLine;
    private boolean showBackgroundLine;
    private int popupMode;

    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
        invalidate();
    }

    public void setDrawDotLine(boolean drawDotLine) {
        this.drawDotLine = drawDotLine;
        invalidate();
    }

    public void setShowBackgroundLine(boolean showBackgroundLine) {
        this.showBackgroundLine = showBackgroundLine;
        invalidate();
    }

    public void setShowPopup(int popupMode) {
        this.popupMode = popupMode;
        invalidate();
    }

    public void setColorArray(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setDataList(ArrayList<ArrayList<ChartItem>> lines) {
        this.lines = lines;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (200 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = 0;
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (List<ChartItem> line : lines) {
            count = Math.max(count, line.size());
            for (ChartItem item : line) {
                min = Math.min(min, item.getValue());
                max = Math.max(max, item.getValue());
            }
        }
        if (count == 0) return;
        float density = getResources().getDisplayMetrics().density;
        float textHeight = paint.getTextSize() * 1.4f;
        float top = textHeight * 1.5f, bottom = getHeight() - textHeight * 1.5f;
        float step = (float) getWidth() / count, range = max > min ? max - min : 1f;
        paint.setStrokeWidth(density);
        paint.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
        if (showGrid) {
            for (int i = 0; i <= 4; i++) {
                float y = top + (bottom - top) * i / 4;
                canvas.drawLine(0, y, getWidth(), y, paint);
            }
        }
        if (showBackgroundLine) {
            for (int i = 0; i < count; i++) canvas.drawLine(step * i + step / 2, top, step * i + step / 2, bottom, paint);
        }
        paint.setColor(Color.DKGRAY);
        paint.setStyle(Paint.Style.FILL);
        if (!lines.isEmpty()) {
            List<ChartItem> first = lines.get(0);
            for (int i = 0; i < first.size(); i++) {
                String label = first.get(i).getLabel();
                canvas.drawText(label == null ? "" : label, step * i + step / 2, getHeight() - textHeight * 0.5f, paint);
            }
        }
        for (int l = 0; l < lines.size(); l++) {
            List<ChartItem> line = lines.get(l);
            if (line.isEmpty()) continue;
            int color = colors.length == 0 ? Color.BLUE : colors[l % colors.length];
            int highest = 0, lowest = 0;
            path.reset();
            for (int i = 0; i < line.size(); i++) {
                float x = step * i + step / 2, y = bottom - (bottom - top) * (line.get(i).getValue() - min) / range;
                if (i == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
                if (line.get(i).getValue() > line.get(highest).getValue()) highest = i;
                if (line.get(i).getValue() < line.get(lowest).getValue()) lowest = i;
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            paint.setColor(color);
            canvas.drawPath(path, paint);
            for (int i = 0; i < line.size(); i++) {
                ChartItem item = line.get(i);
                float x = step * i + step / 2, y = bottom - (bottom - top) * (item.getValue() - min) / range;
                if (drawDotLine) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(density);
                    paint.setPathEffect(new DashPathEffect(new float[]{2 * density, 3 * density}, 0));
                    canvas.drawLine(x, y, x, bottom, paint);
                    paint.setPathEffect(null);
                }
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(x, y, 3 * density, paint);
                boolean popup = popupMode == SHOW_POPUPS_MAXMIN_ONLY ? i == highest || i == lowest
                        : popupMode != SHOW_POPUPS_NONE;
                if (popup && item.getText() != null) canvas.drawText(item.getText(), x, y - textHeight * 0.5f, paint);
            }
        }
    }
}
