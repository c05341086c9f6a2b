/*
 * Holds the views of a message layout as final fields: a Lottie animation, an icon-capable text
 * view, an action container and an image. They are assigned once, after the base ViewDataBinding
 * is built. The class is abstract and carries no binding logic itself.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mikepenz.iconics.view.IconicsTextView;

public abstract class AnimatedMessageBinding extends ViewDataBinding {
    public final LottieAnimationView animationView;
    public final IconicsTextView messageText;
    public final LinearLayout actionContainer;
    public final ImageView iconView;

    /**
     * The three leading arguments go straight to ViewDataBinding; the four views follow in field
     * order.
     */
    public AnimatedMessageBinding(Object component, View root, int localFieldCount, LottieAnimationView animationView, IconicsTextView messageText, LinearLayout actionContainer, ImageView iconView) {
        super(component, root, localFieldCount);
        this.animationView = animationView;
        this.messageText = messageText;
        this.actionContainer = actionContainer;
        this.iconView = iconView;
    }
}
