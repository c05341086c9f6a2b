/*
 * Holds the views of a two-button bar layout (two buttons, three linear layouts and two labels) as
 * final fields that the constructor fills once. It declares no variables and no binding logic, so
 * a concrete subclass supplies the ViewDataBinding work.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding extends ViewDataBinding {
    // views
    @NonNull
        public final Button primaryButton;
    @NonNull
        public final Button secondaryButton;
        @NonNull
        public final LinearLayout buttonLayout;
        @NonNull
        public final LinearLayout firstRowLayout;
        @NonNull
        public final LinearLayout secondRowLayout;
        @NonNull
        public final TextView firstLabel;
        @NonNull
        public final TextView secondLabel;

    public ButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button primaryButton
        , Button secondaryButton
            , LinearLayout buttonLayout
            , LinearLayout firstRowLayout
            , LinearLayout secondRowLayout
            , TextView  firstLabel
            , TextView secondLabel
            ) {
        // The base constructor must run first. The local field count it receives tells
        // ViewDataBinding how many observed fields the subclass will track.
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton =primaryButton;
        this.secondaryButton = secondaryButton;
       this.buttonLayout = buttonLayout;
       this.firstRowLayout =firstRowLayout;
        this.secondRowLayout = secondRowLayout;
        this.firstLabel =firstLabel;
        this.secondLabel =secondLabel;
    }

}
