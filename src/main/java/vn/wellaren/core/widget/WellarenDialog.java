/*
 * Base dialog whose subclasses supply only a layout resource id. The layout is inflated lazily. In
 * onCreate it becomes the content view, and the window is then sized from the display's real
 * metrics. The window either fills the whole display or takes a fraction of its width with content
 * height. Both fullScreenSize and widthScaleRatio must be set before the dialog is created,
 * because they are read only in onCreate.
 */
package vn.wellaren.core.widget;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import vn.wellaren.core.R;

public abstract class WellarenDialog extends Dialog {

    /**
     * The lazy value is first read in onCreate, so getLayoutResId must already return a valid
     * layout by then. It is called on the subclass before any subclass-specific onCreate code
     * runs.
     */
    private final Lazy<View> contentView = LazyKt.lazy(new Function0<View>() {
        @Override
        public View invoke() {
            return getLayoutInflater().inflate(WellarenDialog.this.getLayoutResId(), (ViewGroup) null, false);
        }
    });

    public abstract int getLayoutResId();

    /**
     * Set to dialog occupying the full screen or keep default size
     */
    public boolean fullScreenSize;

    /**
     * Set dialog layout width = deviceWidth * widthScaleRatio
     *
     * Only take effect if {@link #fullScreenSize} set to false;
     */
    public float widthScaleRatio = 0.85F;

    public WellarenDialog(@NonNull Context context) {
        super(context, R.style.WellarenDialogStyle);
    }

    public void setWidthScaleRatio(float widthScaleRatio) {
        this.widthScaleRatio = widthScaleRatio;
    }

    private View getContentView() {
        return contentView.getValue();
    }

    public boolean getFullScreenSize() {
        return fullScreenSize;
    }

    public float getWidthScaleRatio() {
        // A zero or negative ratio falls back to 1, meaning full display width. With a 1080 px
        // display, 0.85 gives (int) 918.0 = 918 px.
        return widthScaleRatio <= 0 ? 1F : widthScaleRatio;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        // This stays unfilled, with all fields at their default, if there is no window or display.
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        final Window window = getWindow();
        if (window != null) {
            final WindowManager windowManager = window.getWindowManager();
            Display display = windowManager != null ? windowManager.getDefaultDisplay() : null;
            if (display != null) {
                // Real metrics cover the whole display, including areas taken by system bars, so
                // full-screen mode uses the physical size.
                display.getRealMetrics(displayMetrics);
            }
        }
        final int deviceWidth = displayMetrics.widthPixels;
        if (getFullScreenSize()) {
            final int deviceHeight = displayMetrics.heightPixels;
            Window window1 = getWindow();
            if (window1 != null)
                window1.setLayout(deviceWidth, deviceHeight);
        } else {
            Window window1 = getWindow();
            if (window1 != null)
                window1.setLayout((int) (deviceWidth * getWidthScaleRatio()), WRAP_CONTENT);
        }
    }
}
