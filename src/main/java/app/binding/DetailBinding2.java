/*
 * Binds a TourInfo view model to seven views of a detail layout. mapBindings fills a seven-slot
 * array from the root, and the constructor takes the container and six text views from it.
 * setViewModel or invalidateAll set a bit in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears the flags under the lock, reads the model's getters once and pushes the
 * strings into the six text views, all of which get null when the model is null.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.model.TourInfo;
import androidx.databinding.adapters.TextViewBindingAdapter;


public class DetailBinding2 extends DetailBinding {

    /**
     * Both tables are null, so mapBindings is given no included layouts and no extra view ids to
     * map.
     */
    public static final IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewIds = null;

    // views
    public final LinearLayout container;

    public final TextView titleText;

    public final TextView departureDateText;

    public final TextView valueText;

    public final TextView labelText;

    public final TextView detailText;

    public final TextView footerText;

    /**
     * Starts at -1 with every bit set, so hasPendingBindings reports true from construction until
     * the first executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    public DetailBinding2(DataBindingComponent bindingComponent, View root) {

        // 7 is the size of the bindings array; indices 0 to 6 are read by the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewIds));
    }

    public DetailBinding2(DataBindingComponent bindingComponent, View root2,
                          Object[] bindings) {

        // The local field count is 0, so TourInfo itself is not observed. New values show only
        // after setViewModel or invalidateAll().
        super(bindingComponent, root2, 0);

        this.container = (LinearLayout) bindings[0];
        // Each view's tag is cleared once it is captured, and setRootTag then tags the root.
        this.container.setTag(null);

        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);

        this.departureDateText = (TextView) bindings[2];
        this.departureDateText.setTag(null);

        this.valueText = (TextView) bindings[3];
        this.valueText.setTag(null);

        this.labelText = (TextView) bindings[4];
        this.labelText.setTag(null);

        this.detailText = (TextView) bindings[5];
        this.detailText.setTag(null);

        this.footerText = (TextView) bindings[6];
        this.footerText.setTag(null);

        setRootTag(root2);
        // Requests the first pass with the full-refresh bit, so the views are filled even if no
        // model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 means a full refresh and 0x1 is set by setViewModel. executeBindings() tests both through the
            // 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(TourInfo ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // The lock guards mDirtyFlags against executeBindings, which reads and zeroes it
            // inside the same monitor.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable dispatches on.
        notifyPropertyChanged(
                32);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Because the flags are zeroed under the lock, a bit set after this point schedules
            // another pass instead of being lost.
            mDirtyFlags = 0;
        }

        String viewModelHotelStar = null;

        java.lang.Integer viewModelNumSeats = null;

        java.lang.String viewModelNumSeatsJavaLangObjectNull = null;

        String viewModelDepartureDate = null;

        String viewModelDepartureLocation = null;

        String viewModelFlightTour = null;

        String viewModelTitle = null;

        TourInfo viewModel = this.mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {

                viewModelHotelStar = viewModel.getHotelStar();
                viewModelNumSeats = viewModel.getNumSeats();
                viewModelDepartureDate = viewModel.getDepartureDate();
                viewModelDepartureLocation = viewModel.getDepartureLocation();
                viewModelFlightTour = viewModel.getFlightTour();

                viewModelTitle = viewModel.getDuration();
            }

            // The seat count is an Integer, so it is turned into text, e.g. 12 becomes "12"; a
            // null count or a null model leaves the footer text null.
            if (viewModelNumSeats != null) {

                viewModelNumSeatsJavaLangObjectNull = viewModelNumSeats.toString();
            }
        }

        // Both blocks use the same 0x3 mask, so the views are touched only when the model was set
        // or everything was invalidated.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);

            TextViewBindingAdapter.setText(this.departureDateText, viewModelDepartureDate);

            TextViewBindingAdapter.setText(this.valueText, viewModelFlightTour);

            TextViewBindingAdapter.setText(this.labelText, viewModelHotelStar);

            TextViewBindingAdapter.setText(this.detailText, viewModelDepartureLocation);

            TextViewBindingAdapter.setText(this.footerText, viewModelNumSeatsJavaLangObjectNull);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 32:
                // The unchecked cast throws ClassCastException for a value that is not a TourInfo.
                setViewModel((TourInfo) variable);
                return true;
        }
        return false;
    }
}
