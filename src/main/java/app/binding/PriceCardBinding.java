/*
 * Binds a TourItem to a price card with an image, an extra-text line, a title, an old
 * struck-through price and a formatted current price. setCardModel and invalidateAll mark
 * mDirtyFlags and request a rebind. executeBindings reads the model once, works out two
 * visibilities and a formatted old price, then pushes everything to the views. A null model sets
 * null texts and hides both the extra-text and the old-price views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import app.model.TourItem;



import com.valmetec.datvemaybay.AppUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;
import aircraft.svg.ViewBindings;

public class PriceCardBinding extends CardBinding {

    public static final IncludedLayouts sIncludes = null;

    /**
     * Maps a single view id to slot 6, which the constructor passes to the superclass as the info
     * row.
     */
    public static final SparseIntArray sViewIds;

    static {

        sViewIds = new SparseIntArray();

        sViewIds.put(2131363129, 6);
    }
    // views
    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView priceText;

    public final TextView actionText;

    /**
     * All bits are set at construction, so hasPendingBindings is true until the first
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    public PriceCardBinding(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewIds));
    }

    public PriceCardBinding(DataBindingComponent bindingComponent, View root2,
                            Object[] bindings) {

        // With no observed local fields, onFieldChange has nothing to react to and returns false,
        // so a changed model must be passed to setCardModel again.
        super(bindingComponent, root2, 0,

                (CardView) bindings[0], (ImageView) bindings[1],

                (LinearLayout) bindings[6]

        );

        // Slots 0 and 1 were taken by the superclass; their tags are cleared like those of the
        // four text views.
        this.cardView.setTag(null);

        this.imageView.setTag(null);

        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);

        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);

        this.priceText = (TextView) bindings[4];
        this.priceText.setTag(null);

        this.actionText = (TextView) bindings[5];
        this.actionText.setTag(null);

        setRootTag(root2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 means a full refresh and setCardModel sets 0x1. executeBindings() tests both through the 0x3
            // mask.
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
    public void setCardModel(TourItem CardModel) {

        this.mCardModel = CardModel;

        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Same id as the case in setVariable.
        notifyPropertyChanged(31);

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
            // Reading and zeroing under one lock means a concurrent setCardModel either lands in
            // this pass or triggers a new one.
            mDirtyFlags = 0;
        }

        String cardModelExtra = null;

        int textVisibility = 0;

        int cardModelOldPrice = 0;

        String cardModelFormattedPrice = null;

        boolean cardModelHasExtraText = false;

        String cardModelImage = null;

        String priceTextAndroidTextStrikeThroughString = null;

        String cardModelTitle = null;

        boolean cardModelHasOldPrice = false;

        // The defaults above and below stand for a null model: no text, no extra text, old price
        // 0.
        TourItem cardModel = this.mCardModel;

        int priceTextVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            if (cardModel != null) {
                cardModelExtra = cardModel.getExtra();
                cardModelFormattedPrice = cardModel.getFormattedPrice();
                cardModelHasExtraText = cardModel.hasExtraText();
                cardModelImage = cardModel.getImage();
                cardModelTitle = cardModel.getTitle();
                cardModelOldPrice = cardModel.getOldPrice();
            }

            // Bits 0x4 to 0x20 only record which branch was taken. Nothing later in executeBindings() reads
            // them.
            if ((dirtyFlags & 0x3L) != 0) {
                if (cardModelHasExtraText) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // the extra text is shown only when the model has one
            textVisibility = cardModelHasExtraText ? 0 : 8;
            // The string is built before the visibility test, so it is formatted even when the old
            // price is 0 and its view is then hidden.
            priceTextAndroidTextStrikeThroughString = AppUtils.formatPriceVnd(cardModelOldPrice);
            // E.g. an old price of 150000 gives true and a visible struck text, while 0 or a
            // negative value gives false and GONE (8).
            cardModelHasOldPrice = cardModelOldPrice > 0;

            if ((dirtyFlags & 0x3L) != 0) {
                if (cardModelHasOldPrice) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // the old price is shown only when it is positive
            if (cardModelHasOldPrice) {
                priceTextVisibility = 0;
            } else {
                priceTextVisibility = 8;
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindings.loadImage(this.imageView, cardModelImage, null);

            // titleText shows the model's extra text and follows its visibility, while
            // subtitleText shows the title.
            this.titleText.setVisibility(textVisibility);

            TextViewBindingAdapter.setText(this.titleText, cardModelExtra);

            TextViewBindingAdapter.setText(this.subtitleText, cardModelTitle);

            this.priceText.setVisibility(priceTextVisibility);

            // The old price goes through setStrikeText rather than setText; its visibility was set
            // on the line before.
            ViewBindings.setStrikeText(this.priceText, priceTextAndroidTextStrikeThroughString);

            // actionText carries the current formatted price.
            TextViewBindingAdapter.setText(this.actionText, cardModelFormattedPrice);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 31:
                // Any other id falls through and returns false.
                setCardModel((TourItem) variable);
                return true;
        }
        return false;
    }
}
