/*
 * Binds a row layout by looking up two required children of a RelativeLayout and keeping them with
 * the root; bind throws when either child is absent.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.R;
import androidx.viewbinding.ViewBindings;

public final class TitleRowBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final View firstView;

    @NonNull
    public final View secondView;

    public TitleRowBinding(@NonNull RelativeLayout rootView,
            @NonNull View firstView, @NonNull View secondView) {
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @NonNull
    public static TitleRowBinding bind(@NonNull View view) {
        int id;
        // Each failed lookup leaves its own id in id and breaks out of the block, so the message
        // below names the view that was missing.
        missingId: {
            id = 2131363089;
            View firstView = ViewBindings.findChildViewById(view, id);
            if (firstView == null) {
                break missingId;
            }

            id = R.id.title;
            View secondView = ViewBindings.findChildViewById(view, id);
            if (secondView == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or the cast throws ClassCastException.
            return new TitleRowBinding((RelativeLayout) view, firstView, secondView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
