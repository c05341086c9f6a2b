/*
 * Fills a list item from a TourPlan: a title, a time title, a thumbnail icon and a description
 * rendered from HTML. setViewModel or invalidateAll sets a dirty bit and asks for a rebind.
 * executeBindings then reads the plan once, works out the icon visibility and the Spanned text,
 * and writes all five values. The layout has no id table, so mapBindings finds the five tagged
 * views in slots 0 to 4, and the parent class receives no views.
 */
package app.binding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.TourPlan;
import aircraft.svg.ViewBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds a TourPlan to the title, time title, icon and HTML description. Dirty bits: 0x1 a new view
 * model was set, 0x2 the full refresh set by invalidateAll(); mask 0x3 covers both.
 */
public class TrainFareInfoBinding extends ListItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view used here is reached through its binding tag rather than an id.
     */
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts at -1L and is replaced by 0x2 in the constructor.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final TextView titleText;
    public final TextView timeTitleText;
    public final ImageView iconView;
    public final TextView infoText;

    public TrainFareInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public TrainFareInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing observable is tracked, so onFieldChange always returns
        // false and only setViewModel or invalidateAll() make the views dirty.
        super(bindingComponent, root, 0
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.timeTitleText = (TextView) bindings[2];
        this.timeTitleText.setTag(null);
        this.iconView = (ImageView) bindings[3];
        this.iconView.setTag(null);
        this.infoText = (TextView) bindings[4];
        this.infoText.setTag(null);
        setRootTag(root);
        // Queues the first pass, so the views show the no-plan state even before a plan is set:
        // null texts, no image source and the icon GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(TourPlan viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setViewModel that arrives during the
        // pass sets a bit again and causes another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = null;
        String viewModelTimeTitle = null;
        Spanned infoText = null;
        String viewModelDescription = null;
        boolean viewModelHasLongThumbnail = false;
        // These are the values written when no plan is set. Because viewModelHasLongThumbnail
        // stays false, the icon ends up GONE.
        int iconVisibility = View.VISIBLE;
        String imageSrc = null;
        TourPlan viewModel = this.mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelTimeTitle = viewModel.getTimeTitle();
                viewModelDescription = viewModel.getDescription();
                title = viewModel.getTitle();
                imageSrc = viewModel.getThumbnail();
                viewModelHasLongThumbnail = viewModel.hasLongThumbnail();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelHasLongThumbnail) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // Html.fromHtml turns the description's markup into styled text. A null description
            // stays null rather than becoming an empty Spanned.
            infoText = viewModelDescription != null ? Html.fromHtml(viewModelDescription) : null;
            // the icon is only shown when the view model has a long thumbnail
            if (!viewModelHasLongThumbnail) {
                iconVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.timeTitleText, viewModelTimeTitle);
            // Visibility is set before the image load. loadImage is still called when the icon is
            // hidden, with a null source when no plan is set.
            this.iconView.setVisibility(iconVisibility);
            ViewBindings.loadImage(this.iconView, imageSrc, null);
            TextViewBindingAdapter.setText(this.infoText, infoText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 24 is accepted, and its value must be a TourPlan. Other ids return false.
        switch (variableId) {
            case 24:
                setViewModel((TourPlan) variable);
                return true;
        }
        return false;
    }
}
