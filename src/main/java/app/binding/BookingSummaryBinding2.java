/*
 * Shows or hides groups of views from three Boolean flags: selected drives rowA to rowC,
 * highlighted drives rowD, and expanded drives the three dividers. Each setter stores its value,
 * ORs in a dirty bit and requests a rebind. executeBindings then takes and clears the bits under a
 * lock and updates only the groups whose bit is set; after invalidateAll it updates all three. A
 * null flag unboxes to false, so its views become GONE.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

@SuppressLint("RestrictedApi")
public class BookingSummaryBinding2 extends CardSummaryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of the views that have them to slots 8 to 11 of the array that mapBindings
        // fills. The constructor reads slots 0 to 7 by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.expandArrow, 8);
        sViewsWithIds.put(R.id.titleText0, 9);
        sViewsWithIds.put(R.id.subtitleText, 10);
        sViewsWithIds.put(R.id.summaryText, 11);
    }
    // dirty bits: 0x1 selected, 0x2 highlighted, 0x4 expanded, 0x8 invalidate all
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final View dividerA;
    @NonNull
    public final View dividerB;
    @NonNull
    public final View dividerC;
    @NonNull
    public final View rowA;
    @NonNull
    public final View rowB;
    @NonNull
    public final View rowC;
    @NonNull
    public final View rowD;

    public BookingSummaryBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array length, one slot for each index from 0 to 11 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public BookingSummaryBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, so nothing is observed, which is why onFieldChange always returns false.
        // The views with ids go to the superclass in the order its constructor expects.
        super(bindingComponent, root, 0
            , (CardView) bindings[8]
            , (TextView) bindings[11]
            , (LinearLayout) bindings[0]
            , (View) bindings[10]
            , (TextView) bindings[9]
            );
        this.dividerA = (View) bindings[1];
        // Clearing each tag after it has been mapped leaves the views free for other use of
        // setTag.
        this.dividerA.setTag(null);
        this.dividerB = (View) bindings[2];
        this.dividerB.setTag(null);
        this.dividerC = (View) bindings[3];
        this.dividerC.setTag(null);
        this.rowA = (View) bindings[4];
        this.rowA.setTag(null);
        this.rowB = (View) bindings[5];
        this.rowB.setTag(null);
        this.rowC = (View) bindings[6];
        this.rowC.setTag(null);
        this.rowD = (View) bindings[7];
        this.rowD.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Starts with the invalidate bit set, so the first executeBindings applies all three flags
        // even though none was ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit. It is part of each group mask (0x9, 0xa, 0xc), so
                // one bit refreshes every group.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a setter or invalidateAll ran after the last
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setExpanded(@Nullable Boolean Expanded) {
        // 12 is the id that setVariable routes to this setter, and it is also the id passed to
        // notifyPropertyChanged.
        this.mExpanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setHighlighted(@Nullable Boolean Highlighted) {
        this.mHighlighted = Highlighted;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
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
            // Copying and clearing under the same lock the setters use means a flag set during
            // this pass is kept for the next pass, not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean selected = this.mSelected;
        Boolean highlighted = this.mHighlighted;
        Boolean expanded = this.mExpanded;
        int expandedVisibility = 0;
        int selectedVisibility = 0;
        int highlightedVisibility = 0;

        // 0x9 is the selected bit 0x1 plus the invalidate bit 0x8. For example, after
        // setSelected(true) alone dirtyFlags is 0x1: 0x1&0x9 is nonzero, while 0x1&0xa and 0x1&0xc
        // are zero, so only rowA to rowC change, to VISIBLE.
        if ((dirtyFlags & 0x9L) != 0) {
            // safeUnbox maps null to false, so an unset flag hides its views instead of throwing.
            boolean selectedValue = ViewDataBinding.safeUnbox(selected);
            if ((dirtyFlags & 0x9L) != 0) {
                // The higher bits only record which branch was taken; nothing later in this method
                // reads them.
                dirtyFlags |= selectedValue ? 0x80L : 0x40L;
            }
            selectedVisibility = selectedValue ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            boolean highlightedValue = ViewDataBinding.safeUnbox(highlighted);
            if ((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= highlightedValue ? 0x200L : 0x100L;
            }
            highlightedVisibility = highlightedValue ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            boolean expandedValue = ViewDataBinding.safeUnbox(expanded);
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= expandedValue ? 0x20L : 0x10L;
            }
            expandedVisibility = expandedValue ? View.VISIBLE : View.GONE;
        }

        // Applies the visibility values worked out above, and only to the groups whose mask
        // matched, so views whose flag did not change are left alone.
        if ((dirtyFlags & 0xcL) != 0) {
            this.dividerA.setVisibility(expandedVisibility);
            this.dividerB.setVisibility(expandedVisibility);
            this.dividerC.setVisibility(expandedVisibility);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.rowA.setVisibility(selectedVisibility);
            this.rowB.setVisibility(selectedVisibility);
            this.rowC.setVisibility(selectedVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.rowD.setVisibility(highlightedVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the three known ids, so a caller can tell that any other id was
        // not handled here. A non-Boolean value throws ClassCastException at the cast.
        switch (variableId) {
            case 12:
                setExpanded((Boolean) variable);
                return true;
            case 13:
                setSelected((Boolean) variable);
                return true;
            case 14:
                setHighlighted((Boolean) variable);
                return true;
        }
        return false;
    }
}
