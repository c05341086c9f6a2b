/*
 * AppCompatEditText that may set its text colour from a custom attribute, converted through
 * ColorTextUtils. It gives up focus when the keyboard's Done action is pressed or when Back is
 * released before the IME handles it.
 */
package vn.wellaren.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import org.jetbrains.annotations.NotNull;

import vn.wellaren.core.R;

public class WellarenEditText extends AppCompatEditText {

  public WellarenEditText(@NonNull final Context context) {
    this(context, null);
  }

  public WellarenEditText(@NonNull final Context context, @Nullable final AttributeSet attrs) {
    this(context, attrs, android.R.attr.editTextStyle);
  }

  public WellarenEditText(@NonNull final Context context, @Nullable final AttributeSet attrs,
      final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    final TypedArray typedArray =
        context.obtainStyledAttributes(attrs, R.styleable.WellarenEditText);
    // -1 is the sentinel for "attribute not set". The attribute's int value is passed on to
    // ColorTextUtils rather than used as a colour directly.
    final int textColor = typedArray.getInt(R.styleable.WellarenEditText_py_textColor, -1);
    // Recycling here is allowed because the only needed value has already been copied into
    // textColor.
    typedArray.recycle();
    if (textColor != -1) {
      setTextColor(ColorTextUtils.Companion.getColor(context, textColor));
    }
    /*clear focus when user click DONE*/
    setOnEditorActionListener(new OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v,
          int actionId,
          KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          clearFocus();
        }
        // Returning false leaves the action unconsumed, so the default Done handling still runs
        // after focus is cleared.
        return false;
      }
    });
  }

  /**
   * Clear focus when user click BACK
   */
  @Override
  public boolean onKeyPreIme(int keyCode, @NotNull KeyEvent event) {
    // Only the key-up of Back is matched, so focus is cleared once per press rather than on both
    // down and up.
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
        event.getAction() == KeyEvent.ACTION_UP) {
      clearFocus();
    }
    // The event is still passed to the superclass, so Back keeps its normal effect on the IME.
    return super.onKeyPreIme(keyCode, event);
  }
}
