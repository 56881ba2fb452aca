/*
 * Shows or hides the prepare widget's views according to which PrepareWidgetViewState subtype the
 * view model's LiveData holds. setViewModel and LiveData updates mark bits in mDirtyFlags.
 * executeBindings takes and clears those bits under the lock, registers the LiveData again in slot
 * 0, and tests the current value against Loading, NoResults, Success and Error. Each test becomes
 * VISIBLE or GONE for the list, the progress bar, the two message texts and the header. This
 * binding sets only visibility, no text or list content.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

public class WidgetPrepareForArticleBindingImpl extends WidgetPrepareForArticleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The spacer is found by id and sits in slot 6; no binding writes it, so it keeps the
        // visibility the layout gives it.
        sViewsWithIds.put(R.id.spacer, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public WidgetPrepareForArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root LinearLayout, 1 articleHeaderBarcode, 2 the ProgressBar, 3
        // noListResultsTv, 4 errorResultsTv, 5 the RecyclerView and 6 the spacer.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WidgetPrepareForArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            , (android.widget.ProgressBar) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[6]
            );
        this.articleHeaderBarcode.setTag(null);
        this.errorResultsTv.setTag(null);
        this.loadingListsPb.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The spacer is the one mapped view whose tag is not cleared here.
        this.noListResultsTv.setTag(null);
        this.prepareListRv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone passes the 0x7 test that guards every step of executeBindings.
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
        // 142 is the id of the viewModel variable
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.widget.prepare.PrepareWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.widget.prepare.PrepareWidgetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Any of the three low bits triggers the same full pass, so a new model recomputes all
            // five visibilities.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewState((androidx.lifecycle.LiveData<com.galneto.retail.dravavex.widget.prepare.model.PrepareWidgetViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewState(androidx.lifecycle.LiveData<com.galneto.retail.dravavex.widget.prepare.model.PrepareWidgetViewState> ViewModelViewState, int fieldId) {
        // field id 0 stands for a change of the whole observed value
        if (fieldId == 0) {
            synchronized(this) {
                    // Every value update makes all five visibility updates run again.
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
            // Flags are copied and cleared under the lock, so updates during this pass set fresh
            // bits and lead to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All tests start false, so with no model or no value every subtype test stays false.
        boolean viewModelViewStateErrorLiveDataViewValue = false;
        boolean viewModelViewStateLoadingLiveDataViewValue = false;
        com.galneto.retail.dravavex.widget.prepare.model.PrepareWidgetViewState viewModelViewStateValue = null;
        int viewModelViewStateLoadingLiveDataViewValueInt0OViewVISIBLEViewGONE = 0;
        int viewModelViewStateSuccessLiveDataViewValueInt0OViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<com.galneto.retail.dravavex.widget.prepare.model.PrepareWidgetViewState> viewModelViewState = null;
        boolean viewModelViewStateSuccessLiveDataViewValue = false;
        int viewModelViewStateNoResultsLiveDataViewValueInt0OViewVISIBLEViewGONE = 0;
        int viewModelViewStateErrorLiveDataViewValueInt0OViewVISIBLEViewGONE = 0;
        com.galneto.retail.dravavex.widget.prepare.PrepareWidgetViewModel viewModel = mViewModel;
        boolean viewModelViewStateNoResultsLiveDataViewValue = false;
        int viewModelViewStateSuccessLiveDataViewValueInt0OViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.viewState
                    viewModelViewState = viewModel.getViewState();
                }
                // Registration is renewed on each pass so a new model's LiveData replaces the old
                // one, with null when there is no model.
                updateLiveDataRegistration(0, viewModelViewState);


                if (viewModelViewState != null) {
                    // read viewModel.viewState.getValue()
                    viewModelViewStateValue = viewModelViewState.getValue();
                }


                // A null value skips the four instanceof tests and leaves them false.
                if (viewModelViewStateValue != null) {
                    // read viewModel.viewState.getValue() is PrepareWidgetViewState.Loading
                    viewModelViewStateLoadingLiveDataViewValue = viewModelViewStateValue instanceof com.galneto.retail.dravavex.widget.prepare.model.PrepareWidgetViewState.Loading;
                    // read viewModel.viewState.getValue() is PrepareWidgetViewState.NoResults
                    viewModelViewStateNoResultsLiveDataViewValue = viewModelViewStateValue instanceof com.galneto.retail.dravavex.widget.prepare.model.PrepareWidgetViewState.NoResults;
                    // read viewModel.viewState.getValue() is PrepareWidgetViewState.Success
                    viewModelViewStateSuccessLiveDataViewValue = viewModelViewStateValue instanceof com.galneto.retail.dravavex.widget.prepare.model.PrepareWidgetViewState.Success;
                    // read viewModel.viewState.getValue() is PrepareWidgetViewState.Error
                    viewModelViewStateErrorLiveDataViewValue = viewModelViewStateValue instanceof com.galneto.retail.dravavex.widget.prepare.model.PrepareWidgetViewState.Error;
                }
        if((dirtyFlags & 0x7L) != 0) {
            if(viewModelViewStateLoadingLiveDataViewValue) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
        if((dirtyFlags & 0x7L) != 0) {
            if(viewModelViewStateNoResultsLiveDataViewValue) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        if((dirtyFlags & 0x7L) != 0) {
            if(viewModelViewStateSuccessLiveDataViewValue) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x800L;
            }
        }
        if((dirtyFlags & 0x7L) != 0) {
            if(viewModelViewStateErrorLiveDataViewValue) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }

                    // read viewModel.viewState.getValue() is PrepareWidgetViewState.Loading ? View.VISIBLE : View.GONE
                    viewModelViewStateLoadingLiveDataViewValueInt0OViewVISIBLEViewGONE = ((viewModelViewStateLoadingLiveDataViewValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.viewState.getValue() is PrepareWidgetViewState.NoResults ? View.VISIBLE : View.GONE
                    viewModelViewStateNoResultsLiveDataViewValueInt0OViewVISIBLEViewGONE = ((viewModelViewStateNoResultsLiveDataViewValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.viewState.getValue() is PrepareWidgetViewState.Success ? View.VISIBLE : View.GONE
                    viewModelViewStateSuccessLiveDataViewValueInt0OViewVISIBLEViewGONE = ((viewModelViewStateSuccessLiveDataViewValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.viewState.getValue() is PrepareWidgetViewState.Success ? View.GONE : View.VISIBLE
                    viewModelViewStateSuccessLiveDataViewValueInt0OViewGONEViewVISIBLE = ((viewModelViewStateSuccessLiveDataViewValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.viewState.getValue() is PrepareWidgetViewState.Error ? View.VISIBLE : View.GONE
                    viewModelViewStateErrorLiveDataViewValueInt0OViewVISIBLEViewGONE = ((viewModelViewStateErrorLiveDataViewValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: a Success value shows the list and hides the header, the progress bar and both
        // texts. A null value or no model hides the list, progress bar and both texts and shows
        // the header, because the header uses the inverted Success test.
        if ((dirtyFlags & 0x7L) != 0) {

            // The header is shown whenever the state is not Success, so it appears together with
            // the Loading, NoResults or Error view.
            this.articleHeaderBarcode.setVisibility(viewModelViewStateSuccessLiveDataViewValueInt0OViewGONEViewVISIBLE);
            this.errorResultsTv.setVisibility(viewModelViewStateErrorLiveDataViewValueInt0OViewVISIBLEViewGONE);
            this.loadingListsPb.setVisibility(viewModelViewStateLoadingLiveDataViewValueInt0OViewVISIBLEViewGONE);
            this.noListResultsTv.setVisibility(viewModelViewStateNoResultsLiveDataViewValueInt0OViewVISIBLEViewGONE);
            this.prepareListRv.setVisibility(viewModelViewStateSuccessLiveDataViewValueInt0OViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.viewState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
