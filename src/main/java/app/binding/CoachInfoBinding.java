/*
 * Binds a coach screen layout by mapping the inflated view tree into a 30-slot array, passing most
 * views to TrainCoachBinding2 and keeping the coach label, the coach container, eleven optional
 * title rows and one included button bar. Only the TrainCoach variable drives a view: its order
 * and detail become the label text. Setters and invalidateAll set bits in mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits under the object lock and writes the
 * label. The included button bar is invalidated, rebound, given the lifecycle owner and checked
 * for pending work together with this binding.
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
import androidx.lifecycle.LifecycleOwner;

import com.valmetec.data.model.TrainCoach;
import app.booking.ui2.TrainCoachViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CoachInfoBinding extends TrainCoachBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        // The layout included under slot 3 is bound into slot 15. That is why bindings[15] is cast
        // to ButtonBarBinding and not to a View.
        sIncludes.setIncludes(3, new String[] {"select_seat_bottom_layout"}, new int[] {15}, new int[] {2131558779});
        // Ties view ids to slots 16 to 29; mapBindings puts each view found by one of these ids
        // into that slot, and the second constructor reads them from there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361916, 16);
        sViewsWithIds.put(2131363117, 17);
        sViewsWithIds.put(2131363114, 18);
        sViewsWithIds.put(2131362485, 19);
        sViewsWithIds.put(2131362803, 20);
        sViewsWithIds.put(2131362203, 21);
        sViewsWithIds.put(2131362839, 22);
        sViewsWithIds.put(2131362344, 23);
        sViewsWithIds.put(2131362930, 24);
        sViewsWithIds.put(2131362700, 25);
        sViewsWithIds.put(vn.wellaren.core.R.id.radio, 26);
        sViewsWithIds.put(2131362002, 27);
        sViewsWithIds.put(2131362000, 28);
        sViewsWithIds.put(2131361963, 29);
    }
    @NonNull
    public final TextView coachText;
    @NonNull
    public final LinearLayout coachLayout;
    @Nullable
    public final TitleRowBinding layout0;
    @Nullable
    public final TitleRowBinding layout1;
    @Nullable
    public final TitleRowBinding layout10;
    @Nullable
    public final TitleRowBinding layout2;
    @Nullable
    public final TitleRowBinding layout3;
    @Nullable
    public final TitleRowBinding layout4;
    @Nullable
    public final TitleRowBinding layout5;
    @Nullable
    public final TitleRowBinding layout6;
    @Nullable
    public final TitleRowBinding layout7;
    @Nullable
    public final TitleRowBinding layout8;
    @Nullable
    public final TitleRowBinding layout9;
    public final ButtonBarBinding selectSeatBottomLayout;

    public CoachInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks root once to fill a 30-slot array, then delegates, so every slot index read by the
        // other constructor must lie between 0 and 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    public CoachInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument 0 registers no observable fields, which is why onFieldChange can
        // return false. Each cast must match the view found in its slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[27]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[21]
            , (com.google.android.flexbox.FlexboxLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.RadioGroup) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.LinearLayout) bindings[22]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[24]
            , (androidx.appcompat.widget.Toolbar) bindings[18]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[17]
            );
        this.headerLayout.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.coachText = (android.widget.TextView) bindings[1];
        this.coachText.setTag(null);
        this.coachLayout = (android.widget.LinearLayout) bindings[2];
        this.coachLayout.setTag(null);
        // Title rows are optional: a null slot gives a null field, and bind is not called. Slot
        // order differs from field order: layout0 is slot 4, layout3 to layout10 are slots 5 to
        // 12, and layout1 and layout2 are slots 13 and 14.
        this.layout0 = bindings[4] != null ? TitleRowBinding.bind((View) bindings[4]) : null;
        this.layout1 = bindings[13] != null ? TitleRowBinding.bind((View) bindings[13]) : null;
        this.layout2 = bindings[14] != null ? TitleRowBinding.bind((View) bindings[14]) : null;
        this.layout3 = bindings[5] != null ? TitleRowBinding.bind((View) bindings[5]) : null;
        this.layout4 = bindings[6] != null ? TitleRowBinding.bind((View) bindings[6]) : null;
        this.layout5 = bindings[7] != null ? TitleRowBinding.bind((View) bindings[7]) : null;
        this.layout6 = bindings[8] != null ? TitleRowBinding.bind((View) bindings[8]) : null;
        this.layout7 = bindings[9] != null ? TitleRowBinding.bind((View) bindings[9]) : null;
        this.layout8 = bindings[10] != null ? TitleRowBinding.bind((View) bindings[10]) : null;
        this.layout9 = bindings[11] != null ? TitleRowBinding.bind((View) bindings[11]) : null;
        this.layout10 = bindings[12] != null ? TitleRowBinding.bind((View) bindings[12]) : null;
        // Slot 15 already holds a binding object for the included layout, so it is cast rather
        // than bound; setContainedBinding then registers it as contained in this binding.
        this.selectSeatBottomLayout = (ButtonBarBinding) bindings[15];
        setContainedBinding(this.selectSeatBottomLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-rebind bit; executeBindings tests mask 0x5, so this bit
                // alone is enough to rewrite the label.
                mDirtyFlags = 0x4L;
        }
        // The included bar is invalidated too, so a full rebind reaches it.
        selectSeatBottomLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included bar counts as pending work for this binding.
        if (selectSeatBottomLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included bar uses the same lifecycle.
        selectSeatBottomLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setTrainCoach(@Nullable TrainCoach TrainCoach) {
        this.mTrainCoach = TrainCoach;
        synchronized(this) {
            // Bit 0x1 marks the coach as changed; the id 3 sent below is the same id that
            // setVariable routes here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable TrainCoachViewModel Handler) {
        // Only stores the view model: no bit is set and no rebind is requested, executeBindings
        // never reads it, and setVariable has no case for it.
        this.mViewModel = Handler;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags inside the lock means a setter that runs during this pass
        // marks bits for the next pass, and none are lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxCoach = null;
        TrainCoach trainCoach = mTrainCoach;
        java.lang.String trainCoachOrder = null;
        java.lang.String trainCoachDetail = null;

        // Either the coach bit 0x1 or the full-rebind bit 0x4 rebuilds the label. Example: order 3
        // and detail A give Toa:3 A.
        if ((dirtyFlags & 0x5L) != 0) {



                // With no coach, order and detail stay null, and string concatenation writes each
                // of them as the text null.
                if (trainCoach != null) {
                    // read trainCoach.detail
                    trainCoachDetail = trainCoach.getDetail();
                    // read trainCoach.order
                    trainCoachOrder = trainCoach.getOrder();
                }


                // read ("Toa:") + (trainCoachOrder)
                androidXDatabindingViewDataBindingSafeUnboxCoach = ("Toa:") + (trainCoachOrder);

                // read ((("Toa:") + (trainCoachOrder))) + (" ")
                androidXDatabindingViewDataBindingSafeUnboxCoach = ((androidXDatabindingViewDataBindingSafeUnboxCoach)) + (" ");

                // read (((("Toa:") + (trainCoachOrder))) + (" ")) + (trainCoachDetail)
                androidXDatabindingViewDataBindingSafeUnboxCoach = (((androidXDatabindingViewDataBindingSafeUnboxCoach)) + (trainCoachDetail));

        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.coachText, androidXDatabindingViewDataBindingSafeUnboxCoach);
        }
        // Runs any pending bindings of the included bar after this layout's own writes.
        executeBindingsOn(selectSeatBottomLayout);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 3:
                setTrainCoach((TrainCoach) variable);
                return true;
        }
        return false;
    }
}
