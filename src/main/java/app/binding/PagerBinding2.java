/*
 * Stores a NonSwipeableViewPager view as an abstract data-binding base, after passing the binding
 * component, root and local field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.valmetec.util.helper.NonSwipeableViewPager;

public abstract class PagerBinding2 extends ViewDataBinding {

    // views
    public final NonSwipeableViewPager pager;

    // Constructor
    public PagerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                         NonSwipeableViewPager pager) {

        super(_bindingComponent, _root, _localFieldCount);

        this.pager = pager;
    }

}
