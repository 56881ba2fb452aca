/*
 * Keeps solvotra2_resume_fragment in step with a ResumeViewModel. setViewModel and changes to the
 * model's continue-button LiveData each raise a bit in mDirtyFlags and request a rebind;
 * executeBindings then consumes the bits and sets whether lobbyCheckAndFinishTv is enabled and
 * clickable. Taps on that view reach _internalCallbackOnClick through mCallback1 and call the
 * model's onButtonTapped. mDirtyFlags is guarded by synchronized(this) wherever it is read or
 * written.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

public class Solvotra2ResumeFragmentBindingImpl extends Solvotra2ResumeFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only these two views are found by id; mapBindings puts the root in slot 0 and
        // lobbyCheckAndFinishTv in slot 1.
        sViewsWithIds.put(R.id.fragment_solvotra2_resume_title_tv, 2);
        sViewsWithIds.put(R.id.bottom_button_layout, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public Solvotra2ResumeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private Solvotra2ResumeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, is reserved for the continue-button LiveData.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            );
        this.lobbyCheckAndFinishTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on root so a later bind of the same view returns this instance.
        setRootTag(root);
        // listeners
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning bit 0x4 alone is enough: every check in executeBindings masks with 0x7
                // or 0x4, so this forces the whole pass.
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
        // 142 is the id this class routes to setViewModel; a value of another type throws
        // ClassCastException, and any other id returns false without change.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.solvotra2.resume.ResumeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.solvotra2.resume.ResumeViewModel ViewModel) {
        // Written before the bit is raised so the rebind reads this model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContinueButtonEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContinueButtonEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelContinueButtonEnabled, int fieldId) {
        // Only field id 0 sets bit 0x1; true tells the caller a rebind is needed.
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
            // Copy and clear under the lock, so a change arriving mid-pass raises fresh bits for a
            // later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.galneto.retail.dravavex.solvotra2.resume.ResumeViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelContinueButtonEnabled = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelContinueButtonEnabled = false;

        // Example: after setViewModel(null) the flags are 0x2, which passes 0x7; the LiveData
        // stays null, slot 0 is unregistered, safeUnbox(null) yields false, and the view ends
        // disabled and not clickable.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.continueButtonEnabled
                    viewModelContinueButtonEnabled = viewModel.getContinueButtonEnabled();
                }
                // Re-registering moves observation to the current model's LiveData, so a replaced
                // model's old one stops triggering rebinds.
                updateLiveDataRegistration(0, viewModelContinueButtonEnabled);


                // read ViewModel.continueButtonEnabled.getValue()
                androidxDatabindingViewDataBindingSafeUnboxViewModelContinueButtonEnabled = ViewDataBinding.safeUnbox(viewModelContinueButtonEnabled != null ? viewModelContinueButtonEnabled.getValue() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.lobbyCheckAndFinishTv.setClickable(androidxDatabindingViewDataBindingSafeUnboxViewModelContinueButtonEnabled);
            this.lobbyCheckAndFinishTv.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelContinueButtonEnabled);
        }
        // The listener is attached only on full invalidation; it reads mViewModel at tap time, so
        // a new model needs no re-attach.
        if ((dirtyFlags & 0x4L) != 0) {

            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.lobbyCheckAndFinishTv, mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.galneto.retail.dravavex.solvotra2.resume.ResumeViewModel viewModel = mViewModel;



        // sourceId is not checked, as only one callback exists; with no model set a tap does
        // nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onButtonTapped();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.continueButtonEnabled
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
