/*
 * Declares the title text and list container views of a layout, together with a slot for an
 * incoming finish view model whose setter a subclass provides. Its inflate methods inflate
 * layoutTextList and cast the resulting binding to this type.
 */
package app.databinding;

import android.view.View;

public abstract class TextListBinding extends androidx.databinding.ViewDataBinding  {

    /**
     * Null until a subclass's setViewModel assigns it.
     */
    protected app.shipments.finish.IncomingFinishViewModel viewModel;
    public final com.galneto.retail.dravavex.view.TypeFacedTextView titleText;
    public final android.widget.LinearLayout listContainer;

    /**
     * Assigns the two views in the parameter order in which a subclass passes them.
     */
    protected TextListBinding(Object _bindingComponent, View _root, int _localFieldCount, com.galneto.retail.dravavex.view.TypeFacedTextView titleText, android.widget.LinearLayout listContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.listContainer = listContainer;
    }

    public abstract void setViewModel(app.shipments.finish.IncomingFinishViewModel ViewModel);

    public static TextListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // the default component is looked up, but no component is passed on
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static TextListBinding inflate(
        android.view.LayoutInflater inflater,
        android.view.ViewGroup root,
        boolean attachToRoot,
        Object dataBindingComponent
    ) {
        // The cast throws ClassCastException if layoutTextList is bound to a type other than this
        // one or a subclass.
        return (TextListBinding) androidx.databinding.ViewDataBinding.inflateInternal(
            inflater,
            app.resources.ResourceIdsBlockOne.layoutTextList,
            root,
            attachToRoot,
            dataBindingComponent
        );
    }
}
