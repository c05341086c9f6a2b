/*
 * Binds one add-on entry and a quantity to a card. setAddOn and setQuantity store their value,
 * mark a dirty bit and request a rebind; executeBindings later reads the bits and pushes only the
 * affected text and image into the views. mapBindings fills an eleven-slot view array, and the
 * constructor splits it between the superclass fields and the root, image and price views held
 * here. dirtyFlags is the shared state, and every access to it is synchronized on the instance.
 * The invalidateAll call that ends the constructor makes the first executeBindings write every
 * view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import aircraft.svg.ViewBindings;
import com.valmetec.data.model.AddOnInfo;
import com.valmetec.datvemaybay.AppUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class AddOnItemBinding extends AddOnBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final FrameLayout root1;
    public final RoundedImageView image;
    public final TextView view_price;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 4 before any
     * binding pass.
     */
    public long dirtyFlags = -1L;

    public AddOnItemBinding(DataBindingComponent bindingComponent, View view) {
        // The 11 is the size of the view array; the second constructor reads slots 0 to 10.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    public AddOnItemBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0, (LinearLayout) objects[8], (LinearLayout) objects[7], (LinearLayout) objects[9], (TextView) objects[6], (TextView) objects[10], (TextView) objects[2], (TextView) objects[4], (TextView) objects[3]);
        this.titleView.setTag(null);
        this.root1 = (FrameLayout) objects[0];
        this.root1.setTag(null);
        this.image = (RoundedImageView) objects[1];
        this.image.setTag(null);
        this.view_price = (TextView) objects[5];
        this.view_price.setTag(null);
        this.descriptionView.setTag(null);
        this.totalView.setTag(null);
        this.noteView.setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        // Each entry maps a view id to the array slot where mapBindings stores that view; slots 7
        // to 10 hold views passed only to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362057, 7);
        sViewsWithIds.put(2131362044, 8);
        sViewsWithIds.put(2131362392, 9);
        sViewsWithIds.put(2131362766, 10);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not OR-ed, so bits left by earlier setters are replaced by the single bit
            // that both masks in executeBindings test.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setAddOn(AddOnInfo addOnInfo) {
        this.mAddOn = addOnInfo;
        synchronized (this) {
            // Bit 1 falls only under the 0x5 mask, so a new add-on refreshes the title, image,
            // price, total and note but leaves the quantity text alone.
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setQuantity(Integer quantity) {
        this.mQuantity = quantity;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setter running during the pass
            // sets a fresh bit and triggers another rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final AddOnInfo addOn = this.mAddOn;
        final Integer quantity = this.mQuantity;
        String text = null;
        String url = null;
        String value = null;
        String description = null;
        String formatIDR = null;
        // 0x1: addOn changed, 0x2: quantity changed, 0x4: everything invalidated
        if ((0x5L & dirtyFlags) != 0x0L) {
            // With a null add-on the price stays 0 and is still formatted, so the price view shows
            // a formatted zero while the text views are cleared to null.
            int price = 0;
            if (addOn != null) {
                text = addOn.getText();
                url = addOn.getImage();
                value = addOn.getValue();
                description = addOn.getDescription();
                price = addOn.getPrice();
            }
            formatIDR = AppUtils.formatPriceVnd(price);
        }
        String quantityString = null;
        // A null quantity leaves quantityString null, which clears descriptionView. Example: after
        // only setQuantity(3) the flags are 2, the 0x5 block is skipped and descriptionView alone
        // receives "3".
        if ((0x6L & dirtyFlags) != 0x0L && quantity != null) {
            quantityString = quantity.toString();
        }
        if ((0x5L & dirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleView, value);
            ViewBindings.loadImage(this.image, url, null);
            TextViewBindingAdapter.setText(this.view_price, formatIDR);
            TextViewBindingAdapter.setText(this.totalView, description);
            TextViewBindingAdapter.setText(this.noteView, text);
        }
        if ((0x6L & dirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.descriptionView, quantityString);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 15:
                setAddOn((AddOnInfo) variable);
                return true;
            case 30:
                setQuantity((Integer) variable);
                return true;
        }
        return false;
    }
}
