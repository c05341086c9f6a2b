/*
 * Sets the Roboto face in each constructor: the one-argument constructor passes a null attribute
 * set to the two-argument one, so the typeface is loaded from the assets either way.
 */
package com.valmetec.datvemaybay;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view in the app's Roboto face (assets/fonts/Roboto-Regular.ttf).
 */
public class RobotoTextView extends AppCompatTextView {
    public RobotoTextView(Context context) {
        this(context, null);
    }

    public RobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf"));
    }
}
