/*
 * Builds a view binding for a list item from a FrameLayout root, finding a card, an image, a main
 * layout and a title by ID in that order. It returns the binding with those views, or throws
 * NullPointerException naming the resource of the first missing child.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import vn.wellaren.core.R;

public final class TripItemBinding {
    public final FrameLayout root;

    public final CardView card;

    public final ImageView image;

    public final LinearLayout mainLayout;

    public final View title;

    public TripItemBinding(FrameLayout rootView, CardView card,
                            ImageView image, LinearLayout mainLayout,
                            View title) {
        this.root = rootView;
        this.card = card;
        this.image = image;
        this.mainLayout = mainLayout;
        this.title = title;
    }

    public static TripItemBinding bind(View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        // id is reassigned before every lookup, so breaking out of this labelled block leaves it
        // pointing at the lookup that failed.
        missingId: {
            id = 2131362101;
            // The casts on found views throw ClassCastException if a child with that ID has
            // another type; only a missing child reaches the error below.
            CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = 2131362557;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.main;
            LinearLayout mainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = butterknife.R.id.title;
            View title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Casting the root here throws ClassCastException if it is not a FrameLayout, and this
            // happens only after all four children were found.
            return new TripItemBinding((FrameLayout) rootView, card, image, mainLayout,
                title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
