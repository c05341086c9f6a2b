/*
 * Abstract binding holder for a row that shows one DepartureDate, with a contact button inside a
 * LinearLayout. The constructor stores the two views, setItem is abstract, and getItem returns
 * mItem, which is null until assigned.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.model.DepartureDate;

public abstract class ItemRowBinding extends ViewDataBinding {
    public final Button contactButton;

    public final LinearLayout layout;

    public DepartureDate mItem;

    public ItemRowBinding(Object argObj, View root, int localFieldCount, Button contactButton, LinearLayout layout) {
        super(argObj, root, localFieldCount);
        this.contactButton = contactButton;
        this.layout = layout;
    }

    public abstract void setItem(DepartureDate item);

    @Nullable
    public DepartureDate getItem() {
        return mItem;
    }
}
