/*
 * Abstract data-binding holder for a scrolling list screen. A concrete subclass passes a
 * RecyclerView, a NestedScrollView and a container LinearLayout to the constructor, which stores
 * them as public final fields. setViewModel is left to that subclass, and getViewModel returns the
 * stored PaymentViewModel field as it stands.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.payment2.PaymentViewModel;

public abstract class RecyclerLayoutBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.core.widget.NestedScrollView nestedScrollView;
    @NonNull
    public final android.widget.LinearLayout container;

    /**
     * Nothing in this class assigns this field, so it stays null until it is set from outside this
     * class.
     */
    public PaymentViewModel mViewModel;

    public RecyclerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.recyclerview.widget.RecyclerView recyclerView,
            androidx.core.widget.NestedScrollView nestedScrollView,
            android.widget.LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.nestedScrollView = nestedScrollView;
        this.container = container;
    }

    public abstract void setViewModel(@Nullable PaymentViewModel viewModel);

    @Nullable
    public PaymentViewModel getViewModel() {
        return mViewModel;
    }
}
