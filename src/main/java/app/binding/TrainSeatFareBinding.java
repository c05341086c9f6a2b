/*
 * Abstract base binding for a seat fare card with twelve text views split across a left and a
 * right column. The constructor stores the views that a subclass maps from its layout.
 * setTrainSeatFare is left to that subclass, while getTrainSeatFare reads back the shared
 * mTrainSeatFare field.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valmetec.data.model.TrainSeatFare;

public abstract class TrainSeatFareBinding extends ViewDataBinding {
    public final CardView cardView;
    public final TextView eighthText;
    public final TextView eleventhText;
    public final TextView fifthText;
    public final TextView firstText;
    public final TextView fourthText;
    public final LinearLayout leftColumn;
    public final TextView ninthText;
    public final TextView secondText;
    public final TextView seventhText;
    public final TextView sixthText;
    public final TextView tenthText;
    public final TextView thirdText;
    public final LinearLayout rootLayout;
    public final LinearLayout rightColumn;
    public final TextView twelfthText;
    /**
     * Public and non-final. It is null until something assigns it, and getTrainSeatFare returns
     * whatever it holds.
     */
    public TrainSeatFare mTrainSeatFare;

    /**
     * The parameter order differs from the field order: the card and root layout come first, then
     * the twelve texts in order, then the two columns. Callers must pass the views in exactly this
     * order.
     */
    public TrainSeatFareBinding(final Object _bindingComponent, final View _root,
                                final int _localFieldCount, final CardView cardView, final LinearLayout rootLayout, final TextView firstText, final TextView secondText,
                                final TextView thirdText, final TextView fourthText, final TextView fifthText, final TextView sixthText,
                                final TextView seventhText, final TextView eighthText, final TextView ninthText, final TextView tenthText,
                                final TextView eleventhText, final TextView twelfthText, final LinearLayout leftColumn,
                                final LinearLayout rightColumn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.ninthText = ninthText;
        this.tenthText = tenthText;
        this.eleventhText = eleventhText;
        this.twelfthText = twelfthText;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
    }

    /**
     * Implementations receive the fare to show. Whether it is stored in mTrainSeatFare or written
     * to the views is up to the subclass.
     */
    public abstract void setTrainSeatFare(TrainSeatFare trainSeatFare);

    @Nullable
    public TrainSeatFare getTrainSeatFare() {
        return mTrainSeatFare;
    }
}
