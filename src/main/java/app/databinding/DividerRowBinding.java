/*
 * Holds the label, value, container and divider views of a row layout, plus an RFID reader
 * view-model slot whose setter is supplied by a subclass. Its inflate methods inflate
 * layoutDivider and cast the resulting binding to this type.
 */
package app.databinding;

import android.view.View;

public abstract class DividerRowBinding extends androidx.databinding.ViewDataBinding  {

    /**
     * Protected so that subclass binding code can read it; it is null until setViewModel stores a
     * value.
     */
    protected rfidreader.RfidReaderViewModel viewModel;
    public final com.galneto.retail.dravavex.view.TypeFacedTextView labelText;
    public final android.widget.RelativeLayout container;
    public final com.galneto.retail.dravavex.view.TypeFacedTextView valueText;
    public final android.view.View divider;

    /**
     * Views are stored in parameter order, and a subclass must keep that order when passing the
     * views it mapped; labelText and valueText share a type, so a swap would compile.
     */
    protected DividerRowBinding(Object _bindingComponent, View _root, int _localFieldCount, com.galneto.retail.dravavex.view.TypeFacedTextView labelText, android.widget.RelativeLayout container, com.galneto.retail.dravavex.view.TypeFacedTextView valueText, android.view.View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
        this.container = container;
        this.valueText = valueText;
        this.divider = divider;
    }

    public abstract void setViewModel(rfidreader.RfidReaderViewModel ViewModel);

    public static DividerRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // the default component is looked up, but no component is passed on
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static DividerRowBinding inflate(
        android.view.LayoutInflater inflater,
        android.view.ViewGroup root,
        boolean attachToRoot,
        Object dataBindingComponent
    ) {
        // The cast throws ClassCastException if layoutDivider is bound to something other than
        // this type or a subclass.
        return (DividerRowBinding) androidx.databinding.ViewDataBinding.inflateInternal(
            inflater,
            app.resources.ResourceIdsBlockOne.layoutDivider,
            root,
            attachToRoot,
            dataBindingComponent
        );
    }
}
