/*
 * Binds one seat fare card: the TrainSeatFare fills four text views and sets the bold state of
 * two, and a tap on the item layout hands the current fare to a SeatClassNavigator. setSeatFare
 * and invalidateAll set bits that make executeBindings redraw. setHandler sets its own bit, but
 * the click path reads mHandler and mSeatFare only when a tap arrives, so a new handler needs no
 * redraw. The click listener is attached only on a full rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valmetec.datvemaybay.AppUtils;
import app.seat.SeatClassNavigator;
import app.generated.callback.OnClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import aircraft.svg.ViewBindings;

public class FareItemBinding extends SeatFareBinding2 implements OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 7 is the only view found by id; slots 0 to 6 are filled from tagged views.
        sViewsWithIds.put(2131363131, 7);
    }
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final TextView priceText;
    /**
     * One listener serves the whole binding and forwards taps to _internalCallbackOnClick.
     */
    public final View.OnClickListener mCallback;

    public FareItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FareItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.cardView.setTag(null);
        this.itemLayout = (android.widget.LinearLayout) bindings[1];
        this.itemLayout.setTag(null);
        this.priceText = (android.widget.TextView) bindings[3];
        this.priceText.setTag(null);
        this.subtitleText.setTag(null);
        this.classText.setTag(null);
        this.nameText.setTag(null);
        this.noteText.setTag(null);
        setRootTag(root);
        // Source id 1 is passed back to _internalCallbackOnClick, which does not use it.
        mCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-rebind bit: it is the only bit that attaches the click
                // listener, and through mask 0xc it also refills the texts.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setHandler(@Nullable SeatClassNavigator Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // No branch of executeBindings tests bit 0x1, so a handler change rewrites no view;
            // the next tap simply uses the new handler.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setSeatFare(@Nullable com.valmetec.data.model.TrainSeatFare SeatFare) {
        this.mSeatFare = SeatFare;
        synchronized(this) {
            // Bit 0x4 marks the fare as changed and falls under mask 0xc, so the texts and bold
            // states are rewritten.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valmetec.data.model.TrainSeatFare seatFare = mSeatFare;
        boolean seatFareSeatCountPositive = false;
        int seatFareGetAdult = 0;
        int seatFareSeatCount1 = 0;
        java.lang.String seatFareSeatCount = null;
        java.lang.String seatFareSeatClass = null;
        java.lang.String seatFareSeatClassName2 = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxSeatFareGetAdult = null;

        // With no fare, adult price and seat count stay 0 and the class strings stay null, so the
        // card shows the formatted price of 0, the count 0, no bold and null class texts.
        if ((dirtyFlags & 0xcL) != 0) {

                if (seatFare != null) {
                    // read SeatFare.adult
                    seatFareGetAdult = seatFare.getAdult();
                    // read SeatFare.seatCount
                    seatFareSeatCount1 = seatFare.getSeatCount();
                    // read SeatFare.seatClass
                    seatFareSeatClass = seatFare.getSeatClass();
                    // read SeatFare.seatClassName
                    seatFareSeatClassName2 = seatFare.getSeatClassName();
                }


                androidXDatabindingViewDataBindingSafeUnboxSeatFareGetAdult = AppUtils.formatPriceVnd(seatFareGetAdult);

                    // read SeatFare.seatCount > 0
                    seatFareSeatCountPositive = (seatFareSeatCount1) > 0;

                seatFareSeatCount = String.valueOf(seatFareSeatCount1);
            if((dirtyFlags & 0xcL) != 0) {
                if(seatFareSeatCountPositive) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on a full rebind, so the listener is attached once per invalidateAll and
            // not on every fare change.
            this.itemLayout.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Bold follows seatCount > 0. A count of 5 bolds the price and count views and shows 5
            // in nameText, while 0 or a negative count is shown unbolded.
            ViewBindings.setBold(this.priceText, seatFareSeatCountPositive);
            // Views are filled by what the code writes, not by their names: subtitleText gets
            // the formatted adult price, classText the seat class, nameText the seat count and
            // noteText the class name.
            TextViewBindingAdapter.setText(this.subtitleText, androidXDatabindingViewDataBindingSafeUnboxSeatFareGetAdult);
            TextViewBindingAdapter.setText(this.classText, seatFareSeatClass);
            ViewBindings.setBold(this.nameText, seatFareSeatCountPositive);
            TextViewBindingAdapter.setText(this.nameText, seatFareSeatCount);
            TextViewBindingAdapter.setText(this.noteText, seatFareSeatClassName2);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // seatFare
        com.valmetec.data.model.TrainSeatFare seatFare = mSeatFare;
        // handler
        SeatClassNavigator handler = mHandler;



        // The handler and fare are read at tap time, so a tap sees whatever was set last. With no
        // handler the tap does nothing, and a null fare is passed on as it is.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {




            handler.selectSeatClass(seatFare);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 9 routes to setHandler and id 34 to setSeatFare, the same ids their setters notify;
        // any other id returns false.
        switch (variableId) {
            case 9:
                setHandler((SeatClassNavigator) variable);
                return true;
            case 34:
                setSeatFare((com.valmetec.data.model.TrainSeatFare) variable);
                return true;
        }
        return false;
    }
}
