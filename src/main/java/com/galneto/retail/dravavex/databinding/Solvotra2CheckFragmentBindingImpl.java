/*
 * Implements the check fragment binding with one dirty-flag word: 0x1 when the isDeviceOffline
 * LiveData value changes, 0x2 when a new view model is set, and 0x4 for a full invalidation. Each
 * change requests a rebind. executeBindings takes and clears the flags under the lock,
 * re-registers the LiveData observer and passes the current offline value to the warning row. The
 * field starts with every bit set, and the constructor narrows it to 0x4.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

public class Solvotra2CheckFragmentBindingImpl extends Solvotra2CheckFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the title and message bar are found by id, at slots 2 and 3. Slot 0 is the
        // ConstraintLayout and slot 1 is the warning row, which mapBindings finds through its
        // binding tag.
        sViewsWithIds.put(R.id.fragment_solvotra2_check_title_tv, 2);
        sViewsWithIds.put(R.id.message_bar_text, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public Solvotra2CheckFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private Solvotra2CheckFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            );
        // The mapping tags are cleared once the views are held, and the root instead gets the
        // binding's own tag through setRootTag.
        this.countFragmentOfflineWarning.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 142: id of the viewModel variable
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.solvotra2.check.CheckViewModel) variable);
        }
        else {
            // Any other id is not a variable of this layout, so returning false tells the caller
            // nothing was set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.solvotra2.check.CheckViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged lets listeners on this binding see the new model, and
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDeviceOfflineChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onDeviceOfflineChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsDeviceOffline, int fieldId) {
        // Field id 0 means the LiveData's whole value changed; returning true asks the base class
        // to rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galneto.retail.dravavex.solvotra2.check.CheckViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsDeviceOffline = null;
        java.lang.Boolean deviceOfflineValue = null;
        boolean booleanValue = false;

        // Mask 0x7 covers all three flags, so any change re-reads the LiveData. For example,
        // setViewModel(null) right after construction gives flags 0x6, registration with null, a
        // false value, and isVisible called with false.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isDeviceOffline
                    viewModelIsDeviceOffline = viewModel.isDeviceOffline();
                }

                // Slot 0 matches the case in onFieldChange; passing null drops the observer on a
                // previous view model's LiveData.
                updateLiveDataRegistration(0, viewModelIsDeviceOffline);

                if (viewModelIsDeviceOffline != null) {
                    // read viewModel.isDeviceOffline.getValue()
                    deviceOfflineValue = viewModelIsDeviceOffline.getValue();
                }
                // null counts as false
                booleanValue = ViewDataBinding.safeUnbox(deviceOfflineValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.countFragmentOfflineWarning, booleanValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
