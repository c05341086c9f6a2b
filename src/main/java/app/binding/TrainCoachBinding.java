/*
 * Binds a TrainCoach to a coach card, writing its order, remaining seats and detail strings into
 * three text views. setCoach() or invalidateAll() set a dirty bit and request a rebind, then
 * executeBindings() takes the bits and rewrites all three texts. The listener variable is stored
 * but never read by the binding pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import app.adapter.TrainCoachAdapter;

import com.valmetec.data.model.TrainCoach;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TrainCoachBinding extends BaseTrainCoachBinding {
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The container has no binding tag and is found by id into slot 4. The card root and the
        // three texts take slots 0 to 3.
        sViewsWithIds.put(2131362486, 4);
    }

    @NonNull
    public final TextView coachOrderText;
    @NonNull
    public final TextView seatRemainText;
    @NonNull
    public final TextView detailText;
    public long dirtyFlags;

    public TrainCoachBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public TrainCoachBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slot 0 is the card root and slot 4 the container. The local field count is 0 because
        // nothing is observed.
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (LinearLayout) bindings[4]
        );

        this.dirtyFlags = -1L;
        this.card.setTag(null);
        this.coachOrderText = (TextView) bindings[1];
        this.coachOrderText.setTag(null);
        this.seatRemainText = (TextView) bindings[2];
        this.seatRemainText.setTag(null);
        this.detailText = (TextView) bindings[3];
        this.detailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the full rebind and bit 1 is the coach. The mask 9 in executeBindings() accepts either.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setCoach(@Nullable TrainCoach coach) {
        this.mCoach = coach;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable TrainCoachAdapter.TrainCoachViewHolder listener) {
        this.mListener = listener;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setCoach() call during the pass marks a
            // new pass rather than being dropped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String string1 = null;
        String string2 = null;
        String string3 = null;
        TrainCoach coach = this.mCoach;
        long derivedState0 = dirtyFlags & 9;
        if (derivedState0 != 0) {
            {
                // A null coach leaves all three strings null, so all three texts are set to null.
                if (coach != null) {
                    {
                        string1 = coach.getCoachOrder();
                        string2 = coach.getDetail();
                        string3 = coach.getSeatRemain();
                    }
                }
            }
        }

        if (derivedState0 != 0) {
            {
                // detailText takes string2 and seatRemainText takes string3, so the string
                // numbering does not follow view order.
                TextViewBindingAdapter.setText(this.coachOrderText, string1);
                TextViewBindingAdapter.setText(this.seatRemainText, string3);
                TextViewBindingAdapter.setText(this.detailText, string2);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 3 is handled, and its value is cast to TrainCoach. The listener cannot be set
        // through this method.
        switch (variableId) {
            case 3:
                setCoach((TrainCoach) variable);
                return true;
        }
        return false;
    }
}
