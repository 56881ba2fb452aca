/*
 * Abstract base for a sub-location row binding. It holds the row's text view, a
 * SelectSublocationViewModel and the row's ListItemModel state. Getters for both variables are
 * defined here, and their setters are left to a subclass.
 */
package app.databinding;

import android.view.View;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import androidx.databinding.ViewDataBinding;
import location.ListItemModel;
import widget.selectsublocation.SelectSublocationViewModel;

/**
 * One sub-location row: its name in textView; a tap selects the row's location on the view model.
 */
public abstract class SelectionBinding extends ViewDataBinding {

    public final TypeFacedTextView textView;

    /**
     * Written by the subclass's setViewModel and returned by getViewModel. It is null until it is
     * set.
     */
    protected SelectSublocationViewModel viewModel;

    protected ListItemModel state;

    /**
     * localFieldCount is how many observable fields the subclass watches. It is passed straight to
     * ViewDataBinding.
     */
    protected SelectionBinding(Object bindingComponent, View rootView, int localFieldCount, TypeFacedTextView textView) {
        super(bindingComponent, rootView, localFieldCount);
        this.textView = textView;
    }

    public SelectSublocationViewModel getViewModel() {
        return viewModel;
    }

    public ListItemModel getState() {
        return state;
    }

    public abstract void setViewModel(SelectSublocationViewModel viewModel);

    public abstract void setState(ListItemModel state);
}
