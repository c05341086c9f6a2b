package aircraft.svg;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/**
 * Swaps one of Typeface's default faces (e.g. "SERIF") for a font from the app's assets, so views
 * that ask for that face draw with the app's font.
 */
public final class FontOverride {

    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        try {
            Typeface font = Typeface.createFromAsset(context.getAssets(), fontAssetName);
            Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            field.setAccessible(true);
            field.set(null, font);
        } catch (Exception e) {
            // The screen keeps the platform's face when the font or the field can't be had.
            AppUtils.reportError(e);
        }
    }
}
