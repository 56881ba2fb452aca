/*
 * Exposes the title text and icon views of an image-and-text layout. Storing the printer view
 * model is left to a subclass through the abstract setViewModel. The static inflate methods
 * inflate layoutImageText and cast the result to this type.
 */
package app.databinding;

import android.view.View;

public abstract class ImageTextBinding2 extends androidx.databinding.ViewDataBinding  {

    protected printer.PrinterViewModel viewModel;
    public final com.galneto.retail.dravavex.view.TypeFacedTextView titleText;
    public final androidx.appcompat.widget.AppCompatImageView icon;

    /**
     * Stores the two views in parameter order, as a subclass passes them from its own view
     * mapping.
     */
    protected ImageTextBinding2(Object _bindingComponent, View _root, int _localFieldCount, com.galneto.retail.dravavex.view.TypeFacedTextView titleText, androidx.appcompat.widget.AppCompatImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.icon = icon;
    }

    public abstract void setViewModel(printer.PrinterViewModel ViewModel);

    public static ImageTextBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // the default component is looked up, but no component is passed on
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static ImageTextBinding2 inflate(
        android.view.LayoutInflater inflater,
        android.view.ViewGroup root,
        boolean attachToRoot,
        Object dataBindingComponent
    ) {
        // The cast throws ClassCastException if layoutImageText is bound to a type other than this
        // one or a subclass.
        return (ImageTextBinding2) androidx.databinding.ViewDataBinding.inflateInternal(
            inflater,
            app.resources.ResourceIdsBlockOne.layoutImageText,
            root,
            attachToRoot,
            dataBindingComponent
        );
    }
}
