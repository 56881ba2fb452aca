/*
 * Abstract binding for the text item layout. It exposes one text view and keeps the TextItemModel
 * that subclasses receive through setItem. Inflation goes through ViewDataBinding.inflateInternal
 * with Layouts.textItem, and the three-argument form delegates with a null component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import res.Layouts;
import textitem.TextItemModel;

public abstract class TextItemBinding extends ViewDataBinding {
    protected TextItemModel mItem;
    public final TypeFacedTextView textView;

    protected TextItemBinding(Object bindingComponent, View root, int localFieldCount, TypeFacedTextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

    public static TextItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static TextItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        // Throws ClassCastException if the layout's binding is not a TextItemBinding.
        return (TextItemBinding) ViewDataBinding.inflateInternal(inflater, Layouts.textItem, root, attachToRoot,
                component);
    }

    public abstract void setItem(TextItemModel item);
}
