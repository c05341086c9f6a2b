/*
 * Binds the dialog layout, holding its title and message texts, a card, and two content layouts.
 * The static inflate methods pass R.layout.dialog to inflateInternal and cast the result, so the
 * concrete binding comes from that call. There is no bindable variable; callers work with the
 * views directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;

public abstract class DialogBinding2 extends ViewDataBinding {

    /**
     * titleText and messageText are both TextViews, and contentA and contentB are both
     * LinearLayouts, so a swap at a call site compiles but wires the wrong view.
     */
    public DialogBinding2(Object _bindingComponent, View _root, int _localFieldCount
                            ,TextView titleText
                            ,CardView cardView
                            ,LinearLayout contentA
                            ,LinearLayout contentB
                            ,TextView messageText
                           ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.cardView = cardView;
        this.contentA = contentA;
        this.contentB = contentB;
        this.messageText = messageText;
    }
    public final TextView titleText;
    public final CardView cardView;
    public final LinearLayout contentA;
    public final LinearLayout contentB;
    public final TextView messageText;
    @NonNull
    public static DialogBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component, so most callers never handle a component
        // themselves.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while R.layout.dialog is the layout that inflateInternal builds this
        // binding for.
        return (DialogBinding2)inflateInternal(inflater, R.layout.dialog, root, attachToRoot, component);
    }
}
