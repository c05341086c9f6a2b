/*
 * Base binding for a tabbed screen. It keeps the app bar, coordinator, tab layout, toolbar and
 * view pager that a subclass finds in the inflated layout. The constructor only stores these
 * references and passes the local field count to ViewDataBinding; there are no variables or
 * inflate helpers here.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class TabbedScreenBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final CoordinatorLayout coordinator;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final ViewPager viewPager;

    public TabbedScreenBinding(final Object _bindingComponent, final View _root,
                               final int _localFieldCount, final AppBarLayout appBar,
                               final CoordinatorLayout coordinator, final TabLayout tabLayout, final Toolbar toolbar,
                               final ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
