/*
 * Abstract binding holder for a two-pane fare layout bound to FareData. Each side has an included
 * ExpandableCardBinding and a LinearLayout, and a title view is shared. setModel is abstract, and
 * getModel returns mModel, which is null until assigned.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.flight.model.FareData;

public abstract class TwoPaneBinding extends ViewDataBinding {

    /**
     * Bindings of included layouts; their inner views are reached through these, not through this
     * class.
     */
    public final ExpandableCardBinding leftPane;

    public final ExpandableCardBinding rightPane;

    public final LinearLayout leftLayout;

    public final LinearLayout rightLayout;

    public final TextView titleView;

    public FareData mModel;

    public TwoPaneBinding(Object argObj, View root, int localFieldCount, ExpandableCardBinding leftPane, ExpandableCardBinding rightPane, LinearLayout leftLayout, LinearLayout rightLayout, TextView titleView) {
        super(argObj, root, localFieldCount);
        this.leftPane = leftPane;
        this.rightPane = rightPane;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.titleView = titleView;
    }

    public abstract void setModel(FareData fareData);

    @Nullable
    public FareData getModel() {
        return mModel;
    }
}
