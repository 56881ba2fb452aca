/*
 * Connects the task details layout to a TaskDetailsViewModel. The sync-now text view's visibility
 * follows the view model's hasSyncNowBtn LiveData, and clicks on it call onSyncNowTapped.
 * setViewModel, onFieldChange and invalidateAll each record a change as a bit in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits and applies only the work
 * they call for. The constructor ends with invalidateAll so that the first pass sets both the
 * visibility and the click listener.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

public class SynchronizationTaskDetailsFragmentBindingImpl extends SynchronizationTaskDetailsFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 2 to 4 are filled by id, while slot
        // 0 (root) and slot 1 (sync-now text) come from their tags, which the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.synchronization_header_tv, 2);
        sViewsWithIds.put(R.id.task_details_header_tv, 3);
        sViewsWithIds.put(R.id.btnBorder, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public SynchronizationTaskDetailsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The five slots cover the root plus four views, and the private constructor's casts
        // depend on this slot order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SynchronizationTaskDetailsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single LiveData registered in
        // slot 0 by executeBindings. bindings[1] becomes syncNowTv and bindings[4] becomes
        // btnBorder.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[4]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.syncNowTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which discards any pending bits. 0x4 alone still
                // passes the 0x7 mask in executeBindings, so a full invalidation reapplies both
                // the visibility and the click listener.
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
        // 142 is the same id that setViewModel passes to notifyPropertyChanged. Any other id
        // returns false, which tells the caller that this layout has no such variable.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.status.synchronization.details.TaskDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.status.synchronization.details.TaskDetailsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x7 mask, so a new view model makes executeBindings re-read
            // hasSyncNowBtn and move the LiveData registration.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the hasSyncNowBtn LiveData registered in executeBindings; no
                // other field is observed.
                return onHasSyncNowBtnChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onHasSyncNowBtnChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasSyncNowBtn, int fieldId) {
        // Setting 0x1 makes the next pass re-read the LiveData value, and returning true tells the
        // caller that a rebind is needed.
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
            // Copies and clears the flags under the lock, so a change that arrives during the pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelHasSyncNowBtnGet = null;
        com.galneto.retail.dravavex.status.synchronization.details.TaskDetailsViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasSyncNowBtn = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasSyncNowBtnGet = false;

        // Any of the three bits triggers this block. For example, if only the LiveData changed,
        // the flags are 0x1 and 0x1 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.hasSyncNowBtn
                    viewModelHasSyncNowBtn = viewModel.getHasSyncNowBtn();
                }
                // Runs even when the LiveData is null, so slot 0 always tracks the current view
                // model's LiveData, or none at all.
                updateLiveDataRegistration(0, viewModelHasSyncNowBtn);


                // A null view model, a null LiveData or a null value all become false through
                // safeUnbox, and that false is what isVisible receives.
                if (viewModelHasSyncNowBtn != null) {
                    // read viewModel.hasSyncNowBtn.getValue()
                    viewModelHasSyncNowBtnGet = viewModelHasSyncNowBtn.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasSyncNowBtn.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelHasSyncNowBtnGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasSyncNowBtnGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.syncNowTv, androidxDatabindingViewDataBindingSafeUnboxViewModelHasSyncNowBtnGet);
        }
        // The click listener is attached only on a full invalidation, which the constructor
        // performs. A later setViewModel needs no new listener, because the callback reads
        // this.viewModel at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.syncNowTv, mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.galneto.retail.dravavex.status.synchronization.details.TaskDetailsViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Reads the field when the click happens, so a tap after setViewModel(null) does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onSyncNowTapped();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasSyncNowBtn
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
