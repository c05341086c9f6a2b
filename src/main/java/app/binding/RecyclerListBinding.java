/*
 * Abstract binding holder that exposes a single RecyclerView and has no bound variables.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public RecyclerListBinding(Object argObj, View root, int localFieldCount, RecyclerView list) {
        super(argObj, root, localFieldCount);
        recyclerView = list;
    }
}
