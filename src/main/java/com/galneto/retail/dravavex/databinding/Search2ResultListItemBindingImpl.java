/*
 * Concrete binding for a result row that pushes a ListItemModel into the epcuri and name labels
 * through ListBindingAdapter.setEpc and setNameLabel. setModel and invalidateAll set bits in
 * mDirtyFlags and schedule a rebind. executeBindings takes and clears those bits under the lock,
 * then calls both adapters with the current model. No fields inside the model are observed, so
 * later changes inside it show only after setModel or invalidateAll runs again.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

public class Search2ResultListItemBindingImpl extends Search2ResultListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the signal image is found by id, into slot 3; slots 0 to 2 hold the container and
        // the two labels that the constructor casts below.
        sViewsWithIds.put(R.id.search_result_listitem_signal, 3);
    }

    public Search2ResultListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private Search2ResultListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so no observer slots are reserved. Slot 2 goes to the epcuri label
        // and slot 1 to the name label; swapping them would show each value in the other view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        // Clearing these tags marks the views as claimed by the binding; the signal image, found
        // by id, gets no such call.
        this.container.setTag(null);
        this.searchResultListitemEpcuri.setTag(null);
        this.searchResultListitemName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all flag, inside the 0x3 mask that executeBindings checks.
                mDirtyFlags = 0x2L;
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
        // 69 is the id of the model variable
        if (69 == variableId) {
            setModel((com.galneto.retail.dravavex.search2.list.ListItemModel) variable);
        }
        else {
            // Any other id returns false, telling the caller this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.galneto.retail.dravavex.search2.list.ListItemModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 records a new model; notifyPropertyChanged informs listeners on this
            // binding, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because this layout registers no observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock keeps flags set during this pass for the next one
            // instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galneto.retail.dravavex.search2.list.ListItemModel model = mModel;

        // The 0x3 mask covers both the model bit and the invalidate bit. Example: after setModel
        // the flags are 0x1, 0x1 & 0x3 is 1, so both labels update. A null model is still passed
        // on to the adapters.
        if ((dirtyFlags & 0x3L) != 0) {

            com.galneto.retail.dravavex.search2.list.ListBindingAdapter.setEpc(this.searchResultListitemEpcuri, model);
            com.galneto.retail.dravavex.search2.list.ListBindingAdapter.setNameLabel(this.searchResultListitemName, model);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
