/*
 * Holds final references to a tags container, a FlexboxLayout for tags, a price container and a
 * bottom container. There is no variable and no inflate method, so a subclass passes the views to
 * the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class FlexLayoutBinding4 extends ViewDataBinding {

    /**
     * Three of the four views are LinearLayouts, so only their position tells them apart.
     */
    public FlexLayoutBinding4(Object _bindingComponent, View _root, int _localFieldCount
                                ,LinearLayout tagsContainer
                                ,FlexboxLayout tagsFlex
                                ,LinearLayout priceContainer
                                ,LinearLayout bottomContainer
                               ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagsContainer = tagsContainer;
        this.tagsFlex = tagsFlex;
        this.priceContainer = priceContainer;
        this.bottomContainer = bottomContainer;
    }
    public final LinearLayout tagsContainer;
    public final FlexboxLayout tagsFlex;
    public final LinearLayout priceContainer;
    public final LinearLayout bottomContainer;
}
