/*
 * Abstract binding holder for the main screen frame: a ConstraintLayout root, a toolbar and a
 * NonSwipeableViewPager. It has no bound variables; the constructor only stores the three views it
 * is given.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valmetec.util.helper.NonSwipeableViewPager;

public abstract class MainContentBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final Toolbar toolbar;

    public final NonSwipeableViewPager viewPager;

    public MainContentBinding(Object argObj, View root, int localFieldCount, ConstraintLayout layout, Toolbar toolbar, NonSwipeableViewPager pager) {
        super(argObj, root, localFieldCount);
        this.rootLayout = layout;
        this.toolbar = toolbar;
        this.viewPager = pager;
    }
}
