/*
 * Abstract base for a binding with three text views and one TrainSortViewModel variable named
 * summary. The getter returns mSummary, which stays null until a subclass assigns it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.booking.ui2.TrainSortViewModel;

public abstract class BaseSummaryBinding extends ViewDataBinding {
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @Bindable
    public TrainSortViewModel mSummary;
    @NonNull
    public final TextView valueText;

    /**
     * The three TextViews are taken by position as subtitle, title and value. Because they share a
     * type, a misordered call still compiles.
     */
    public BaseSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView subtitleText, TextView titleText, TextView valueText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    public abstract void setSummary(@Nullable TrainSortViewModel summary);

    @Nullable
    public TrainSortViewModel getSummary() {
        return mSummary;
    }
}
