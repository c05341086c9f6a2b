/*
 * Builds a view binding for a card layout by casting the root to CardView and finding a divider
 * and a title child by ID. bind returns the binding, or throws NullPointerException naming the
 * first child it could not find.
 */
package app.binding;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.R;
import androidx.viewbinding.ViewBindings;

public final class TitleCardBinding {
    public final CardView cardRoot;

    public final CardView cardContent;

    public final View divider;

    public final View titleText;

    public TitleCardBinding(CardView cardRoot, CardView cardContent,
                             View divider, View titleText) {
        this.cardRoot = cardRoot;
        this.cardContent = cardContent;
        this.divider = divider;
        this.titleText = titleText;
    }

    public static TitleCardBinding bind(View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        CardView card = (CardView) rootView;

        int id;
        // Each lookup sets id before searching, so a break leaves id holding the lookup that
        // failed, which the message after the block reads.
        missingId: {
            id = 2131363089;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.title;
            View titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root CardView is passed as both cardRoot and cardContent, so the two fields
            // refer to the same view.
            return new TitleCardBinding(card, card, divider, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
