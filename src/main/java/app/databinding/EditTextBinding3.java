/*
 * Abstract binding for the edit-text item layout. It exposes the layout's root ConstraintLayout,
 * input field and label, and holds the PrintViewModel that a concrete subclass binds through
 * setViewModel. The static inflate overloads create it through ViewDataBinding.inflateInternal
 * with Layouts.editTextItem and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;
import print2.PrintViewModel;
import resources.Layouts;

public abstract class EditTextBinding3 extends ViewDataBinding {

    public final ConstraintLayout layoutRoot;

    public final AppCompatEditText inputField;

    public final TypeFacedTextView labelView;

    protected PrintViewModel mViewModel;

    protected EditTextBinding3(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout layoutRoot, AppCompatEditText inputField, TypeFacedTextView labelView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.layoutRoot = layoutRoot;
        this.inputField = inputField;
        this.labelView = labelView;
    }

    public static EditTextBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static EditTextBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {

        // The cast succeeds only when the binding the library creates for this layout extends this
        // class; attachToRoot decides whether the inflated view is added to root.
        return (EditTextBinding3) ViewDataBinding.inflateInternal(inflater, Layouts.editTextItem, root, attachToRoot, component);
    }

    public abstract void setViewModel(PrintViewModel viewModel);

}
