/*
 * Holds a container, a name TextView and a CardView for one passenger row, plus two bindable
 * values, a selected flag and a Passenger; subclasses implement the setters, while the getters
 * here just read the fields back.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valmetec.data.model.Passenger;

public abstract class PassengerBaseBinding extends ViewDataBinding {
    public PassengerBaseBinding(Object dataBindingComponent, View root, int fieldCount,
                                LinearLayout container,
                                TextView nameText,
                                CardView cardView) {
        super(dataBindingComponent, root, fieldCount);
        this.container = container;
        this.nameText = nameText;
        this.cardView = cardView;
    }

    public final LinearLayout container;
    public final TextView nameText;
    public final CardView cardView;

    /**
     * This is a boxed Boolean, so besides true and false it starts as null until a subclass stores
     * a value through setSelected.
     */
    public Boolean mSelected;

    public Passenger mPassenger;

    public abstract void setSelected(Boolean selected);

    public abstract void setPassenger(Passenger passenger);

    @Nullable
    public Boolean getSelected() {
        return mSelected;
    }

    @Nullable
    public Passenger getPassenger() {
        return mPassenger;
    }
}
