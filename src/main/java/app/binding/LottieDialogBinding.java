/*
 * Holds direct references to the views of a dialog layout whose root is a LinearLayout: an
 * animation view, a negative and a positive button, an icon, a message text and a radio group. The
 * static bind method looks up each child under the given root, one ID at a time. It either returns
 * a binding with every field set or throws. The root view is stored twice, as rootLayout and as
 * contentLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;
import vn.wellaren.core.R;

public final class LottieDialogBinding {
    public final LottieAnimationView animationView;
    public final LinearLayout contentLayout;
    public final ImageView iconView;
    public final TextView messageText;
    public final Button negativeButton;

    public final RadioGroup optionGroup;
    public final Button positiveButton;
    public final LinearLayout rootLayout;

    /**
     * Only assigns fields. In bind the first and sixth arguments are the same cast root, so
     * rootLayout and contentLayout refer to one view.
     */
    public LottieDialogBinding(LinearLayout rootView, LottieAnimationView animationView2, Button negativeButton2, Button positiveButton2, ImageView iconView2, LinearLayout rootView2, TextView messageText2, RadioGroup optionGroup2) {
        this.rootLayout = rootView;
        this.animationView = animationView2;
        this.negativeButton = negativeButton2;
        this.positiveButton = positiveButton2;
        this.iconView = iconView2;
        this.contentLayout = rootView2;
        this.messageText = messageText2;
        this.optionGroup = optionGroup2;
    }

    /**
     * id is updated before each lookup, so when a lookup returns null the nested checks fall
     * through and the exception names the first missing view. The lookups run in a fixed order:
     * animation, negative button, positive button, icon, message, radio group. The root is cast to
     * LinearLayout only after the icon is found. A root of another type throws ClassCastException
     * at that point.
     */
    public static LottieDialogBinding bind(View rootView) {
        int id = 2131361912;
        LottieAnimationView animationView2 = (LottieAnimationView) ViewBindings.findChildViewById(rootView, 2131361912);
        if (animationView2 != null) {
            id = 2131362001;
            Button negativeButton2 = (Button) ViewBindings.findChildViewById(rootView, 2131362001);
            if (negativeButton2 != null) {
                id = 2131362012;
                Button positiveButton2 = (Button) ViewBindings.findChildViewById(rootView, 2131362012);
                if (positiveButton2 != null) {
                    id = 2131362281;
                    ImageView iconView2 = (ImageView) ViewBindings.findChildViewById(rootView, 2131362281);
                    if (iconView2 != null) {
                        LinearLayout rootView2 = (LinearLayout) rootView;
                        id = 2131362283;
                        TextView messageText2 = (TextView) ViewBindings.findChildViewById(rootView, 2131362283);
                        if (messageText2 != null) {
                            id = R.id.radio;
                            RadioGroup optionGroup2 = (RadioGroup) ViewBindings.findChildViewById(rootView, R.id.radio);
                            if (optionGroup2 != null) {
                                return new LottieDialogBinding(rootView2, animationView2, negativeButton2, positiveButton2, iconView2, rootView2, messageText2, optionGroup2);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the last id assigned
        // into the resource name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
