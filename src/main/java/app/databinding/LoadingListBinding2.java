/*
 * Holds the progress bar, content layout, empty text, footer and list views of one inflated
 * layout. Its static inflation methods return the generated binding typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import bratetra.BrateTraViewModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.resources.ResourceIdsBlockOne;

/**
 * Abstract binding for the loading list layout, holding an BrateTraViewModel. A subclass
 * supplies setModel and the rebinding.
 */
public abstract class LoadingListBinding2 extends ViewDataBinding {
    public final ConstraintLayout contentLayout;
    public final TypeFacedTextView emptyText;
    public final LinearLayout footerLayout;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerList;
    protected BrateTraViewModel mModel;

    public abstract void setModel(BrateTraViewModel model);

    /**
     * The views are stored as passed in; localFieldCount is handed to ViewDataBinding as the
     * number of observables the subclass registers.
     */
    protected LoadingListBinding2(Object bindingComponent, View root, int localFieldCount, ProgressBar progressBar, ConstraintLayout contentLayout, TypeFacedTextView emptyText, LinearLayout footerLayout, RecyclerView recyclerList) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.emptyText = emptyText;
        this.footerLayout = footerLayout;
        this.recyclerList = recyclerList;
    }

    /**
     * Inflates with a null binding component; attachToParent decides whether the new root is added
     * to parent.
     */
    public static LoadingListBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflateInternal(inflater, parent, attachToParent, null);
    }

    public static LoadingListBinding2 inflateInternal(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // Casts whatever binding the library builds for loadingListLayout, so a binding that does
        // not extend this class fails with a ClassCastException.
        return (LoadingListBinding2) ViewDataBinding.inflateInternal(inflater, ResourceIdsBlockOne.loadingListLayout, parent, attachToParent, bindingComponent);
    }
}
