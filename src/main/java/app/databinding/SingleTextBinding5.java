/*
 * Declares an abstract binding that holds a single text view reference and nothing else, with no
 * variables, setters or inflate methods.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class SingleTextBinding5 extends ViewDataBinding {

    public final TypeFacedTextView textView;

    protected SingleTextBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

}
