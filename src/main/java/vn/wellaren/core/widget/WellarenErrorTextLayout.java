package vn.wellaren.core.widget;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.FontRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import vn.wellaren.core.R;
import vn.wellaren.core.util.ViewUtilsKt;

/**
 * Layout that shows an error text below its child view.
 */
public final class WellarenErrorTextLayout extends LinearLayout {

  /**
   * Added as the last child in onFinishInflate, so it sits below the wrapped view.
   */
  @NotNull
  public final WellarenTextView error;

  public int errorFont = R.font.py_roboto_regular;
  @Nullable
  public String errorText;
  public int errorTextColor = Color.RED;
  /**
   * Pixels: defaults go through dpToPx and attributes through getDimensionPixelSize, hence
   * COMPLEX_UNIT_PX when applied.
   */
  public float errorTextSize = ViewUtilsKt.dpToPx(12F);

  /**
   * Create wellaren input
   *
   * @param context Context
   */
  public WellarenErrorTextLayout(@NonNull final Context context) {
    this(context, null);
  }

  /**
   * Create wellaren input
   *
   * @param context Context
   * @param attrs   AttributeSet
   */
  public WellarenErrorTextLayout(@NonNull final Context context, @Nullable final AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Create wellaren input
   *
   * @param context      Context
   * @param attrs        AttributeSet
   * @param defStyleAttr Style attributes
   */
  public WellarenErrorTextLayout(
      @NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Must run before the error view is built, since the fields it fills are applied below.
    processAttributes(context, attrs);
    setOrientation(LinearLayout.VERTICAL);
    setFocusable(false);
    // Called after setFocusable(false): enabling touch-mode focus also makes the view focusable,
    // so this call decides the result.
    setFocusableInTouchMode(true);
    setPadding(0, 0, 0, 0);

    final WellarenTextView textView = new WellarenTextView(context);
    // Registered before any text is set, so the initial showError or hideError already sets
    // visibility.
    registerOnErrorChangedListener(textView);
    textView.setSingleLine();
    textView.setTextSize(COMPLEX_UNIT_PX, errorTextSize);
    textView.setMaxLines(1);
    textView.setVisibility(GONE);
    error = textView;
    // Font resources are not loaded in the layout editor preview.
    if (!isInEditMode()) {
      setErrorFont(errorFont);
    }
    if (errorText == null || errorText.length() == 0) {
      hideError();
    } else {
      showError(errorText);
    }
    setErrorColor(errorTextColor);
    setErrorGravity(Gravity.START | Gravity.CENTER_VERTICAL);
  }

  /**
   * Process attrs
   *
   * @param context Context
   * @param attrs   AttributeSet
   */
  private void processAttributes(@NonNull final Context context, @Nullable final AttributeSet attrs) {
    final TypedValue typedValue = new TypedValue();
    final TypedArray array =
        context.obtainStyledAttributes(attrs, R.styleable.WellarenErrorTextLayout);
    // getValue is true only when the attribute is set; then its resource id is used as the font.
    errorFont = array.getValue(R.styleable.WellarenErrorTextLayout_py_errorFont, typedValue)
        ? typedValue.resourceId : R.font.py_roboto_regular;
    errorText = array.getString(R.styleable.WellarenErrorTextLayout_py_errorText);
    errorTextColor = array.getColor(R.styleable.WellarenErrorTextLayout_py_errorTextColor, Color.RED);
    errorTextSize = array.getDimensionPixelSize(R.styleable.WellarenErrorTextLayout_py_errorTextSize,
        (int) errorTextSize);
    array.recycle();
  }

  /**
   * Register on error op changed listener
   *
   * @param errorTextView Error textView
   */
  private void registerOnErrorChangedListener(@NotNull final AppCompatTextView errorTextView) {
    errorTextView.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null) {
          // Text that is only whitespace counts as empty and hides the view.
          errorTextView.setVisibility(StringsKt.trim(s).length() > 0 ? VISIBLE : GONE);
        } else {
          errorTextView.setVisibility(GONE);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
  }

  @Override
  public int getChildCount() {
    // Two children are allowed: the one declared in XML plus the error view added after inflation.
    if (super.getChildCount() > 2) {
      throw new IllegalStateException("Error text widget can contain one child view in layout.");
    }
    return super.getChildCount();
  }

  /**
   * Adds the error text view below the inflated child view.
   */
  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    int padVer = (int) ViewUtilsKt.dpToPx(2F);
    int padHor = (int) ViewUtilsKt.dpToPx(10F);
    // MATCH_PARENT width lets the gravity set in the constructor place the text across the full
    // row.
    addView(error, new LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    error.setPadding(padHor, padVer, padHor, padVer);
  }

  /**
   * Get error text view
   *
   * @return error
   */
  @NotNull
  public WellarenTextView getError() {
    return error;
  }

  /**
   * Hide error
   */
  public void hideError() {
    // Null text hides the view through the text listener.
    error.setText(null);
  }

  /**
   * Set error text color
   *
   * @param color Color
   */
  public void setErrorColor(@ColorInt final int color) {
    error.setTextColor(color);
  }

  /**
   * Set error text color resource
   *
   * @param colorRes Color res
   */
  public final void setErrorColorRes(@ColorRes final int colorRes) {
    setErrorColor(ContextCompat.getColor(getContext(), colorRes));
  }

  public final void setErrorFont(@FontRes final int fontRes) {
    final Typeface typeface = ResourcesCompat.getFont(getContext(), fontRes);
    if (typeface != null) {
      setErrorFont(typeface);
    }
  }

  /**
   * Set error text font
   *
   * @param typeface Font
   */
  public void setErrorFont(@NotNull final Typeface typeface) {
    error.setTypeface(typeface);
  }

  /**
   * Set error gravity
   *
   * @param gravity Gravity
   */
  public void setErrorGravity(final int gravity) {
    error.setGravity(gravity);
  }

  /**
   * Set error text size (SP scale)
   *
   * @param textSize Text size
   */
  public void setErrorTextSize(final float textSize) {
    // Unlike the constructor's pixel size, this uses the default unit, scaled pixels.
    error.setTextSize(textSize);
  }

  /**
   * Show error message
   *
   * @param resid String resource id
   */
  public void showError(int resid) {
    error.setText(resid);
  }

  /**
   * Show error message
   *
   * @param error Error message
   */
  public void showError(@Nullable final String error) {
    this.error.setText(error);
  }
}
