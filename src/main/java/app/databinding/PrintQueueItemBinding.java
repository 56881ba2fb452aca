/*
 * Binds a print queue list screen: an empty-state text and a RecyclerView driven by a
 * PrintTasksViewModel. The model's task list LiveData is observed in slot 0. A list change sets
 * bit 0x1, a new model sets 0x2 and a full invalidation sets 0x8. executeBindings updates the
 * empty text's string only for model or full changes, and updates both views' visibility whenever
 * any of the three bits is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;
import com.galneto.retail.dravavex.print.queue.list.PrintTasksViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

import java.util.List;

public class PrintQueueItemBinding extends PrintQueueListBinding {

    @Nullable
    private static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        viewIdIndexes.put(ResourceIds.printQueueFooterView, 3);
        viewIdIndexes.put(ResourceIds.listHeaderView, 4);
    }

    
    @NonNull
    private final ConstraintLayout rootLayout;
    
    private long dirtyFlags = -1;

    public PrintQueueItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots in total, one more than the highest index, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdIndexes));
    }
    
    private PrintQueueItemBinding(
        DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // A local field count of 1 reserves the single LiveData slot used for the task list.
        super(
            bindingComponent, root, 1, (View) bindings[4], (TypeFacedTextView) bindings[1],
            (RecyclerView) bindings[2], (View) bindings[3]);
        this.emptyText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.list.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        switch (index) {
            case 0 :
                return onItemChanged((LiveData) localFieldObject, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setViewModel(@Nullable PrintTasksViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PrintTasksViewModel ViewModel = this.viewModel;
        List itemValue = null;
        int ViewModelGetTitleRes = 0;
        LiveData item = null;


        // 0xb covers the tasks, model and full-invalidate bits; 0xa leaves out the tasks bit,
        // because the title resource does not depend on the list.
        if ((dirtyFlags & 0xbL) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.tasks
                        item = ViewModel.getTasks();
                    }
                    // Observes the current tasks LiveData in slot 0; a null model clears that slot
                    // and leaves itemValue null.
                    updateLiveDataRegistration(0, item);


                    if (item != null) {
                        // read viewModel.tasks.getValue()
                        itemValue = (List) item.getValue();
                    }
            if ((dirtyFlags & 0xaL) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.titleRes
                        ViewModelGetTitleRes = ViewModel.getTitleRes();
                    }


                    ViewModelGetTitleRes = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelGetTitleRes);
            }
        }
        // Example: a task update alone gives dirtyFlags 0x1; 0x1 & 0xa is 0, so the text is left
        // alone, while 0x1 & 0xb is 1, so visibility is refreshed below.
        if ((dirtyFlags & 0xaL) != 0) {
            this.emptyText.setText(ViewModelGetTitleRes);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Both views receive the same list value, which is null when there is no model or the
            // LiveData holds none.
            app.bindings.list.ViewBindings.setHiddenIfNotEmpty(this.emptyText, itemValue);
            app.bindings.list.ViewBindings.setVisibleIfNotEmpty(this.list, itemValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is in both masks, so a full invalidation refreshes both the text and the
            // visibility.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

}
