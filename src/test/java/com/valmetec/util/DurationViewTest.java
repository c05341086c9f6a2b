package com.valmetec.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.valmetec.datvemaybay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;

/** A first-commit view, themed through the manifest's linked resources, measured and drawn natively. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DurationViewTest {

    @Test
    public void drawsADotAtEachBoundaryBetweenStops() {
        DurationView view = new DurationView(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Booking_MaterialComponents), null);
        view.setStops(new ArrayList<>(Arrays.asList(1, 3)));
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(16, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 16);
        Bitmap bitmap = Bitmap.createBitmap(400, 16, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        // The boundary of stops 1 and 3 falls at a quarter of the width: a dot of radius 5 there.
        assertEquals(Color.GRAY, bitmap.getPixel(100, 11));
        // Away from the dots only the 3px baseline at y=8 is drawn.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(200, 11));
        assertEquals(Color.GRAY, bitmap.getPixel(200, 8));
    }
}
