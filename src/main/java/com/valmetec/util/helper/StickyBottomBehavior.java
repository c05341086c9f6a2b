/*
 * Pins a child view to a bottom anchor view during vertical nested scrolls. On each pre-scroll it
 * finds the anchor by anchorId and moves the child to the anchor's window Y, clamped so the child
 * never goes below the coordinator's bottom. Its side margins shrink toward zero as the anchor
 * nears the bottom, and they never exceed margin. Both anchorId and margin must be set before any
 * scroll reaches onNestedPreScroll.
 */
package com.valmetec.util.helper;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

public class StickyBottomBehavior extends CoordinatorLayout.Behavior {
    public Integer margin;
    public int anchorId;

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        View button = coordinatorLayout.findViewById(anchorId);
        int[] location = new int[2];
        button.getLocationInWindow(location);

        int coordinatorHeight = coordinatorLayout.getBottom();
        int buttonLocation = location[1];

        // Example with bottom 2000 and child height 150: an anchor at 1900 gives min(1900, 1850) =
        // 1850, so the child stays fully on screen.
        float yChildNewLocation = Math.min(buttonLocation, coordinatorHeight - child.getHeight());
        child.setY(yChildNewLocation);

        int margins = Math.max(coordinatorHeight - buttonLocation - child.getHeight(), 0);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();

        lp.leftMargin = Math.min(margins, margin);
        lp.rightMargin = Math.min(margins, margin);
        child.setLayoutParams(lp);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }
}
