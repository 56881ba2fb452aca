/*
 * Keeps the offsite_check_fragment views in step with a CheckViewModel. Changes are tracked as
 * bits in mDirtyFlags: a new model, a change in either of two LiveData values, or the first bind
 * each set a bit and request a rebind. executeBindings takes and clears the flags under the lock
 * and reads only the model values those bits need. It then updates checkTv's enabled state, its
 * click handler and the progress container's visibility. Taps on checkTv go through mCallback1 to
 * the model's onFinishTapped.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

public class OffsiteCheckFragmentBindingImpl extends OffsiteCheckFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have no binding expression to array slots 3 to 5. Slots 0 to 2 hold the
        // root, the progress container and checkTv, which the constructor takes from the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.fragment_count_pager, 4);
        sViewsWithIds.put(R.id.finish_button, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Built in the constructor with this binding and ID 1, then attached to checkTv on the initial
     * bind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public OffsiteCheckFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OffsiteCheckFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData fields, matching registration indexes 0 and 1 in
        // executeBindings.
        super(bindingComponent, root, 2
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            );
        this.checkTv.setTag(null);
        this.countProgressbarWidgetContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // Requests the first binding pass. Without it checkTv would get no click handler, because
        // that is set only while bit 0x8 is present.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the flags instead of ORing them. Only bit 0x8 stays set, and
                // because the 0xd and 0xe masks both contain 0x8, the next pass still recomputes
                // every value.
                mDirtyFlags = 0x8L;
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
        // 142 is the ID this binding uses for its viewModel variable, the same one passed to
        // notifyPropertyChanged in setViewModel. Any other ID returns false as not handled.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.offsite.check.CheckViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.offsite.check.CheckViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks, 0xd and 0xe, so a new model makes the next pass re-read
            // and re-register both LiveData fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration: 0 for finishEnabled, 1
        // for currentExpectedStockStatus.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFinishEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentExpectedStockStatus((androidx.lifecycle.LiveData<com.galneto.retail.domain.counting.differencelist.DifferenceList.ExpectedStockStatus>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFinishEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFinishEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentExpectedStockStatus(androidx.lifecycle.LiveData<com.galneto.retail.domain.counting.differencelist.DifferenceList.ExpectedStockStatus> ViewModelCurrentExpectedStockStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a change that arrives during
        // this pass sets fresh bits and gets a pass of its own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.galneto.retail.domain.counting.differencelist.DifferenceList.ExpectedStockStatus> viewModelCurrentExpectedStockStatus = null;
        java.lang.Boolean viewModelFinishEnabledGetValue = null;
        boolean viewModelFinishEnabled = false;
        com.galneto.retail.dravavex.offsite.check.CheckViewModel viewModel = mViewModel;
        com.galneto.retail.domain.counting.differencelist.DifferenceList.ExpectedStockStatus viewModelCurrentExpectedStockStatusGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFinishEnabled1 = null;
        int viewModelCurrentExpectedStockStatusViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is bits 0x1, 0x4 and 0x8: finishEnabled changed, new model, or first bind. For
            // example, setViewModel alone sets 0x4, and 0x4 & 0xd is non-zero, so this branch
            // runs.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.finishEnabled
                        viewModelFinishEnabled1 = viewModel.isFinishEnabled();
                    }
                    // This runs even when the LiveData is null, so slot 0 always tracks the
                    // LiveData the current model supplies, or none.
                    updateLiveDataRegistration(0, viewModelFinishEnabled1);


                    if (viewModelFinishEnabled1 != null) {
                        // read viewModel.finishEnabled.getValue()
                        viewModelFinishEnabledGetValue = viewModelFinishEnabled1.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.finishEnabled.getValue())
                    viewModelFinishEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFinishEnabledGetValue);
            }
            // 0xe is bits 0x2, 0x4 and 0x8: status changed, new model, or first bind.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentExpectedStockStatus
                        viewModelCurrentExpectedStockStatus = viewModel.getCurrentExpectedStockStatus();
                    }
                    updateLiveDataRegistration(1, viewModelCurrentExpectedStockStatus);


                    if (viewModelCurrentExpectedStockStatus != null) {
                        // read viewModel.currentExpectedStockStatus.getValue()
                        viewModelCurrentExpectedStockStatusGetValue = viewModelCurrentExpectedStockStatus.getValue();
                    }


                    // read (viewModel.currentExpectedStockStatus.getValue()) instanceof com.galneto.retail.domain.counting.differencelist.DifferenceList.ExpectedStockStatus.Loaded
                    boolean viewModelCurrentExpectedStockStatusGetValueJavaLangObjectNullCom = (viewModelCurrentExpectedStockStatusGetValue) instanceof com.galneto.retail.domain.counting.differencelist.DifferenceList.ExpectedStockStatus.Loaded;
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelCurrentExpectedStockStatusGetValueJavaLangObjectNullCom) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read (viewModel.currentExpectedStockStatus.getValue()) instanceof com.galneto.retail.domain.counting.differencelist.DifferenceList.ExpectedStockStatus.Loaded ? View.VISIBLE : View.GONE
                    viewModelCurrentExpectedStockStatusViewVISIBLEViewGONE = ((viewModelCurrentExpectedStockStatusGetValueJavaLangObjectNullCom) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        if ((dirtyFlags & 0xdL) != 0) {

            // Runs under the same 0xd condition that computed viewModelFinishEnabled, so the value
            // applied here was computed in this same pass.
            this.checkTv.setEnabled(viewModelFinishEnabled);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on the initial bind. The handler reads mViewModel when tapped, so a
            // later model change needs no new handler.
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.checkTv, mCallback1);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The container is visible only when the status value is an
            // ExpectedStockStatus.Loaded. A null value, a null LiveData or a null model all give
            // GONE, because instanceof is false for null.
            this.countProgressbarWidgetContainer.setVisibility(viewModelCurrentExpectedStockStatusViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.galneto.retail.dravavex.offsite.check.CheckViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The model is copied to a local once, so the null check and the call use the same
        // reference. With no model, a tap does nothing, and sourceId is not checked.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onFinishTapped();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.finishEnabled
        flag 1 (0x2L): viewModel.currentExpectedStockStatus
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): initial binding
    flag mapping end*/
}
