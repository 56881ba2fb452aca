/*
 * Abstract binding base with a single TypeFacedTextView and one boolean variable, visible, which
 * defaults to false and is read by subclasses when they bind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class TextViewBindingBase extends ViewDataBinding {

    @NonNull
    public final TypeFacedTextView textView;

    protected boolean visible;

    protected TextViewBindingBase(Object bindingComponent, View root, int localFieldCount,
                                  TypeFacedTextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

}
