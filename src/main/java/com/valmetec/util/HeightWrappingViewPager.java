package com.valmetec.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * When its height is not fixed, takes the height of its tallest child. Swiping can be locked.
 */
public class HeightWrappingViewPager extends ViewPager {
    public HeightWrappingViewPager(Context context) {
        super(context);
    }

    public HeightWrappingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int mode = MeasureSpec.getMode(heightMeasureSpec);

        // Unspecified means that the ViewPager is in a ScrollView WRAP_CONTENT.
        // At Most means that the ViewPager is not in a ScrollView WRAP_CONTENT.
        if (mode == MeasureSpec.UNSPECIFIED || mode == MeasureSpec.AT_MOST) {

            // super has to be called in the beginning so the child views can be initialized.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            int maximumHeight = 0;

            // Finding the maximum height child view.
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                // Children are measured with unbounded height to get their natural height. Every
                // attached child counts, including off-screen pages the pager keeps, so the result
                // is the maximum across them, not the current page.
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int height = view.getMeasuredHeight();
                if (height > maximumHeight) {
                    maximumHeight = height;
                }
            }
            // EXACTLY makes the final super.onMeasure use this height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maximumHeight, MeasureSpec.EXACTLY);
        }

        // An EXACTLY height from the parent passes through unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * While true, touches are consumed by nothing here, so parents may take the gesture.
     * setCurrentItem still changes pages.
     */
    public boolean swipeLocked;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // No swiping between pages while locked
        return !swipeLocked && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // No swiping between pages while locked
        return !swipeLocked && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Reporting no horizontal scroll lets parents handle horizontal swipes while locked.
        return !swipeLocked && super.canScrollHorizontally(direction);
    }

    public boolean getSwipeLocked() {
        return swipeLocked;
    }

    public void setSwipeLocked(boolean swipeLocked) {
        this.swipeLocked = swipeLocked;
    }
}
