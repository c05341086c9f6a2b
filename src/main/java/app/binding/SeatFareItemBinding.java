/*
 * Concrete binding that renders one BusSeatFare into a card layout with 24 view slots. setSeatFare
 * stores the fare and raises dirty value 1, invalidateAll sets value 2, and each schedules a
 * rebind. executeBindings then takes a copy of the flags and clears them under the lock. It reads
 * every field of the fare, formats times, the date, the weekday and prices through AppUtils, and
 * derives one visibility per passenger type from its count. It then writes all texts and
 * visibilities in one pass. Twelve views are fields of this class; the rest are fields of
 * SeatFareBinding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valmetec.data.model.BusSeatFare;
import com.valmetec.datvemaybay.AppUtils;

import java.util.Date;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SeatFareItemBinding extends SeatFareBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only slots 20-23 are found by view id; slots 0-19 are not in this map.
     */
    public static final SparseIntArray sViewsWithIds;

    public final TextView originView2;

    public final TextView seatClassView2;

    public final LinearLayout childContainer2;

    public final LinearLayout adultContainer2;

    public final LinearLayout olderContainer;

    public final LinearLayout studentContainer;

    public final TextView routeView;

    public final TextView timeView;

    public final TextView pickUpView;

    public final TextView dateView;

    public final TextView trainView;

    public final TextView providerView;

    /**
     * Value 1 means the fare changed and value 2 means invalidateAll ran; the initial -1 has every
     * bit set.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362486, 20);
        sViewsWithIds.put(2131363333, 21);
        sViewsWithIds.put(2131363285, 22);
        sViewsWithIds.put(2131363332, 23);
    }

    public SeatFareItemBinding(DataBindingComponent argObj, View root) {
        // 24 slots: indices 0-19 plus the four id-mapped views in 20-23.
        this(argObj, root, mapBindings(argObj, root, 24, sIncludes, sViewsWithIds));
    }

    public SeatFareItemBinding(DataBindingComponent argObj, View root, Object[] bindings) {
        // Slot numbers do not follow argument order: the root CardView is slot 0, contentLayout
        // slot 20, originView slot 13 and studentFareView slot 22. Keep this line in step with
        // SeatFareBinding's parameter list.
        super(argObj, root, 0, (CardView) bindings[0], (LinearLayout) bindings[20], (TextView) bindings[13], (TextView) bindings[15], (TextView) bindings[11], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[19], (TextView) bindings[17], (TextView) bindings[22], (LinearLayout) bindings[23], (LinearLayout) bindings[21]);

        // Tags are cleared on every view filled from slots 0-19, while the four id-mapped views in
        // slots 20-23 keep theirs.
        cardView.setTag(null);

        originView2 = (TextView) bindings[1];
        originView2.setTag(null);

        seatClassView2 = (TextView) bindings[10];
        seatClassView2.setTag(null);

        childContainer2 = (LinearLayout) bindings[12];
        childContainer2.setTag(null);

        adultContainer2 = (LinearLayout) bindings[14];
        adultContainer2.setTag(null);

        olderContainer = (LinearLayout) bindings[16];
        olderContainer.setTag(null);

        studentContainer = (LinearLayout) bindings[18];
        studentContainer.setTag(null);

        routeView = (TextView) bindings[2];
        routeView.setTag(null);

        timeView = (TextView) bindings[3];
        timeView.setTag(null);

        pickUpView = (TextView) bindings[4];
        pickUpView.setTag(null);

        dateView = (TextView) bindings[5];
        dateView.setTag(null);

        trainView = (TextView) bindings[6];
        trainView.setTag(null);

        providerView = (TextView) bindings[9];
        providerView.setTag(null);

        originView.setTag(null);

        destinationView.setTag(null);

        seatClassView.setTag(null);

        totalFareView.setTag(null);

        adultFareView.setTag(null);

        childFareView.setTag(null);

        olderFareView.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 keeps a full refresh apart from a fare change, which is value 1;
            // executeBindings accepts either through its mask of 3.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            // Copying and clearing under the lock means a setSeatFare that arrives during binding
            // sets a fresh bit and triggers another pass instead of being lost.
            j = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Read once, outside the lock. With a null fare the getters are skipped: all counts stay
        // 0, which hides all four containers. Java string concatenation then turns the null names
        // into the literal text "null - null" for the route and "null -" for the provider.
        BusSeatFare seatFare = this.mSeatFare;
        String route = null;
        String seatClass = null;
        String pickUpTime = null;
        String pickUpName = null;
        String departureDay = null;
        String departureDate = null;
        String trainNumber = null;
        String providerText = null;
        String adultFare = null;
        String childFare = null;
        String totalFare = null;
        String arrivalTime = null;
        String dropOffName = null;
        String olderFare = null;
        String studentFare = null;
        int adultVisibility = 0;
        int childVisibility = 0;
        int olderVisibility = 0;
        int studentVisibility = 0;

        // The two low bits are the only triggers. For example, after invalidateAll j is 2, and 2 &
        // 3 = 2, so this whole block runs; after setSeatFare j is 1, with the same result.
        if ((j & 3) != 0) {
            Date pickupDate = null;
            Date arrivalDateTime = null;
            Date departureDateTime = null;
            String originName = null;
            String destinationName = null;
            String provider = null;
            int adult = 0;
            int child = 0;
            int older = 0;
            int student = 0;
            int totalFareValue = 0;
            int adultCount = 0;
            int childCount = 0;
            int olderCount = 0;
            int studentCount = 0;

            if (seatFare != null) {
                pickupDate = seatFare.getPickupDate();
                child = seatFare.getChild();
                trainNumber = seatFare.getTrainNumber();
                seatClass = seatFare.getSeatClass();
                totalFareValue = seatFare.getTotalFare();
                originName = seatFare.getOriginName();
                arrivalDateTime = seatFare.getArrivalDateTime();
                childCount = seatFare.getChildCount();
                olderCount = seatFare.getOlderCount();
                adultCount = seatFare.getAdultCount();
                older = seatFare.getOlder();
                destinationName = seatFare.getDestinationName();
                adult = seatFare.getAdult();
                departureDateTime = seatFare.getDepartureDateTime();
                provider = seatFare.getProvider();
                studentCount = seatFare.getStudentCount();
                dropOffName = seatFare.getDropOffName();
                student = seatFare.getStudent();
                pickUpName = seatFare.getPickUpName();
            }

            pickUpTime = AppUtils.formatDate(pickupDate, "HH:mm");
            childFare = AppUtils.formatPriceVnd(child);
            totalFare = AppUtils.formatPriceVnd(totalFareValue);
            String routeStart = originName + " - ";
            arrivalTime = AppUtils.formatDate(arrivalDateTime, "HH:mm");
            // A passenger type counts as present only when its count is above 0; a count of 0 or
            // below gives View.GONE further down.
            boolean hasChildren = childCount > 0;
            boolean hasOlders = olderCount > 0;
            boolean hasAdults = adultCount > 0;
            olderFare = AppUtils.formatPriceVnd(older);
            adultFare = AppUtils.formatPriceVnd(adult);
            departureDate = AppUtils.formatDate(departureDateTime, "dd/MM/yyyy");
            String weekday = AppUtils.getVietnameseWeekday(departureDateTime);
            providerText = provider + " -";
            boolean hasStudents = studentCount > 0;
            studentFare = AppUtils.formatPriceVnd(student);

            if ((j & 3) != 0) {
                j |= hasChildren ? 128 : 64;
            }
            if ((j & 3) != 0) {
                j |= hasOlders ? 32 : 16;
            }
            if ((j & 3) != 0) {
                j |= hasAdults ? 8 : 4;
            }
            if ((j & 3) != 0) {
                j |= hasStudents ? 512 : 256;
            }

            // Example: origin "A" and destination "B" give routeStart "A - " and route "A - B".
            route = routeStart + destinationName;
            // 0 = View.VISIBLE, 8 = View.GONE
            childVisibility = hasChildren ? 0 : 8;
            olderVisibility = hasOlders ? 0 : 8;
            adultVisibility = hasAdults ? 0 : 8;
            studentVisibility = hasStudents ? 0 : 8;
            // A weekday W and a formatted date D give "W, D"; the date alone also goes to
            // dateView.
            departureDay = weekday + ", " + departureDate;
        }

        // Uses the same mask as the computing block, so views are written only in a pass that has
        // just recomputed the values; otherwise the locals would still be null or 0 and blank the
        // card.
        if ((j & 3) != 0) {
            TextViewBindingAdapter.setText(originView2, route);
            TextViewBindingAdapter.setText(seatClassView2, seatClass);
            // Each of the four containers gets one of the four visibilities computed above; check
            // these four pairings when changing which count drives which container.
            childContainer2.setVisibility(adultVisibility);
            adultContainer2.setVisibility(childVisibility);
            olderContainer.setVisibility(studentVisibility);
            studentContainer.setVisibility(olderVisibility);
            TextViewBindingAdapter.setText(routeView, departureDay);
            TextViewBindingAdapter.setText(timeView, pickUpTime);
            TextViewBindingAdapter.setText(pickUpView, pickUpName);
            TextViewBindingAdapter.setText(dateView, departureDate);
            TextViewBindingAdapter.setText(trainView, trainNumber);
            TextViewBindingAdapter.setText(providerView, providerText);
            // What each superclass text view shows is set by these calls and not by its field
            // name: originView gets the adult fare, seatClassView the total fare, totalFareView
            // the arrival time and adultFareView the drop-off name.
            TextViewBindingAdapter.setText(originView, adultFare);
            TextViewBindingAdapter.setText(destinationView, childFare);
            TextViewBindingAdapter.setText(seatClassView, totalFare);
            TextViewBindingAdapter.setText(totalFareView, arrivalTime);
            TextViewBindingAdapter.setText(adultFareView, dropOffName);
            TextViewBindingAdapter.setText(childFareView, olderFare);
            TextViewBindingAdapter.setText(olderFareView, studentFare);
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0);
        }
    }

    @Override
    public void setSeatFare(BusSeatFare item) {
        // The fare is stored before the flag is raised, so a rebind that is already scheduled
        // reads the new fare.
        this.mSeatFare = item;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // 35 is the variable id that setVariable maps to this setter; notifying it tells property
        // listeners on this binding about the change.
        notifyPropertyChanged(35);
        // Schedules executeBindings; the value 1 set just above makes its mask test pass.
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 35 is handled, and a value of another type under that id makes the cast throw
        // ClassCastException. Any other id returns false.
        switch (variableId) {
            case 35:
                setSeatFare((BusSeatFare) variable);
                return true;
        }
        return false;
    }
}
