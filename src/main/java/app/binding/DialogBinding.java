/*
 * Looks up three required child views of a RelativeLayout root and wraps them, with the root, in a
 * holder of final fields. bind searches for each id in turn and returns a new holder only when all
 * three are found.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.R;

import androidx.viewbinding.ViewBindings;

public final class DialogBinding {

    public final View firstView;

    public final View secondView;

    public final View thirdView;

    public final RelativeLayout rootView;

    public DialogBinding(RelativeLayout rootView

            , View firstView, View secondView,
                         View thirdView) {

        this.rootView = rootView;

        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    public static DialogBinding bind(View rootView) {

        int id;

        // The labelled block lets any failed lookup jump to the throw while id still holds the id
        // that was not found.
        missingId:
        {

            View firstView = null;

            id = 2131363000;

            firstView = ViewBindings.findChildViewById(rootView, id);

            if (firstView == null) {
                break missingId;
            }

            View secondView = null;

            id = 2131363089;

            secondView = ViewBindings.findChildViewById(rootView, id);

            if (secondView == null) {
                break missingId;
            }

            View thirdView = null;

            id = R.id.title;

            thirdView = ViewBindings.findChildViewById(rootView, id);

            if (thirdView == null) {
                break missingId;
            }

            // The root is cast, so a root that is not a RelativeLayout throws ClassCastException.
            return new DialogBinding((RelativeLayout) rootView,

                    firstView, secondView, thirdView

            );
        }

        // getResourceName turns the missing id into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
