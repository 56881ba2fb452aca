/*
 * Abstract data-binding base for a layout with one count text view; it holds the nullable Integer
 * count as a protected variable and leaves setCount to a concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class CountBinding extends ViewDataBinding {

    @NonNull
    public final TypeFacedTextView countView;

    protected CountBinding(Object _bindingComponent, View _root, int _localFieldCount, TypeFacedTextView countView) {
        super(_bindingComponent, _root, _localFieldCount);

        this.countView = countView;
    }

    protected Integer count;

    public abstract void setCount(@Nullable Integer count);
}
