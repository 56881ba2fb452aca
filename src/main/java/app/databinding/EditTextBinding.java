/*
 * Declares an edit-field layout with a label, an EditText, hint, title and value text views and a
 * divider, tied to one ShipmentEditViewModel variable kept in viewModel. The static inflate
 * overloads resolve LayoutIds.layoutEditText through ViewDataBinding.inflateInternal, which
 * creates the concrete subclass that implements setViewModel and passes the views into this
 * constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import app.shipment.edit.ShipmentEditViewModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class EditTextBinding extends ViewDataBinding {
    public final EditText editText;
    public final TypeFacedTextView hintView;
    public final TypeFacedTextView labelView;
    public final TypeFacedTextView titleView;
    public final View divider;
    public final TypeFacedTextView valueView;
    /**
     * Storage for the layout variable; the setter that fills it is abstract here and implemented
     * by the subclass.
     */
    protected ShipmentEditViewModel viewModel;

    public abstract void setViewModel(ShipmentEditViewModel shipmentEditViewModel);

    protected EditTextBinding(Object bindingComponent, View root, int localFieldCount, TypeFacedTextView labelView, EditText editText, TypeFacedTextView hintView, TypeFacedTextView titleView, TypeFacedTextView valueView, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.labelView = labelView;
        this.editText = editText;
        this.hintView = hintView;
        this.titleView = titleView;
        this.valueView = valueView;
        this.divider = divider;
    }

    public static EditTextBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null binding component, so no custom component is supplied for this
        // inflation.
        return inflate(inflater, viewGroup, attachToParent, null);
    }

    public static EditTextBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        // The result is cast, so the binding generated for this layout must extend EditTextBinding
        // or a ClassCastException follows.
        return (EditTextBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layoutEditText, viewGroup, attachToParent, bindingComponent);
    }
}
