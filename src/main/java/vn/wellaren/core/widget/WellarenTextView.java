/*
 * Final AppCompatTextView that reads two custom attributes. One is a text colour code converted
 * through ColorTextUtils. The other is a flag that tints any existing background with the theme's
 * main colour. The typed array stays open until both attributes have been read.
 */
package vn.wellaren.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import vn.wellaren.core.R;

public final class WellarenTextView extends AppCompatTextView {

  public WellarenTextView(@NonNull final Context context) {
    this(context, null);
  }

  public WellarenTextView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
    this(context, attrs, android.R.attr.textViewStyle);
  }

  public WellarenTextView(@NonNull final Context context,
      @Nullable final AttributeSet attrs,
      final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    final TypedArray typedArray =
        context.obtainStyledAttributes(attrs, R.styleable.WellarenTextView);
    final int textColor = typedArray.getInt(R.styleable.WellarenTextView_py_textColor, -1);
    // -1 means the colour attribute was absent, so the theme or style colour is kept.
    if (textColor != -1) {
      setTextColor(ColorTextUtils.Companion.getColor(context, textColor));
    }
    // The tint flag is ignored when the view has no background, because there would be nothing to
    // filter.
    if (getBackground() != null) {
      if (typedArray.getBoolean(R.styleable.WellarenTextView_py_backgroundFilter, false)) {
        // BlendModeColorFilter exists only from API 29. Older versions use the PorterDuff overload
        // with the same SRC_ATOP mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          getBackground().setColorFilter(
              new BlendModeColorFilter(
                  ColorTextUtils.Companion.getThemeMainColor(context), BlendMode.SRC_ATOP));
        } else {
          getBackground().setColorFilter(
              ColorTextUtils.Companion.getThemeMainColor(context), PorterDuff.Mode.SRC_ATOP);
        }
      }
    }
    // Recycled only after the backgroundFilter flag is read, since both reads use this array.
    typedArray.recycle();
  }
}
