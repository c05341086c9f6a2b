/*
 * Declares the typed views of a route-summary layout: two row containers, seven labels and two
 * week-navigation icons. The constructor only stores the views that a subclass passes in. The
 * static bind methods turn an already inflated view into this binding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mikepenz.iconics.view.IconicsImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingComponent;

public abstract class RouteSummaryBinding extends ViewDataBinding {
    public final IconicsImageView nextWeek;
    public final LinearLayout firstRowLayout;
    public final TextView firstLabelView;
    public final IconicsImageView previousWeek;
    public final LinearLayout secondRowLayout;
    public final TextView secondLabelView;

    /**
     * The parameters arrive in a different order from the field declarations. Each one is stored
     * in the final field of the same name, so callers must follow this parameter order.
     */
    public RouteSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView exSixMonthText
            , LinearLayout firstRowLayout
            , LinearLayout secondRowLayout
            , TextView firstLabelView
            , TextView secondLabelView
            , TextView thirdLabelView
            , TextView fourthLabelView
            , TextView fifthLabelView
            , TextView sixthLabelView
            , TextView seventhLabelView
            , IconicsImageView nextWeek
            , IconicsImageView previousWeek
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.exSixMonthText = exSixMonthText;
        this.firstRowLayout = firstRowLayout;
        this.secondRowLayout = secondRowLayout;
        this.firstLabelView = firstLabelView;
        this.secondLabelView = secondLabelView;
        this.thirdLabelView = thirdLabelView;
        this.fourthLabelView = fourthLabelView;
        this.fifthLabelView = fifthLabelView;
        this.sixthLabelView = sixthLabelView;
        this.seventhLabelView = seventhLabelView;
        this.nextWeek = nextWeek;
        this.previousWeek = previousWeek;
    }

    public final TextView fifthLabelView;
    public final TextView fourthLabelView;
    public final TextView seventhLabelView;
    public final TextView sixthLabelView;
    public final TextView thirdLabelView;
    public final TextView exSixMonthText;

    public static RouteSummaryBinding bind(View view) {
        // Uses the default DataBindingComponent, so callers need not supply one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RouteSummaryBinding bind(View view, Object component) {
        // Binds the view against the layout resource id given here and casts the generic result to
        // this type.
        return (RouteSummaryBinding) ViewDataBinding.bind(component, view, 2131558487);
    }
}
