/*
 * Base for a row with one button bound to a DepartureDate. SeatRowBinding implements setItem by
 * storing the date in mItem, marking it dirty and requesting a rebind; getItem reads mItem back
 * and returns null before the first set.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import app.model.DepartureDate;

public abstract class ItemButtonBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton button;
    public DepartureDate mItem;

    public ItemButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }
    public abstract void setItem(@Nullable DepartureDate item);

    @Nullable
    public DepartureDate getItem() {
        return mItem;
    }
}
