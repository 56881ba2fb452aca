/*
 * Holds typed references to a print-queue list layout (a header view, emptyText, a RecyclerView
 * and a divider) together with its print-tasks view model. Its static inflate methods create
 * instances from the layout resource, and a concrete subclass supplies setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.AppIds;

import com.galneto.retail.dravavex.print.queue.list.PrintTasksViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class PrintQueueListBinding extends ViewDataBinding {
    @NonNull
    public final View headerView;
    @NonNull
    public final TypeFacedTextView emptyText;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final View divider;
    @Nullable
    protected PrintTasksViewModel viewModel;
    protected PrintQueueListBinding(Object _bindingComponent, View _root,
            int _localFieldCount, View headerView, TypeFacedTextView emptyText, RecyclerView list,
            View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.emptyText = emptyText;
        this.list = list;
        this.divider = divider;
    }
    public abstract void setViewModel(@Nullable PrintTasksViewModel viewModel);
    @NonNull
    public static PrintQueueListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with a null binding component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static PrintQueueListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the printQueueList layout and returns its binding cast to this
        // type; with attachToRoot false, root only supplies layout parameters.
        return (PrintQueueListBinding) inflateInternal(inflater, AppIds.ResourceIdsBlockOne.printQueueList, root, attachToRoot, component);
    }
}
