/*
 * Implements the scan list binding. barcodeScannerActive and viewState are read from the handler
 * and observed as local fields 0 and 1, and each change sets one dirty bit and requests a rebind.
 * executeBindings takes the bits under the lock, then re-reads and re-registers whichever LiveData
 * its masks select. It then pushes the values to the views, passing viewState to
 * ScanViewBindings.applyStateVisibility for each of three views. Setting a new handler marks 0x4,
 * which reaches both branches.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

/**
 * Binds a ScanListViewModel to the scan list. barcodeScannerActive drives the empty view, and viewState
 * drives the no-results text, the progress bar and the list.
 */
public class WidgetScanlistScanItemsListFragmentBindingImpl extends WidgetScanlistScanItemsListFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The header and header title have ids but no bindings. They sit at indices 5 and 6 and get no
     * values in executeBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_scan_list_header, 5);
        sViewsWithIds.put(R.id.fragment_scan_list_header_title, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WidgetScanlistScanItemsListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 view slots, indices 0 to 6, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WidgetScanlistScanItemsListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: barcodeScannerActive is field 0 and viewState is field 1.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[6]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.fragmentScanListEmptyView.setTag(null);
        this.fragmentScanListNoResultsTv.setTag(null);
        this.fragmentScanListPb.setTag(null);
        this.fragmentScanListRv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first bind is scheduled here with the 0x8 bit set by invalidateAll.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks, 0xd and 0xe, so a full invalidate refreshes all four bound
                // views.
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
        // 142 sets the handler; any other id returns false.
        if (142 == variableId) {
            setHandler((app.overview.models.ScanListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable app.overview.models.ScanListViewModel ViewModel) {
        this.mHandler = ViewModel;
        synchronized(this) {
            // 0x4 matches both masks, so a new handler re-reads and re-registers both LiveData on
            // the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers match the indices given to updateLiveDataRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                // barcodeScannerActive is a MediatorLiveData. The cast must match the type returned by
                // getBarcodeScannerActive.
                return onChangeViewModelRemoveModeOn((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelViewState((androidx.lifecycle.LiveData<app.overview.models.ScanState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRemoveModeOn(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelRemoveModeOn, int fieldId) {
        // Only fieldId 0 marks barcodeScannerActive dirty. Other ids change nothing and return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewState(androidx.lifecycle.LiveData<app.overview.models.ScanState> ViewModelViewState, int fieldId) {
        // viewState follows the same rule and sets bit 0x2.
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
        // Copying and then zeroing under the lock lets changes made during the bind set new bits
        // for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean ViewModelRemoveModeOnGet = null;
        app.overview.models.ScanState ViewModelViewStateGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelRemoveModeOnGet = false;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelRemoveModeOn = null;
        app.overview.models.ScanListViewModel viewModel = mHandler;
        androidx.lifecycle.LiveData<app.overview.models.ScanState> viewModelViewState = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // Example: a viewState change alone leaves dirtyFlags at 0x2. 0x2 & 0xd is zero, so
            // this block and the empty view update are skipped and only the state block runs.
            if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.barcodeScannerActive
                    viewModelRemoveModeOn = viewModel.getBarcodeScannerActive();
                }
                // Registers the value just read, which is null when there is no handler, so that
                // its changes come back through onFieldChange case 0.
                updateLiveDataRegistration(0, viewModelRemoveModeOn);


                // With no handler, or an empty LiveData, the Boolean stays null. safeUnbox turns
                // it into false, so the empty view is passed false.
                if (viewModelRemoveModeOn != null) {
                    // read viewModel.barcodeScannerActive.getValue()
                    ViewModelRemoveModeOnGet = viewModelRemoveModeOn.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.barcodeScannerActive.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelRemoveModeOnGet = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelRemoveModeOnGet);
            }
            if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.viewState
                    viewModelViewState = viewModel.getViewState();
                }
                // viewState is registered as local field 1, so its changes come back through
                // onFieldChange case 1.
                updateLiveDataRegistration(1, viewModelViewState);


                if (viewModelViewState != null) {
                    // read viewModel.viewState.getValue()
                    ViewModelViewStateGet = viewModelViewState.getValue();
                }
            }
        }
        // 0xd = 0x1 | 0x4 | 0x8. The empty view depends only on barcodeScannerActive, never on viewState.
        if ((dirtyFlags & 0xdL) != 0) {

            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.fragmentScanListEmptyView, androidxDatabindingViewDataBindingSafeUnboxViewModelRemoveModeOnGet);
        }
        // Runs on a viewState, handler or full invalidation. The raw ScanState, which may be null,
        // is passed unchanged to applyStateVisibility for each of the three views.
        if ((dirtyFlags & 0xeL) != 0) {

            app.overview.models.ScanViewBindings.applyStateVisibility(this.fragmentScanListNoResultsTv, ViewModelViewStateGet);
            app.overview.models.ScanViewBindings.applyStateVisibility(this.fragmentScanListPb, ViewModelViewStateGet);
            app.overview.models.ScanViewBindings.applyStateVisibility(this.fragmentScanListRv, ViewModelViewStateGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.barcodeScannerActive
        flag 1 (0x2L): viewModel.viewState
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
