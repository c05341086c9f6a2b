/*
 * Holds references to the views of a one-time-code entry screen: a title, a message, an animation,
 * the code input and a verify button. The constructor passes root and fieldCount to
 * ViewDataBinding and stores each required view in a final public field; a subclass locates the
 * views and supplies them.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import in.aabhasjindal.otptextview.OtpTextView;

public abstract class OtpVerifyBinding extends ViewDataBinding {

    @NonNull
    public final Button verifyButton;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final OtpTextView otpView;

    @NonNull
    public final TextView messageText;

    public OtpVerifyBinding(
            Object bindingComponent,
            @NonNull View root,
            int fieldCount,
            @NonNull Button verifyButton,
            @NonNull LottieAnimationView animationView,
            @NonNull TextView titleText,
            @NonNull OtpTextView otpView,
            @NonNull TextView messageText
    ) {
        super(bindingComponent, root, fieldCount);
        this.verifyButton = verifyButton;
        this.animationView = animationView;
        this.titleText = titleText;
        this.otpView = otpView;
        this.messageText = messageText;
    }
}
