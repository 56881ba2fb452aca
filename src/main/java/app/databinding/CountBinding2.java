/*
 * Abstract binding base that exposes the count text view and holds the nullable Integer count,
 * which a concrete subclass receives through setCount.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class CountBinding2 extends ViewDataBinding {

    public final TypeFacedTextView countView;

    protected Integer mCount;

    protected CountBinding2(Object bindingComponent, View root, int localFieldCount
        , TypeFacedTextView countView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.countView = countView;
    }

    public abstract void setCount(Integer count);

}
