/*
 * An ImageView that sizes itself to the drawable's width-to-height ratio within its max width and
 * height, and every constructor sets CENTER_INSIDE so the image is centred and only scaled down.
 * onMeasure prefers fixed layout sizes over measure-spec sizes, then shrinks to the max bounds. It
 * falls back to the standard ImageView measurement when there is no drawable or a size ends up
 * non-positive.
 */
package com.valmetec.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class AspectRatioImageView extends AppCompatImageView {

    public AspectRatioImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        // Intrinsic height must be positive because it is the divisor when width is derived from a
        // capped height; drawables with no intrinsic size report -1 and skip to default measuring.
        if (drawable != null && drawable.getIntrinsicHeight() > 0) {
            int width;
            int height;
            // Only positive layout params count as fixed sizes; MATCH_PARENT (-1) and WRAP_CONTENT
            // (-2) fall back to the spec size.
            int widthLayoutParam = getLayoutParams().width;
            int heightLayoutParam = getLayoutParams().height;

            if (widthLayoutParam > 0) {
                width = widthLayoutParam;
            } else {
                width = MeasureSpec.getSize(widthMeasureSpec);
            }
            if (heightLayoutParam > 0) {
                height = heightLayoutParam;
            } else {
                height = MeasureSpec.getSize(heightMeasureSpec);
            }

            int originalDrawableWidth = drawable.getIntrinsicWidth();
            int originalDrawableHeight = drawable.getIntrinsicHeight();
            // Example: a 400x200 drawable, spec 1000x800 and max height 300 give height 300 and
            // width 300*400/200 = 600; with max width 500, width then drops to 500 and height to
            // 500*200/400 = 250.
            if (height > getMaxHeight()) {
                height = getMaxHeight();
                width = height * originalDrawableWidth / originalDrawableHeight;
            }
            if (width > getMaxWidth()) {
                width = getMaxWidth();
                height = width * originalDrawableHeight / originalDrawableWidth;
            }

            // A zero spec size, as UNSPECIFIED specs often carry, or a capped result that
            // truncates to zero, hands measuring back to the superclass.
            if (width <= 0 || height <= 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                setMeasuredDimension(width, height);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
