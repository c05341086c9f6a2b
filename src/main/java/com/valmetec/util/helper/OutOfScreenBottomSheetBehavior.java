/*
 * Keeps a FrameLayout bottom sheet tied to where the view with id empty_view sits on screen. Each
 * time that view changes, the sheet is expanded if the view's window Y is at or above the status
 * bar height, or below the screen height minus the status bar height; otherwise the sheet is
 * hidden. Both heights are read once, in the constructor.
 */
package com.valmetec.util.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.valmetec.datvemaybay.R;

public class OutOfScreenBottomSheetBehavior extends BottomSheetBehavior<FrameLayout>{
    public int statusBarHeight;
    public int screenHeight;

    public OutOfScreenBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getIdentifier returns 0 when the platform dimen can't be found, and statusBarHeight then
        // stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }

        // Captured once, so a later change in display height is not seen by
        // onDependentViewChanged.
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull FrameLayout child, @NonNull View dependency) {
        return dependency.getId() == R.id.empty_view;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull FrameLayout child, @NonNull View dependency) {
        int[] location = new int[2];
        dependency.getLocationInWindow(location);
        int newY = location[1];
        // Expand the bottom sheet while the dependent view is outside the visible area, hide it otherwise
        if (newY <= statusBarHeight) {
            if (getState() != STATE_EXPANDED)
                this.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else if (newY > (screenHeight - statusBarHeight)) {
            if (getState() != STATE_EXPANDED)
                this.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            this.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
        // Returning false tells CoordinatorLayout that this method did not move or resize the
        // child.
        return false;
    }
}
