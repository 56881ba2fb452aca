/*
 * Abstract data binding base for the Layouts.three_text layout, exposing three TypeFacedTextView
 * children as public fields and holding a BarcodeViewModel. Callers obtain an instance through
 * inflate or inflateInternal, which inflate the layout through ViewDataBinding and cast the
 * result. They then supply the view model through setViewModel, which subclasses implement.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.scan.barcode.BarcodeViewModel;
import res.Layouts;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class AbstractThreeTextBinding extends ViewDataBinding
{
    public final TypeFacedTextView firstText;
    public final TypeFacedTextView secondText;
    public final TypeFacedTextView thirdText;
    protected BarcodeViewModel viewModel;
    
    /**
     * localFieldCount sizes ViewDataBinding's table of observed fields.
     */
    protected AbstractThreeTextBinding(final Object bindingComponent, final View view, final int localFieldCount, final TypeFacedTextView firstText, final TypeFacedTextView secondText, final TypeFacedTextView thirdText) {
        super(bindingComponent, view, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
    
    public static AbstractThreeTextBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflateInternal(layoutInflater, viewGroup, attachToParent, null);
    }
    
    public static AbstractThreeTextBinding inflateInternal(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent, final Object bindingComponent) {
        // The cast assumes the binding created for Layouts.three_text extends this class, and a
        // ClassCastException follows otherwise.
        return (AbstractThreeTextBinding)ViewDataBinding.inflateInternal(layoutInflater, Layouts.three_text, viewGroup, attachToParent, bindingComponent);
    }
    
    public abstract void setViewModel(final BarcodeViewModel viewModel);
}
