/*
 * Slides a BottomNavigationView out of view while content scrolls on and back in when it scrolls
 * the other way. A positive dy translates the bar down by its own height, a negative dy returns it
 * to 0, and a zero dy leaves it where it is. Only vertical nested scrolls are accepted, and any
 * FrameLayout sibling counts as a dependency. The two constructors allow creation in code or from
 * XML attributes.
 */
package com.valmetec.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationBehavior extends CoordinatorLayout.Behavior<BottomNavigationView> {

    public BottomNavigationBehavior() {
        super();
    }

    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void hideBottomNav(BottomNavigationView bottomNavigationView) {
        // Animating translationY to the bar's height moves it exactly below its laid-out position,
        // and showBottomNav animates it back to 0.
        bottomNavigationView.animate().translationY(bottomNavigationView.getHeight());
    }

    public final void showBottomNav(BottomNavigationView bottomNavigationView) {
        bottomNavigationView.animate().translationY(0);
    }


    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull BottomNavigationView child, @NonNull View dependency) {
        return dependency instanceof FrameLayout;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull BottomNavigationView child, @NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        if (dy < 0) {
            showBottomNav(child);
        } else if (dy > 0) {
            hideBottomNav(child);
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull BottomNavigationView child, @NonNull View directTargetChild, @NonNull View target, int axes) {
        // Returning true only for the vertical axis means horizontal nested scrolls never reach
        // onNestedPreScroll.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }
}
