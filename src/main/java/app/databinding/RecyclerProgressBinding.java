/*
 * Declares a layout with a RecyclerView, a ProgressBar and a text view kept as emptyView, tied to
 * one SyncErrorLogListViewModel variable held in times. inflate resolves
 * LayoutIds.layoutRecyclerProgress through ViewDataBinding.inflateInternal, which creates the
 * concrete subclass that implements setErrorLogItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;

import com.galneto.retail.dravavex.view.TypeFacedTextView;
import com.galneto.retail.dravavex.status.synchronization.details.overview.errorlog.SyncErrorLogListViewModel;

public abstract class RecyclerProgressBinding extends ViewDataBinding {
    public final TypeFacedTextView emptyView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    /**
     * Storage for the layout variable, set through setErrorLogItem, which the subclass implements.
     */
    protected SyncErrorLogListViewModel times;

    public abstract void setErrorLogItem(SyncErrorLogListViewModel syncErrorLogListViewModel);

    /**
     * typeFacedTextView is stored as emptyView; the other two views keep their names.
     */
    protected RecyclerProgressBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, ProgressBar progressBar, TypeFacedTextView typeFacedTextView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.emptyView = typeFacedTextView;
    }

    public static RecyclerProgressBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null binding component.
        return inflate(inflater, viewGroup, attachToParent, null);
    }

    public static RecyclerProgressBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        // The cast requires the binding generated for this layout to extend
        // RecyclerProgressBinding.
        return (RecyclerProgressBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layoutRecyclerProgress, viewGroup, attachToParent, bindingComponent);
    }
}
