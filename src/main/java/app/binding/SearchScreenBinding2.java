/*
 * Maps a search screen's inflated views into public fields and wraps ten included title rows in
 * their own bindings. mapBindings fills 20 slots. Slots 12 to 19 come from the id table and go to
 * the parent constructor, slots 0 and 1 are the coordinator and content layout, and slots 2 to 11
 * are the title rows. The dirty flag only records whether the first pass has run, since nothing
 * here is bound to data.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mikepenz.iconics.view.IconicsTextView;

/**
 * Search screen layout with no bound variables: executeBindings() only clears the dirty flags, and callers fill
 * the views through the public fields.
 */
public class SearchScreenBinding2 extends SearchScreenBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // mapBindings places the view for each key in the slot given by its value, here 12 to 19.
        sViewsWithIds.put(2131361916, 12);
        sViewsWithIds.put(2131363117, 13);
        sViewsWithIds.put(2131362391, 14);
        sViewsWithIds.put(2131363114, 15);
        sViewsWithIds.put(2131361802, 16);
        sViewsWithIds.put(2131362268, 17);
        sViewsWithIds.put(2131362930, 18);
        sViewsWithIds.put(2131362663, 19);
    }

    /**
     * Starts at -1L until the constructor's invalidateAll sets it to 0x1.
     */
    public long mDirtyFlags = -1L;
    public final CoordinatorLayout coordinatorLayout;
    public final LinearLayout contentLayout;
    public final TitleRowBinding includedLayout1;
    public final TitleRowBinding includedLayout2;
    public final TitleRowBinding includedLayout3;
    public final TitleRowBinding includedLayout4;
    public final TitleRowBinding includedLayout5;
    public final TitleRowBinding includedLayout6;
    public final TitleRowBinding includedLayout7;
    public final TitleRowBinding includedLayout8;
    public final TitleRowBinding includedLayout9;
    public final TitleRowBinding includedLayout10;

    public SearchScreenBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    public SearchScreenBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (IconicsTextView) bindings[16]
                , (AppBarLayout) bindings[12]
                , (EditText) bindings[17]
                , (ImageView) bindings[14]
                , (RecyclerView) bindings[19]
                , (ShimmerFrameLayout) bindings[18]
                , (Toolbar) bindings[15]
                , (CollapsingToolbarLayout) bindings[13]
        );
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // Clearing these tags removes the markers mapBindings used to find the views.
        this.coordinatorLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        Object view1 = bindings[2];
        // An empty slot leaves the row field null, and a present view is wrapped by
        // TitleRowBinding.bind. Rows do not follow slot order: includedLayout2 reads slot 11, and
        // includedLayout3 to includedLayout10 read slots 3 to 10.
        this.includedLayout1 = view1 != null ? TitleRowBinding.bind((View) view1) : null;
        Object view2 = bindings[11];
        this.includedLayout2 = view2 != null ? TitleRowBinding.bind((View) view2) : null;
        Object view3 = bindings[3];
        this.includedLayout3 = view3 != null ? TitleRowBinding.bind((View) view3) : null;
        Object view4 = bindings[4];
        this.includedLayout4 = view4 != null ? TitleRowBinding.bind((View) view4) : null;
        Object view5 = bindings[5];
        this.includedLayout5 = view5 != null ? TitleRowBinding.bind((View) view5) : null;
        Object view6 = bindings[6];
        this.includedLayout6 = view6 != null ? TitleRowBinding.bind((View) view6) : null;
        Object view7 = bindings[7];
        this.includedLayout7 = view7 != null ? TitleRowBinding.bind((View) view7) : null;
        Object view8 = bindings[8];
        this.includedLayout8 = view8 != null ? TitleRowBinding.bind((View) view8) : null;
        Object view9 = bindings[9];
        this.includedLayout9 = view9 != null ? TitleRowBinding.bind((View) view9) : null;
        Object view10 = bindings[10];
        this.includedLayout10 = view10 != null ? TitleRowBinding.bind((View) view10) : null;
        // Stores this binding on the root so it can be found from the view, then queues the first
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 0x1 only marks the first pass; the next executeBindings() clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true only between invalidateAll and the next executeBindings, since nothing
            // else sets a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        // No views are written here, so values set through the public fields are not overwritten
        // when a rebind runs.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused.
        return false;
    }
}
