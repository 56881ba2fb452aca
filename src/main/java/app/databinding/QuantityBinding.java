/*
 * Abstract data-binding base holding one text view and a boxed count. The generated subclass
 * implements setCount, and getCount returns the stored value, which is null until one is set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class QuantityBinding extends ViewDataBinding {

    public final TypeFacedTextView label;

    protected Integer count;

    protected QuantityBinding(
            Object component,
            View root,
            int index,
            TypeFacedTextView label
    ) {
        super(component, root, index);

        this.label = label;
    }

    public Integer getCount() {
        return count;
    }

    public abstract void setCount(Integer count);
}
