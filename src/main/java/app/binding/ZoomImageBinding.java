/*
 * Holds a zoomable TouchImageView with a ProgressBar and a LinearLayout container, as final fields
 * set once after the base ViewDataBinding is built. The class is abstract and declares no binding
 * logic of its own.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.ortiz.touchview.TouchImageView;

public abstract class ZoomImageBinding extends ViewDataBinding {
    public final LinearLayout contentContainer;
    public final TouchImageView photoView;
    public final ProgressBar progressBar;

    public ZoomImageBinding(Object component, View root, int localFieldCount, LinearLayout contentContainer, TouchImageView photoView, ProgressBar progressBar) {
        super(component, root, localFieldCount);
        this.contentContainer = contentContainer;
        this.photoView = photoView;
        this.progressBar = progressBar;
    }
}
