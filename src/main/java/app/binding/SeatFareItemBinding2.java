/*
 * Binds one TrainSeatFare row and forwards taps to a SeatClassNavigator. setSeatFare and
 * setHandler store their objects and set dirty bits. executeBindings writes the price, class, name
 * and seat-count texts and the bold state. A click on seatLayout reaches _internalCallbackOnClick,
 * which passes the current fare to the handler. The handler has a dirty bit but updates no view
 * and is only read at click time. mDirtyFlags is guarded by synchronized(this), and each bind
 * copies and clears it at the start.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.seat.SeatClassNavigator;

import com.valmetec.data.model.TrainSeatFare;

import app.generated.callback.OnClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SeatFareItemBinding2 extends SeatFareBinding2 implements OnClickListener.Listener  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the view with this id into slot 7, the image that is handed to the base class.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363131, 7);
    }
    // views
    public final LinearLayout seatLayout;
    public final TextView seatCountView;
    // listeners
    public final View.OnClickListener clickListener;

    public SeatFareItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public SeatFareItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (ImageView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.cardView.setTag(null);
        this.seatLayout = (LinearLayout) bindings[1];
        this.seatLayout.setTag(null);
        this.seatCountView = (TextView) bindings[3];
        this.seatCountView.setTag(null);
        this.nameText.setTag(null);
        this.subtitleText.setTag(null);
        this.classText.setTag(null);
        this.noteText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new OnClickListener(this, 1);
        // clickListener is created just above with this binding and source id 1. The full rebind
        // queued here attaches it to seatLayout, so the listener must exist first.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x8, the only bit that attaches the click listener; it is also
                // part of mask 0xc, so the texts are rewritten too.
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
    public void setHandler(SeatClassNavigator Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Handler bit 0x1 lies outside both masks in executeBindings, so a new handler rewrites no
        // view and takes effect at the next click.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setSeatFare(TrainSeatFare SeatFare) {
        this.mSeatFare = SeatFare;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies under id 34, the id that setVariable routes to setSeatFare.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int seatFareAdult = 0;
        String seatFareSeatClassName = null;
        boolean seatFareSeatCountValueInt0Boolean = false;
        int seatFareSeatCount = 0;
        String seatFareSeatClass = null;
        TrainSeatFare seatFare = mSeatFare;
        String seatFareSeatClassCodeValueStringJavaLangStringCharSpaceSeatFareSeatCount = null;
        String seatFareAdultStringJavaLangStringHqtDataModelTrainSeatFareAdult = null;

        // Mask 0xc matches a new seat fare (0x4) or a full rebind (0x8).
        if ((dirtyFlags & 0xcL) != 0) {



                // A null seatFare leaves the adult price and the seat count at 0, so the row shows
                // formatPriceVnd(0) and an unbolded "0".
                if (seatFare != null) {
                    // read seatFare.getAdult()
                    seatFareAdult = seatFare.getAdult();
                    // read seatFare.getSeatCount()
                    seatFareSeatCount = seatFare.getSeatCount();
                    // read seatFare.getSeatClass()
                    seatFareSeatClass = seatFare.getSeatClass();
                    // read seatFare.getSeatClassName()
                    seatFareSeatClassName = seatFare.getSeatClassName();
                }


                // read com.valmetec.datvemaybay.AppUtils.formatPriceVnd(seatFare.getAdult())
                seatFareAdultStringJavaLangStringHqtDataModelTrainSeatFareAdult = com.valmetec.datvemaybay.AppUtils.formatPriceVnd(seatFareAdult);
                // read seatFare.getSeatCount()>0
                seatFareSeatCountValueInt0Boolean = seatFareSeatCount>0;
                // read String.valueOf(seatFare.getSeatCount())
                seatFareSeatClassCodeValueStringJavaLangStringCharSpaceSeatFareSeatCount = String.valueOf(seatFareSeatCount);
                if ((dirtyFlags & 0xcL) != 0) {
                    dirtyFlags |= seatFareSeatCountValueInt0Boolean ? 0x20L : 0x10L;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only when bit 0x8 is set, not on every fare change.
            this.seatLayout.setOnClickListener(clickListener);
        }
        // The seat count drives both text and weight: 3 seats give classText "3" in bold and a
        // bold seatCountView, while 0 or a negative count gives unbolded text.
        if ((dirtyFlags & 0xcL) != 0) {

            aircraft.svg.ViewBindings.setBold(this.seatCountView, seatFareSeatCountValueInt0Boolean);
            // nameText receives the formatted adult price, subtitleText the seat class, and
            // noteText the seat-class name.
            TextViewBindingAdapter.setText(this.nameText, seatFareAdultStringJavaLangStringHqtDataModelTrainSeatFareAdult);
            TextViewBindingAdapter.setText(this.subtitleText, seatFareSeatClass);
            aircraft.svg.ViewBindings.setBold(this.classText, seatFareSeatCountValueInt0Boolean);
            TextViewBindingAdapter.setText(this.classText, seatFareSeatClassCodeValueStringJavaLangStringCharSpaceSeatFareSeatCount);
            TextViewBindingAdapter.setText(this.noteText, seatFareSeatClassName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // handler
        SeatClassNavigator handler = mHandler;
        // seatFare
        TrainSeatFare seatFare = mSeatFare;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // The handler and fare are read at click time, not bind time. With no handler the click is
        // ignored, while a null fare is still passed to selectSeatClass.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            handler.selectSeatClass(seatFare);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 2 (0x4L): seatFare
        flag 3 (0x8L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 9 and 34 route to the two setters; any other id returns false.
        switch (variableId) {
            case 9:
                setHandler((SeatClassNavigator) variable);
                return true;
            case 34:
                setSeatFare((TrainSeatFare) variable);
                return true;
        }
        return false;
    }
}
