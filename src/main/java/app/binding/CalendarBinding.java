/*
 * Holds final references to a screen's views: app bar, collapsing toolbar, toolbar, a
 * CalendarView, a content layout, and live, origin and destination text views. It declares no
 * bindable variable and no inflate method, so all behaviour comes from a subclass that passes the
 * views into the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.kizitonwose.calendarview.CalendarView;

public abstract class CalendarBinding extends ViewDataBinding {

    /**
     * txtLive, txtDestination and txtOrigin are all TextViews at different positions, so
     * reordering them at a call site compiles but swaps the texts.
     */
    public CalendarBinding(Object _bindingComponent, View _root, int _localFieldCount
                             ,AppBarLayout appBar
                             ,CalendarView calendarView
                             ,LinearLayout content
                             ,CoordinatorLayout coordinatorLayout
                             ,TextView txtLive
                             ,Toolbar toolbar
                             ,CollapsingToolbarLayout collapsingToolbar
                             ,TextView txtDestination
                             ,TextView txtOrigin
                            ) {
        // The super call must come first; after that, each final field is assigned exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.calendarView = calendarView;
        this.content = content;
        this.coordinatorLayout = coordinatorLayout;
        this.txtLive = txtLive;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
        this.txtDestination = txtDestination;
        this.txtOrigin = txtOrigin;
    }
    public final AppBarLayout appBar;
    public final CalendarView calendarView;
    public final LinearLayout content;
    public final CoordinatorLayout coordinatorLayout;
    public final TextView txtLive;
    public final Toolbar toolbar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final TextView txtDestination;
    public final TextView txtOrigin;
}
