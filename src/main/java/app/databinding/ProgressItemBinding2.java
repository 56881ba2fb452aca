/*
 * Holds the title text and progress bar of a loading item layout and the loading view model a
 * subclass binds to them. Static inflate overloads build an instance from the
 * loading_progress_item layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.loading.LoadingWidgetViewModel;
import res.Layouts;

public abstract class ProgressItemBinding2 extends ViewDataBinding {

    public final TypeFacedTextView title;

    public final ProgressBar progressBar;

    protected LoadingWidgetViewModel viewModel;

    protected ProgressItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            TypeFacedTextView title, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.progressBar = progressBar;
    }

    /**
     * Abstract, so each concrete subclass decides how the view model drives the title and the
     * progress bar.
     */
    public abstract void setViewModel(LoadingWidgetViewModel viewModel);

    /**
     * Passes the default binding component to the other overload.
     */
    public static ProgressItemBinding2 inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressItemBinding2 inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object bindingComponent) {
        // The base class inflates the layout by its id and returns the binding created for it; the
        // view is attached to root only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, Layouts.loading_progress_item,
                root, attachToRoot, bindingComponent);
    }
}
