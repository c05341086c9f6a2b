/*
 * Abstract binding that holds five text views from one layout; subclasses add any binding logic.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextFieldsBinding extends ViewDataBinding {

    public final TextView firstText;

    public final TextView fifthText;

    public final TextView fourthText;

    public final TextView secondText;

    public final TextView thirdText;

    /**
     * The arguments arrive in order first to fifth, unlike the field declarations, and each is
     * assigned to the field with the same name.
     */
    public TextFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView firstText, TextView secondText, TextView thirdText, TextView fourthText,
            TextView fifthText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

}
