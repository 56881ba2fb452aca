/*
 * Concrete binding for the settings list row: it copies the model's key and value into two text
 * views and records pending work in a bit mask of dirty flags. setModel sets bit 0x1 and requests
 * a rebind, and invalidateAll replaces the mask with 0x4. executeBindings takes and clears the
 * mask under the object lock, then writes both texts when either bit is set. The view model setter
 * only stores the reference, and onFieldChange has no observed fields to report on.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

public class AppDiagnosticsSettingsListItemBindingImpl extends AppDiagnosticsSettingsListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only more_text gets a fixed slot here, index 3; the other slots in the bindings array
        // are filled from the views' binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.more_text, 3);
    }
    // views
    @NonNull
    private final MotionLayout mboundView0;

    public AppDiagnosticsSettingsListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-slot array, read by the casts below as 0 root, 1 key, 2 value and
        // 3 more text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AppDiagnosticsSettingsListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            );
        // Tags on the bound views are cleared, and setRootTag then attaches this binding to the
        // root view.
        this.keyValue.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.valueValue.setTag(null);
        setRootTag(root);
        // Starts with the 0x4 flag, so the first executeBindings writes both texts even before a
        // model is set; with a null model both texts are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the mask, because 0x4 alone is enough to make every
                // block in executeBindings run.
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
        // Routes layout variable ids to the typed setters: 69 to setModel, 142 to setViewModel.
        // Any other id returns false, so the caller learns the variable does not belong to this
        // layout.
        if (69 == variableId) {
            setModel((settings.SettingsListModel) variable);
        }
        else if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.status.debug.settings.list.SettingsListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable settings.SettingsListModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners for id 69 are notified before the rebind is scheduled.
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.galneto.retail.dravavex.status.debug.settings.list.SettingsListViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a setter that runs during this pass
            // sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxModelKey = null;
        settings.SettingsListModel model = mModel;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxModelValue = null;

        // 0x5 covers the model bit and the invalidate-all bit. For example, the 0x4 left by the
        // constructor passes this test and reads key and value from a non-null model.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null model leaves both strings null, and the text views are then set to null.
                if (model != null) {
                    // read model.key
                    androidxDatabindingViewDataBindingSafeUnboxModelKey = model.getKey();
                    // read model.value
                    androidxDatabindingViewDataBindingSafeUnboxModelValue = model.getValue();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.keyValue, androidxDatabindingViewDataBindingSafeUnboxModelKey);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueValue, androidxDatabindingViewDataBindingSafeUnboxModelValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
