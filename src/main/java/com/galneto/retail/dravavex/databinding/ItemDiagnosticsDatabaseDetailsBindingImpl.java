/*
 * Shows one database entry: name, size, modified value, contents text and a status icon. There is
 * one variable, the UI model, whose setter sets bit 0x1, while invalidateAll sets 0x2. The only
 * write mask, 0x3, covers both, so any change rewrites all five views. A boolean status selects a
 * thumbs-up or thumbs-down drawable, loaded with AppCompatResources from the image view's context
 * and handed to the project's image adapter.
 */
package com.galneto.retail.dravavex.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.refill.BindingAdapters;
import com.galneto.retail.dravavex.status.debug.database.DatabaseDetailsItemUiModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class ItemDiagnosticsDatabaseDetailsBindingImpl extends ItemDiagnosticsDatabaseDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemDiagnosticsDatabaseDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots: the root at 0 and the five written views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemDiagnosticsDatabaseDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the name, 2 the size, 3 the created view, 4 the contents and 5 the status
        // icon.
        super(bindingComponent, root, 0
            , (TypeFacedTextView) bindings[4]
            , (TypeFacedTextView) bindings[3]
            , (TypeFacedTextView) bindings[1]
            , (TypeFacedTextView) bindings[2]
            , (ImageView) bindings[5]
            );
        this.databaseContentsTv.setTag(null);
        this.databaseCreatedTv.setTag(null);
        this.databaseNameTv.setTag(null);
        this.databaseSizeTv.setTag(null);
        this.databaseStatusIv.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone means refresh all, and the only write mask, 0x3, includes it.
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
        // 142 is the only accepted variable id; any other id returns false.
        if (142 == variableId) {
            setViewModel((DatabaseDetailsItemUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DatabaseDetailsItemUiModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in the 0x3 mask, so a new model rewrites all five views on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together means a setter called during the pass gets its
        // own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelContents = null;
        String viewModelModified = null;
        String viewModelSize = null;
        boolean viewModelStatus = false;
        // The model is read once, so all five values come from the same reference.
        DatabaseDetailsItemUiModel viewModel = mViewModel;
        String viewModelName = null;
        Drawable viewModelStatusDrawable = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the strings stay null and status stays false, so the row shows
                // empty texts and the thumbs-down icon.
                if (viewModel != null) {
                    // read viewModel.getContents()
                    viewModelContents = viewModel.getContents();
                    // read viewModel.getModified()
                    viewModelModified = viewModel.getModified();
                    // read viewModel.getSize()
                    viewModelSize = viewModel.getSize();
                    // read viewModel.getStatus()
                    viewModelStatus = viewModel.getStatus();
                    // read viewModel.getName()
                    viewModelName = viewModel.getName();
                }
            // Bits 0x4 and 0x8 record which drawable branch was chosen, only in the local copy;
            // mDirtyFlags is unaffected.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelStatus) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read viewModel.status ? @drawable/status_tc2_thumbsup : @drawable/status_tc2_thumbsdown
                viewModelStatusDrawable = AppCompatResources.getDrawable(this.databaseStatusIv.getContext(),
                        (viewModelStatus) ? (R.drawable.status_tc2_thumbsup) : (R.drawable.status_tc2_thumbsdown));
            }

        // Example: status true gives status_tc2_thumbsup; the created view is filled from
        // getModified().
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.databaseContentsTv, viewModelContents);
            TextViewBindingAdapter.setText(this.databaseCreatedTv, viewModelModified);
            TextViewBindingAdapter.setText(this.databaseNameTv, viewModelName);
            TextViewBindingAdapter.setText(this.databaseSizeTv, viewModelSize);
            BindingAdapters.setImageDrawable(this.databaseStatusIv, viewModelStatusDrawable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.status ? @drawable/status_tc2_thumbsup : @drawable/status_tc2_thumbsdown
        flag 3 (0x8L): viewModel.status ? @drawable/status_tc2_thumbsup : @drawable/status_tc2_thumbsdown
    flag mapping end*/
}
