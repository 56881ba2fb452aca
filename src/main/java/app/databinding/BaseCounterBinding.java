/*
 * Abstract data-binding holder for a counter layout: it keeps the one text view that shows the
 * count and leaves subclasses to bind the nullable enabled state and count values.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class BaseCounterBinding extends ViewDataBinding {
    protected Boolean enabledState;

    protected Integer count;

    public final TypeFacedTextView countText;

    protected BaseCounterBinding(Object obj, View view, int i, TypeFacedTextView typeFacedTextView) {
        super(obj, view, i);
        this.countText = typeFacedTextView;
    }

    public abstract void setEnabledState(Boolean enabledState);

    public abstract void setCount(Integer count);
}
