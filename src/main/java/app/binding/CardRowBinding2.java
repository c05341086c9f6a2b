/*
 * View binding for a card row. bind() finds a card, an image and a main layout under a FrameLayout
 * root and keeps them in final fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import vn.wellaren.core.R;

public final class CardRowBinding2 {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final CardView card;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout layout;

    public CardRowBinding2(
        @NonNull FrameLayout root,
        @NonNull CardView card,
        @NonNull ImageView image,
        @NonNull LinearLayout layout
    ) {
        this.root = root;
        this.card = card;
        this.image = image;
        this.layout = layout;
    }

    public static CardRowBinding2 bind(@NonNull View rootView) {
        // id always holds the id of the lookup being tried, so a failed lookup names that exact
        // view in the exception. For example, a missing image leaves id at the image id.
        int id;
        id = 2131362101;
        CardView card = ViewBindings.findChildViewById(rootView, id);
        if (card != null) {
            id = 2131362557;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                id = R.id.main;
                LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
                if (layout != null) {
                    // The root is cast to FrameLayout, so a root of any other type fails with
                    // ClassCastException.
                    return new CardRowBinding2((FrameLayout) rootView, card, image, layout);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
