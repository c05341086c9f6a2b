/*
 * Keeps final references to three TextViews and the LinearLayout that encloses them, each set once
 * by a subclass through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the three map type buttons and their enclosing layout. It declares no bindable variables.
 */
public abstract class TextGroupBinding extends ViewDataBinding {

    public TextGroupBinding(Object dataBindingComponent, View root, int fieldCount,
                            TextView mapTypeNormal,
                            TextView mapTypeHybrid,
                            TextView mapTypeTerrain,
                            LinearLayout groupLayout) {
        // The arguments after fieldCount are positional and the three TextViews share a type, so a
        // subclass that swaps two of them still compiles but wires the wrong field.
        super(dataBindingComponent, root, fieldCount);
        this.mapTypeNormal = mapTypeNormal;
        this.mapTypeHybrid = mapTypeHybrid;
        this.mapTypeTerrain = mapTypeTerrain;
        this.groupLayout = groupLayout;
    }

    public final TextView mapTypeNormal;
    public final TextView mapTypeHybrid;
    public final TextView mapTypeTerrain;
    public final LinearLayout groupLayout;

}
