/*
 * Instances come from the static inflate methods. The three-argument form forwards with a null
 * binding component, and inflateInternal has ViewDataBinding inflate Layouts.compose_text and
 * casts the result to this abstract type. The concrete subclass receives the PriraLorViewModel
 * through setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import priralor.PriraLorViewModel;
import res.Layouts;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Base binding for the compose_text layout, pairing a ComposeView and a title text with a
 * PriraLorViewModel.
 */
public abstract class ComposeTextBinding extends ViewDataBinding
{
    public final ComposeView composeView;
    public final TypeFacedTextView titleText;
    protected PriraLorViewModel viewModel;
    
    /**
     * Stores the two views that the subclass looked up, and localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected ComposeTextBinding(final Object bindingComponent, final View view, final int localFieldCount, final ComposeView composeView, final TypeFacedTextView titleText) {
        super(bindingComponent, view, localFieldCount);
        this.composeView = composeView;
        this.titleText = titleText;
    }
    
    public static ComposeTextBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflateInternal(layoutInflater, viewGroup, attachToParent, null);
    }
    
    public static ComposeTextBinding inflateInternal(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent, final Object bindingComponent) {
        // A ClassCastException results if the binding created for that layout does not extend this
        // class.
        return (ComposeTextBinding)ViewDataBinding.inflateInternal(layoutInflater, Layouts.compose_text, viewGroup, attachToParent, bindingComponent);
    }
    
    public abstract void setViewModel(final PriraLorViewModel viewModel);
}
