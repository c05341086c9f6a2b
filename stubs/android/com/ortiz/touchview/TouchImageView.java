/*
 * Unlike the library, a double tap here always zooms back out (the library zooms in when the image
 * is at its fit), a drag can move the image past its edges, and the zoom limit is fixed at four
 * times.
 */
package com.ortiz.touchview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for the TouchImageView library (no registry serves it): an image view that pinches to
 * zoom between one and four times, drags the zoomed image, and goes back to its own fit on a
 * double tap or when zoomed back out.
 */
public class TouchImageView extends AppCompatImageView {
    private static final float MAX_ZOOM = 4f;
    private final ScaleGestureDetector scaler;
    private final GestureDetector gestures;
    private final Matrix matrix = new Matrix();
    private ScaleType fitType;
    private float zoom = 1f;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = Math.max(1f / zoom, Math.min(detector.getScaleFactor(), MAX_ZOOM / zoom));
                if (zoom * factor <= 1.01f) {
                    resetZoom();
                    return true;
                }
                startZooming();
                zoom *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (zoom <= 1f) return false;
                matrix.postTranslate(-dx, -dy);
                setImageMatrix(matrix);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                resetZoom();
                return true;
            }
        });
    }

    private void startZooming() {
        if (getScaleType() == ScaleType.MATRIX) return;
        matrix.set(getImageMatrix());
        fitType = getScaleType();
        setScaleType(ScaleType.MATRIX);
    }

    private void resetZoom() {
        zoom = 1f;
        if (fitType != null) setScaleType(fitType);
        fitType = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaler.onTouchEvent(event);
        handled |= gestures.onTouchEvent(event);
        return handled || super.onTouchEvent(event);
    }
}
