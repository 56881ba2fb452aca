/*
 * Abstract data binding base exposing two TypeFacedTextView children and holding two view models,
 * a DestinationListItemModel and a DestinationListViewModel, each set through its own abstract
 * setter. Unlike the other bases in this package it offers no inflate helpers, so an instance must
 * come from the data binding library or a subclass constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.destinations.DestinationListItemModel;
import app.destinations.DestinationListViewModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class AbstractTwoTextBinding extends ViewDataBinding
{
    public final TypeFacedTextView firstText;
    public final TypeFacedTextView secondText;
    protected DestinationListItemModel firstViewModel;
    protected DestinationListViewModel secondViewModel;
    
    protected AbstractTwoTextBinding(final Object bindingComponent, final View view, final int localFieldCount, final TypeFacedTextView firstText, final TypeFacedTextView secondText) {
        super(bindingComponent, view, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }
    
    public abstract void setFirstViewModel(final DestinationListItemModel firstViewModel);
    
    public abstract void setSecondViewModel(final DestinationListViewModel secondViewModel);
}
