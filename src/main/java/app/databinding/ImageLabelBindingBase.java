/*
 * Abstract binding for a printer status item made of an icon and a label, with a
 * PrinterStatusViewModel as its single bindable variable. A concrete subclass implements
 * setViewModel, and static inflate methods create the binding from the printerStatusItem layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.items2.PrinterStatusViewModel;
import app.resources.LayoutIds;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ImageLabelBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final TypeFacedTextView label;
    @Bindable
    protected PrinterStatusViewModel viewModel;
    
    protected ImageLabelBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView icon, TypeFacedTextView label
    ) {
        // Passes the local field count up unchanged and keeps both view references for the
        // subclass to bind.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
    }
    
    /**
     * @param viewModel New value
     */
    public abstract void setViewModel(@Nullable PrinterStatusViewModel viewModel);
    
    @Nullable
    public static ImageLabelBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup,
        boolean attachToParent
    ) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, viewGroup, attachToParent, null);
    }
    
    @Nullable
    public static ImageLabelBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup,
        boolean attachToParent, @Nullable Object component
    ) {
        // This four-argument form does the inflation; the cast relies on the layout's generated
        // binding extending this class.
        return (ImageLabelBindingBase) inflateInternal(inflater, LayoutIds.printerStatusItem, viewGroup, attachToParent, component);
    }
}
