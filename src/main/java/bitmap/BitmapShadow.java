package bitmap;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;

/** Draws a bitmap with a soft drop shadow under it. */
public final class BitmapShadow {

    /**
     * A height x width copy of source with a shadow of the given color, blurred by blurRadius and
     * moved by (dx, dy); the source is scaled down by the offset so both fit.
     */
    public static Bitmap addShadow(Bitmap source, int height, int width, int color, int blurRadius, float dx, float dy) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        RectF image = new RectF(0, 0, width - dx, height - dy);
        RectF shadow = new RectF(image);
        shadow.offset(dx, dy);
        Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        if (blurRadius > 0) shadowPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        canvas.drawBitmap(source, null, shadow, shadowPaint);
        canvas.drawBitmap(source, null, image, new Paint(Paint.ANTI_ALIAS_FLAG));
        return result;
    }
}
