/*
 * A text field for dates in MM/YY form built on ClearableEditText. It hides the clear icon,
 * accepts only digits and a slash, and supplies the hint, number input type and ##/## mask pattern
 * through overridden hooks.
 */
package vn.wellaren.core.widget;

import android.content.Context;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

public final class WellarenCardDateEditText extends ClearableEditText {

    {
        // Instance initializers run after the superclass constructor returns, so these settings
        // are applied for all three constructors after the parent has finished setting up.
        String allowedChars = "0123456789/";
        showClearIcon(false);
        setKeyListener(DigitsKeyListener.getInstance(allowedChars));
    }

    @Override
    public String getCustomHint() {
        return "MM/YY";
    }

    @Override
    public int getCustomInputType() {
        return InputType.TYPE_CLASS_NUMBER;
    }

    @Override
    public String getMaskPattern() {
        return "##/##";
    }

    public WellarenCardDateEditText(Context context) {
        super(context);
    }

    public WellarenCardDateEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WellarenCardDateEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
