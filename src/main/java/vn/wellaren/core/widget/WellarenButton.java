/*
 * A button styled from theme colours in one of two modes. By default it shows white text over a
 * rounded, state-dependent background wrapped in a ripple; in non-background mode it has no
 * background and the text colour changes with state instead. Both modes derive three colours the
 * same way: the theme highlight colour for normal, that colour darkened by 20% for pressed, and a
 * colour resource for disabled. The constructors read a boolean XML attribute and apply it through
 * setNonBackground, which can be called again later to switch modes.
 */
package vn.wellaren.core.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;

import vn.wellaren.core.R;

public final class WellarenButton extends AppCompatButton {

    /**
     * Assigning this field directly does not restyle the button; only setNonBackground rebuilds
     * the colours.
     */
    public boolean nonBackground;

    /**
     * The ripple colour comes from a resource. The content is the state-list background, and the
     * mask uses the same 16 px corner radius, so the ripple stays inside the rounded corners.
     */
    private Drawable getAdaptiveRippleDrawable(int normalColor, int pressedColor, int disabledColor) {
        ColorStateList rippleColor = ColorStateList.valueOf(ColorTextUtils.Companion.getResourceColor(getContext(), R.color.py_colorRipple));
        StateListDrawable stateListDrawable = getStateListDrawable(normalColor, pressedColor, disabledColor);
        Drawable rippleMask = getRippleMask(pressedColor);
        return new RippleDrawable(rippleColor, stateListDrawable, rippleMask);
    }

    /**
     * A ColorStateList uses the first row whose states match. An enabled, pressed button therefore
     * gets pressedColor, because the pressed row comes before the plain enabled row. An enabled
     * button that is not pressed, focused or activated gets normalColor, and a disabled one gets
     * disabledColor.
     */
    private ColorStateList getStateColors(int normalColor, int pressedColor, int disabledColor) {
        float cornerRadius = 16F;

        // normal state
        GradientDrawable normalState = new GradientDrawable();
        normalState.setColor(normalColor);
        normalState.setCornerRadius(cornerRadius);

        // pressed state
        GradientDrawable pressedState = new GradientDrawable();
        pressedState.setColor(pressedColor);
        pressedState.setCornerRadius(cornerRadius);

        // disabled state
        GradientDrawable disabledState = new GradientDrawable();
        disabledState.setColor(disabledColor);
        disabledState.setCornerRadius(cornerRadius);

        // merge states
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_focused},
                new int[]{android.R.attr.state_activated},
                new int[]{-android.R.attr.state_enabled},
                new int[]{android.R.attr.state_enabled}
        };
        // Each colour pairs with the states row at the same index, so both arrays must keep the
        // same length and order.
        int[] colors = new int[]{
                pressedColor,
                pressedColor,
                pressedColor,
                disabledColor,
                normalColor
        };
        return new ColorStateList(states, colors);
    }

    private Drawable getRippleMask(int color) {
        // Eight values cover the x and y radius of each of the four corners, all set to 16 px.
        float[] outerRadius = new float[8];
        Arrays.fill(outerRadius, 16F);
        RoundRectShape r = new RoundRectShape(outerRadius, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(r);
        Paint paint = shapeDrawable.getPaint();
        Intrinsics.checkNotNullExpressionValue(paint, "shapeDrawable.paint");
        paint.setColor(color);
        return shapeDrawable;
    }

    /**
     * Built as a StateListDrawable, which uses the first added state that matches. That is why the
     * general enabled state is added last: added earlier, it would hide the pressed, focused and
     * activated entries.
     */
    private StateListDrawable getStateListDrawable(int normalColor, int pressedColor, int disabledColor) {
        float cornerRadius = 16F;

        // normal state
        GradientDrawable normalState = new GradientDrawable();
        normalState.setColor(normalColor);
        normalState.setCornerRadius(cornerRadius);

        // pressed state
        GradientDrawable pressedState = new GradientDrawable();
        pressedState.setColor(pressedColor);
        pressedState.setCornerRadius(cornerRadius);

        // disabled state
        GradientDrawable disabledState = new GradientDrawable();
        disabledState.setColor(disabledColor);
        disabledState.setCornerRadius(cornerRadius);

        // merge states
        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedState);
        stateDrawable.addState(new int[]{android.R.attr.state_focused}, pressedState);
        stateDrawable.addState(new int[]{android.R.attr.state_activated}, pressedState);
        stateDrawable.addState(new int[]{-android.R.attr.state_enabled}, disabledState);
        stateDrawable.addState(new int[]{android.R.attr.state_enabled}, normalState);
        return stateDrawable;
    }

    /**
     * Multiplies each RGB channel by (1 - factor) and keeps alpha. For example, with factor 0.2 a
     * red of 200 becomes 160, and 201 becomes 160 after truncating 160.8. The lower clamp keeps
     * channels at 0 when factor exceeds 1.
     */
    private int makeColorDarker(int color, float factor) {
        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        return Color.argb(a,
                RangesKt.coerceAtLeast((int) (r * (1 - factor)), 0),
                RangesKt.coerceAtLeast((int) (g * (1 - factor)), 0),
                RangesKt.coerceAtLeast((int) (b * (1 - factor)), 0));
    }

    public final void setNonBackground(boolean nonBackground) {
        this.nonBackground = nonBackground;
        // These colours are resolved on every call, so changing the theme colours and calling this
        // again picks up new values.
        int normalColor = ColorTextUtils.Companion.getThemeHighlightColor(getContext());
        int pressedColor = makeColorDarker(normalColor, 0.2F);
        int disabledColor = ColorTextUtils.Companion.getResourceColor(getContext(), R.color.py_colorDisabled);

        if (this.nonBackground) {
            // Removes any background, including one from the button style, so only the text shows
            // the state colours.
            setBackgroundDrawable(null);
            setTextColor(getStateColors(normalColor, pressedColor, disabledColor));
        } else {
            // Any exception while building the ripple background, including resolving the ripple
            // colour resource, is rethrown as a RuntimeException asking for the theme colours to
            // be set.
            try {
                setTextColor(Color.WHITE);
                setBackgroundDrawable(getAdaptiveRippleDrawable(normalColor, pressedColor, disabledColor));
            } catch (Exception ex) {
                throw new RuntimeException("Application has not been set some config colors. Please check your theme style and fill some needed colors.");
            }
        }
    }

    public WellarenButton(Context context) {
        this(context, null);
    }

    public WellarenButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public WellarenButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the py_nonBackground flag is read, with a default of false, and the TypedArray is
        // recycled right after.
        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.WellarenButton);
        boolean nonBackground = attr.getBoolean(R.styleable.WellarenButton_py_nonBackground, false);
        attr.recycle();

        // Runs after the superclass constructor, so the background and text colour set here
        // replace whatever the button style applied.
        setNonBackground(nonBackground);
    }
}
