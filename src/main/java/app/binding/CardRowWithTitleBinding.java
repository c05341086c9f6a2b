/*
 * View binding for a card row with a fourth required child, a title view, looked up after the
 * card, image and main layout. All four are kept in final fields under a FrameLayout root.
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

public final class CardRowWithTitleBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final CardView card;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout layout;

    /**
     * titleView is typed as plain View, so callers must cast it to reach any subclass API.
     */
    @NonNull
    public final View titleView;

    public CardRowWithTitleBinding(
        @NonNull FrameLayout root,
        @NonNull CardView card,
        @NonNull ImageView image,
        @NonNull LinearLayout layout,
        @NonNull  View titleView
    ) {
        this.root = root;
        this.card = card;
        this.image = image;
        this.layout = layout;
        this.titleView = titleView;
    }
    public static  CardRowWithTitleBinding bind(@NonNull View rootView) {
        // Lookups run in the order card, image, main, title and stop at the first miss. id keeps
        // that miss's id for the exception text.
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
                    id = butterknife.R.id.title;
                    View titleView = ViewBindings.findChildViewById(rootView, id);
                    // Without braces, this if governs only the return below. A null title falls
                    // out of every nested block to the throw, with id still holding the title id.
                    if (titleView != null)

                    return new CardRowWithTitleBinding((FrameLayout) rootView, card, image, layout ,titleView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }   }
