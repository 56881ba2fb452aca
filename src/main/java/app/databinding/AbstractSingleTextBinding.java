/*
 * Abstract data binding base for the Layouts.single_text layout, exposing its title
 * TypeFacedTextView and holding a LoadingViewModel that a subclass binds. The three-argument
 * inflate forwards to inflateInternal with a null binding component, and inflateInternal has
 * ViewDataBinding inflate the layout and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import loading.LoadingViewModel;
import res.Layouts;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class AbstractSingleTextBinding extends ViewDataBinding {
    public final TypeFacedTextView titleText;
    protected LoadingViewModel viewModel;

    protected AbstractSingleTextBinding(final Object bindingComponent, final View view, final int localFieldCount, final TypeFacedTextView titleText) {
        super(bindingComponent, view, localFieldCount);
        this.titleText = titleText;
    }
    
    public static AbstractSingleTextBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflateInternal(layoutInflater, viewGroup, attachToParent, null);
    }
    
    public static AbstractSingleTextBinding inflateInternal(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent, final Object bindingComponent) {
        // A ClassCastException follows if the binding created for Layouts.single_text is not a
        // subclass of this class.
        return (AbstractSingleTextBinding)ViewDataBinding.inflateInternal(layoutInflater, Layouts.single_text, viewGroup, attachToParent, bindingComponent);
    }
    
    public abstract void setViewModel(final LoadingViewModel viewModel);
}
