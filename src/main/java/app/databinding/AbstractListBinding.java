/*
 * Abstract data binding base for the Layouts.status_list layout, holding a message text, a
 * progress bar, a count text and a RecyclerView, plus a DetailHandler view model. Callers get an
 * instance through the static inflate methods, which let ViewDataBinding inflate the layout and
 * cast the result to this type. LoadingListBinding extends it and switches the four views'
 * visibility from the handler's status.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import res.Layouts;
import app.result.DetailHandler;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class AbstractListBinding extends ViewDataBinding
{
    public final TypeFacedTextView messageText;
    public final ProgressBar progressBar;
    public final TypeFacedTextView countText;
    public final RecyclerView recyclerView;
    protected DetailHandler viewModel;
    
    protected AbstractListBinding(final Object bindingComponent, final View view, final int localFieldCount, final TypeFacedTextView messageText, final ProgressBar progressBar, final TypeFacedTextView countText, final RecyclerView recyclerView) {
        super(bindingComponent, view, localFieldCount);
        this.messageText = messageText;
        this.progressBar = progressBar;
        this.countText = countText;
        this.recyclerView = recyclerView;
    }
    
    public static AbstractListBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflateInternal(layoutInflater, viewGroup, attachToParent, null);
    }
    
    /**
     * viewGroup and attachToParent are passed through unchanged, so with attachToParent true the
     * inflated root is added to viewGroup.
     */
    public static AbstractListBinding inflateInternal(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent, final Object bindingComponent) {
        // The cast holds only if the binding created for Layouts.status_list extends this class,
        // and otherwise it throws ClassCastException.
        return (AbstractListBinding)ViewDataBinding.inflateInternal(layoutInflater, Layouts.status_list, viewGroup, attachToParent, bindingComponent);
    }
    
    public abstract void setViewModel(final DetailHandler viewModel);
}
