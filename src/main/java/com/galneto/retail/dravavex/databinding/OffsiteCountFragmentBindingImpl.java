/*
 * Binds a CountViewModel to the count screen: the title text, the visibility of the progress
 * container, the enabled state of the check and reset controls, and their click handlers. Changes
 * are recorded as bits in mDirtyFlags under the instance lock. executeBindings later takes a copy
 * of the flags, clears them and updates only the views whose inputs changed. setViewModel marks
 * 0x2, a new value in the observed buttonEnabled LiveData marks 0x1 through onFieldChange, and
 * invalidateAll sets 0x4, which also reattaches click listeners. Clicks reach
 * _internalCallbackOnClick with a source id and are forwarded to the current view model.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.generated.callback.OnClickListener;

public class OffsiteCountFragmentBindingImpl extends OffsiteCountFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: the pager goes to slot 5 and the check
        // button to slot 6, matching the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_count_pager, 5);
        sViewsWithIds.put(R.id.check_button, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback9;

    public OffsiteCountFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, as cast below: root 0, title 1, reset button 2, progress container 3, check
        // text 4, pager 5, check button 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private OffsiteCountFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field, the buttonEnabled LiveData that executeBindings registers at index
        // 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            );
        this.checkTv.setTag(null);
        this.countProgressbarWidgetContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.resetButton.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new OnClickListener(this, 1);
        mCallback9 = new OnClickListener(this, 2);
        // Schedules the first bind, so the views show view model values before any change is
        // reported.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Each mask in executeBindings (0x6, 0x4, 0x7) includes
                // bit 0x4, so this one bit refreshes every view and reattaches the listeners.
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
        // 142 is the variable id this binding maps to viewModel. Any other id returns false, so
        // the caller can tell the variable was not accepted.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.offsite.count.CountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.offsite.count.CountViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read the title, use case and buttonEnabled. The
            // listeners are not reattached, because they read this.viewModel at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        // requestRebind defers the view update to executeBindings, so several changes can be
        // applied in one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the LiveData registered by updateLiveDataRegistration(0, ...).
        // Returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeButtonEnabled((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButtonEnabled(androidx.lifecycle.LiveData buttonEnabled, int fieldId) {
        // Setting only bit 0x1 makes the next pass refresh the enabled state without re-reading
        // the title or use case.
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
            // The copy and clear happen under the lock, so a change made while views are updating
            // sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelTitle = 0;
        boolean apply = false;
        boolean viewModelUseCaseCOUNTViewModelUseCaseCOUNTCount = false;
        int viewModelUseCaseCOUNTViewModelUseCaseCOUNTCountCountProgressbarWidgetContainerAndroidViewViewVISIBLEViewVISIBLEGONE = 0;
        com.galneto.retail.domain.offsite.UseCase viewModelUseCase = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> buttonEnabled = null;
        com.galneto.retail.dravavex.offsite.count.CountViewModel viewModel = this.viewModel;
        java.lang.Boolean viewModelButtonEnabledGetValue = false;

        // Mask 0x7 covers all three input bits. With only 0x1 set, the inner 0x6 block for title
        // and visibility is skipped.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {

                // With a null view model the use case stays null. It then compares unequal to
                // COUNT, so the container becomes GONE.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.useCase
                    viewModelUseCase = viewModel.getUseCase();
                }


                // read viewModel.useCase == UseCase.COUNT
                viewModelUseCaseCOUNTViewModelUseCaseCOUNTCount = (viewModelUseCase) == (com.galneto.retail.domain.offsite.UseCase.COUNT);
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelUseCaseCOUNTViewModelUseCaseCOUNTCount) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read viewModelUseCase == UseCase.COUNT ? View.VISIBLE : View.GONE
                viewModelUseCaseCOUNTViewModelUseCaseCOUNTCountCountProgressbarWidgetContainerAndroidViewViewVISIBLEViewVISIBLEGONE = ((viewModelUseCaseCOUNTViewModelUseCaseCOUNTCount) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // buttonEnabled is re-read even when only 0x1 is set, so the registration below
            // follows the current view model's LiveData.
            if (viewModel != null) {
                // read viewModel.buttonEnabled
                buttonEnabled = viewModel.isButtonEnabled();
            }
            // Switches observation to this LiveData, or drops it when buttonEnabled is null. Later
            // value changes arrive through onFieldChange.
            updateLiveDataRegistration(0, buttonEnabled);


            if (buttonEnabled != null) {
                // read viewModel.buttonEnabled.getValue()
                viewModelButtonEnabledGetValue = buttonEnabled.getValue();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.buttonEnabled.getValue())
            apply = androidx.databinding.ViewDataBinding.safeUnbox(viewModelButtonEnabledGetValue);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            this.countProgressbarWidgetContainer.setVisibility(viewModelUseCaseCOUNTViewModelUseCaseCOUNTCountCountProgressbarWidgetContainerAndroidViewViewVISIBLEViewVISIBLEGONE);
            this.titleTv.setText(viewModelTitle);
        }
        // Click listeners are attached only when bit 0x4 is set, that is after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.checkTv, mCallback9);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.resetButton, mCallback8);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both controls share the one enabled value, refreshed on any of the three dirty bits.
            this.checkTv.setEnabled(apply);
            this.resetButton.setEnabled(apply);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads this.viewModel into a local once, so the null check and the call use the same
        // reference. A click with no view model does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.galneto.retail.dravavex.offsite.count.CountViewModel viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onResetTapped();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.galneto.retail.dravavex.offsite.count.CountViewModel viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onCheckTapped();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.buttonEnabled
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.useCase == UseCase.COUNT ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.useCase == UseCase.COUNT ? View.VISIBLE : View.GONE
    flag mapping end*/
}
