/*
 * Holds the card view of a flight history row and the FlightHistoryItem it shows; setHistoryItem
 * is left to a subclass, while getHistoryItem returns whatever mHistoryItem currently holds, which
 * is null until an item is assigned.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.valmetec.data.model.FlightHistoryItem;

public abstract class FlightHistoryItemBinding extends ViewDataBinding {
    @NonNull
    public final CardView card;
    public FlightHistoryItem mHistoryItem;

    public FlightHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView card) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
    }
    public abstract void setHistoryItem(@Nullable FlightHistoryItem historyItem);

    @Nullable
    public FlightHistoryItem getHistoryItem() {
        return mHistoryItem;
    }
}
