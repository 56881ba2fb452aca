/*
 * Declares the abstract binding for a layout with one text view whose content comes from a
 * bindable String set through setText.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class TextBinding extends ViewDataBinding {

    @NonNull
    public final TypeFacedTextView textView;
    @Bindable
    protected String text;

    protected TextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TypeFacedTextView textView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    /**
     * The text is nullable, so implementations must accept null.
     */
    public abstract void setText(@Nullable String Text);

}
