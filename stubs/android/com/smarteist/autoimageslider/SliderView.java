/*
 * No layout attributes of the library, such as auto-cycling or indicator settings, are read, so
 * the pages change only when swiped.
 */
package com.smarteist.autoimageslider;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the AutoImageSlider library's SliderView (no registry serves the library): a
 * swipeable pager over the adapter's pages, with one dot per page drawn along the bottom edge and
 * the current page's dot filled.
 */
public class SliderView extends FrameLayout {
    private final ViewPager pager;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        setWillNotDraw(false);
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        pager.setAdapter(adapter);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        if (count < 2) return;
        float density = getResources().getDisplayMetrics().density;
        float radius = 3 * density, gap = 10 * density;
        float x = (getWidth() - (count - 1) * gap) / 2f, y = getHeight() - 10 * density;
        for (int i = 0; i < count; i++, x += gap) {
            boolean current = i == pager.getCurrentItem();
            dotPaint.setStyle(current ? Paint.Style.FILL : Paint.Style.STROKE);
            dotPaint.setStrokeWidth(density);
            dotPaint.setColor(current ? Color.WHITE : Color.LTGRAY);
            canvas.drawCircle(x, y, radius, dotPaint);
        }
    }
}
