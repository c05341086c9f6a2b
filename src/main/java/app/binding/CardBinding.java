/*
 * Holds a TourItem model for a card layout and serves as an abstract data-binding base; the
 * constructor stores the card, image and info-row views, and a subclass implements setCardModel to
 * fill mCardModel and schedule a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.model.TourItem;

public abstract class CardBinding extends ViewDataBinding {

    // variables 
    public TourItem mCardModel;

    // views
    public final CardView cardView;

    public final ImageView imageView;

    public final LinearLayout tourShortInfo;

    public CardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                       CardView cardView, ImageView imageView, LinearLayout tourShortInfo) {

        super(_bindingComponent, _root, _localFieldCount);

        this.cardView = cardView;
        this.imageView = imageView;
        this.tourShortInfo = tourShortInfo;
    }

    public abstract void setCardModel(
            TourItem CardModel);

    @Nullable
    public TourItem getCardModel() {
        // Returns null until a subclass's setCardModel has stored a model.
        return mCardModel;
    }
}
