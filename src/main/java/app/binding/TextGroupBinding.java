package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds three text views and their enclosing layout. It declares no bindable variables.
 */
public abstract class TextGroupBinding extends ViewDataBinding {

    public TextGroupBinding(Object dataBindingComponent, View root, int fieldCount,
                            TextView primaryText,
                            TextView secondaryText,
                            TextView tertiaryText,
                            LinearLayout groupLayout) {
        super(dataBindingComponent, root, fieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.groupLayout = groupLayout;
    }

    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;
    public final LinearLayout groupLayout;

}
