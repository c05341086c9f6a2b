/*
 * Holds a Segment model as an abstract data-binding base with no view references of its own; a
 * subclass implements setItemModel, and getItemModel returns the stored Segment, or null before
 * one is set.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.flight.model.Segment;

public abstract class ItemBinding extends ViewDataBinding {

    // variables 
    public Segment mItemModel;

    // Constructor
    public ItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {

        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItemModel(Segment ItemModel);

    @Nullable
    public Segment getItemModel() {
        return mItemModel;
    }
}
