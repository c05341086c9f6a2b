/*
 * Text field for card numbers that builds on ClearableEditText. An instance initializer turns the
 * clear icon off and limits typed characters to digits and spaces. Both overrides supply settings
 * to the parent class: a number input type and a digit mask.
 */
package vn.wellaren.core.widget;

import android.content.Context;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

public final class WellarenCardNumberEditText extends ClearableEditText {

    {
        showClearIcon(false);
        // Space is allowed alongside the digits so that the group separators in the mask can stay
        // in the text.
        setKeyListener(DigitsKeyListener.getInstance("0123456789 "));
    }

    @Override
    public int getCustomInputType() {
        return InputType.TYPE_CLASS_NUMBER;
    }

    @NonNull
    @Override
    public String getMaskPattern() {
        // Each # stands for one digit, giving groups of 4, 4, 4, 4 and 3, so up to 19 digits.
        return "#### #### #### #### ###";
    }

    public WellarenCardNumberEditText(@NonNull Context context) {
        super(context);
    }

    public WellarenCardNumberEditText(@NonNull Context context,
                                   @NonNull AttributeSet attrs) {
        super(context, attrs);
    }

    public WellarenCardNumberEditText(@NonNull Context context,
                                   @NonNull AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
