/*
 * Base binding for a card row layout that holds the card, its title text and a linear layout. It
 * also has static helpers that inflate that fixed layout. inflate passes the library's default
 * binding component to inflateInternal. inflateInternal has ViewDataBinding inflate the layout and
 * returns the result typed as CardItemBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding extends ViewDataBinding {
    public final CardView cardView;
    public final TextView titleText;
    public final LinearLayout rootLayout;

    public CardItemBinding(final Object _bindingComponent, final View _root,
                           final int _localFieldCount, final CardView cardView, final TextView titleText,
                           final LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
    }

    public static CardItemBinding inflate(final LayoutInflater inflater,
                                          final ViewGroup root, final boolean attachToRoot) {
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardItemBinding inflateInternal(final LayoutInflater inflater,
                                                  final ViewGroup root, final boolean attachToRoot, final Object component) {
        // With attachToRoot false the new view is not added to root. root then only supplies the
        // layout parameters.
        return ViewDataBinding.<CardItemBinding>inflateInternal(inflater, 2131558768, root, attachToRoot, component);
    }
}
