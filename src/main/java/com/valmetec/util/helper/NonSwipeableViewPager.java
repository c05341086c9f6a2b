package com.valmetec.util.helper;

import android.content.Context;
import android.util.AttributeSet;

import com.valmetec.util.HeightWrappingViewPager;

/**
 * A pager whose pages change only through setCurrentItem: it is the height-wrapping pager with its
 * swipe lock on from the start.
 */
public class NonSwipeableViewPager extends HeightWrappingViewPager {
    public NonSwipeableViewPager(Context context) {
        super(context);
        swipeLocked = true;
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeLocked = true;
    }
}
