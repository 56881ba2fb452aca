/*
 * Abstract binding for the simple_text layout that holds a single title text view and a
 * ScanViewModel item. Subclasses implement setItem. The static inflate methods inflate the layout
 * and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.resources.LayoutIds;
import scan2.ScanViewModel;

public abstract class SimpleTextBinding3 extends ViewDataBinding {

    /**
     * The item is written by the subclass's setItem and read during its binding pass.
     */
    protected ScanViewModel mItem;
    public final TypeFacedTextView titleText;

    protected SimpleTextBinding3(Object bindingComponent, View root, int localFieldCount
        , TypeFacedTextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }

    public abstract void setItem(ScanViewModel Item);

    /**
     * Delegates using the default binding component from DataBindingUtil.
     */
    public static SimpleTextBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast requires the simple_text layout to produce a SimpleTextBinding3 subclass.
     */
    public static SimpleTextBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (SimpleTextBinding3) ViewDataBinding.inflateInternal(inflater, LayoutIds.simple_text,
                    root, attachToRoot, component);
    }

}
