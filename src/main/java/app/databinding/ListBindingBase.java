/*
 * Abstract binding base for a list screen with an empty-state text, a progress bar and a
 * RecyclerView, bound to one SelectSubLocationViewModel through the abstract setData. The static
 * inflate overloads inflate AppLayouts.list via ViewDataBinding.inflateInternal and cast the
 * result. The binding generated for that layout therefore has to extend this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.AppLayouts;
import app.ui.text.SelectSubLocationViewModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ListBindingBase extends ViewDataBinding {

    @NonNull
    public final TypeFacedTextView emptyText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;

    protected SelectSubLocationViewModel data;

    protected ListBindingBase(Object bindingComponent, View root, int localFieldCount,
                              TypeFacedTextView emptyText, ProgressBar progressBar,
                              RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.emptyText = emptyText;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    public abstract void setData(SelectSubLocationViewModel data);

    @NonNull
    public static ListBindingBase inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup root, boolean attachToRoot) {
        // The returned default component is not kept. The overload below is called with a null
        // component.
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ListBindingBase inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup root, boolean attachToRoot,
                                          @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated view is added to root, so root must then be
        // non-null.
        return (ListBindingBase) ViewDataBinding.inflateInternal(inflater, AppLayouts.list, root, attachToRoot, bindingComponent);
    }

}
