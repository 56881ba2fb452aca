/*
 * Binds one print-queue row, putting the item's name and size description into two text views and
 * a click listener on the root frame layout that hands the current item to the list view model.
 * Setters set a dirty bit and request a rebind. executeBindings takes and clears the bits, then
 * updates only the views those bits cover. The article image is found by id and passed to the base
 * class, but nothing is bound to it here.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.print.queue.list.PrintTasksViewModel;

import printtask.PrintTask;

/**
 * The binding the mapper builds for print_queue_tasks_row: the task's article name and size. A tap
 * on the row posts its task to the list's view model, whose task events open the task's details.
 */
public class PrintQueueTasksRowBinding extends com.galneto.retail.dravavex.databinding.PrintQueueTasksRowBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps articleImage to slot 3, the only view located by id. The other three slots are filled
     * from binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.articleImage, 3);
    }
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    /**
     * A single listener, created in the constructor and reused for every click. Its id 1 reaches
     * _internalCallbackOnClick as sourceId.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public PrintQueueTasksRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the row and fills a 4-slot array: the root in 0, the two texts in 1
        // and 2, and the image in 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PrintQueueTasksRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // The binding tag is cleared once the view has been mapped into its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // Marks flag 0x4, which lies inside both masks in executeBindings, so the first pass sets
        // the texts and attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any bits set earlier are replaced by the
                // full-invalidation bit alone.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the item and id 2 the list view model. Any other id returns false so the caller
        // knows nothing was bound. A value of the wrong type makes the cast throw
        // ClassCastException.
        if (1 == variableId) {
            setItem((PrintTask) variable);
        }
        else if (2 == variableId) {
            setListItem((PrintTasksViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable PrintTask Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setListItem(@Nullable PrintTasksViewModel ListItem) {
        this.mListItem = ListItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given zero observed fields, so no field change ever marks this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a setter that runs during
            // binding marks its bit for the next pass and its change is not lost.
            mDirtyFlags = 0;
        }
        PrintTask item = mItem;
        // listItem is read at click time, so only the listener and the item's texts are set here.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null item clears both texts. Example: if only listItem changed (flags 0x2), then
            // 0x2 & 0x5 is 0, and the texts are left as they are.
            TextViewBindingAdapter.setText(this.mboundView1, item != null ? item.getName() : null);
            TextViewBindingAdapter.setText(this.mboundView2, item != null ? item.getSizeDescription() : null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached only on a full invalidation, since it reads the current
            // item and view model on each tap.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // With no list view model the tap does nothing. A null item is still posted whenever the
        // view model is set.
        PrintTask item = mItem;
        PrintTasksViewModel listItem = mListItem;
        if (listItem != null) {
            listItem.postPrintTask(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): listItem
        flag 2 (0x4L): null
    flag mapping end*/
}
