/*
 * Implements the disposition binding. It maps the layout's thirteen views into an array and keeps
 * the view model's viewState LiveData observed as local field 0. It turns the current
 * DispositionResult into view visibility and text. mDirtyFlags is the shared state: bit 0x1 means
 * the LiveData emitted, 0x2 that a view model was set, and 0x4 a full invalidation. Setters and
 * the change callback set these bits under a lock and request a rebind. executeBindings then takes
 * and clears the flags and, if any of the three bits is set, re-reads the state and updates every
 * bound view in one pass.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.BR;
import com.galneto.retail.dravavex.R;

public class IdentifyCurrentDispositionFragmentBindingImpl extends IdentifyCurrentDispositionFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression get fixed slots 7 to 12 in the bindings
        // array; slots 0 to 6 hold the views with expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.article_status_header, 7);
        sViewsWithIds.put(R.id.offline_text_tv, 8);
        sViewsWithIds.put(R.id.disposition_title, 9);
        sViewsWithIds.put(R.id.date_title, 10);
        sViewsWithIds.put(R.id.location_title, 11);
        sViewsWithIds.put(R.id.bottom_spacer, 12);
    }
    /**
     * Root LinearLayout at slot 0; its visibility is bound, so it is kept here instead of in a
     * public field.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IdentifyCurrentDispositionFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, one slot per mapped view, indices 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private IdentifyCurrentDispositionFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observed LiveData, registered under id 0 in
        // executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[7]
            , (android.view.View) bindings[12]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[10]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[9]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[11]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[8]
            );
        // Clears the tag on each expression-bound view once it has been found during mapping.
        this.articleLoadingPb.setTag(null);
        this.articleStatusDetailsCl.setTag(null);
        this.dateValue.setTag(null);
        this.dispositionValue.setTag(null);
        this.locationValue.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.offlineCl.setTag(null);
        // Tags the root with this binding so that a later bind on the same view can find it.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any earlier bits are replaced; 0x4 alone
                // still passes the 0x7 test in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 142 belongs to this layout; any other id leaves the binding untouched
        // and returns false so the caller can tell.
        boolean variableSet = true;
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.identify.widgets.currentdisposition.CurrentDispositionWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galneto.retail.dravavex.identify.widgets.currentdisposition.CurrentDispositionWidgetViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending 0x1 or 0x4 from being lost.
            mDirtyFlags |= 0x2L;
        }
        // Notifies callbacks registered on this binding that property 142 changed. The new model's
        // viewState is subscribed during the rebind that follows, not here.
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the viewState LiveData, is registered; other ids return false so no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewState((androidx.lifecycle.LiveData<dravavex.disposition.DispositionResult>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewState(androidx.lifecycle.LiveData<dravavex.disposition.DispositionResult> ViewModelViewState, int fieldId) {
        // Only the all-properties id marks the state dirty; returning true asks the base class to
        // schedule executeBindings.
        if (fieldId == BR._all) {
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
            // Copying and clearing under the lock means a change that arrives while views are
            // updating sets bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<dravavex.disposition.DispositionResult> viewModelViewState = null;
        dravavex.disposition.DispositionResult value = null;
        com.galneto.retail.dravavex.identify.widgets.currentdisposition.CurrentDispositionWidgetViewModel viewModel = this.viewModel;
        boolean viewModelViewStateViewIsLoading = false;
        boolean viewModelViewStateViewIsDeviceOffline = false;
        boolean viewModelViewStateViewIsSuccess = false;
        boolean viewModelViewStateViewIsNoResults = false;
        int viewModelViewStateViewVisibilityViewIsLoadingViewVisibleViewGone = 0;
        int viewModelViewStateViewIsDeviceOfflineViewVisibleViewGone = 0;
        int viewModelViewStateViewIsSuccessViewVisibleViewGone = 0;
        int viewModelViewStateViewIsNoResultsViewGoneViewVisible = 0;

        // The mask 0x7 covers all three trigger bits, so an emission, a model change or an
        // invalidation each re-reads the whole state.
        if ((dirtyFlags & 0x7L) != 0) {



                // With no view model, both the LiveData and its value stay null, so every
                // instanceof test below is false.
                if (viewModel != null) {
                    // read viewModel.viewState
                    viewModelViewState = viewModel.getViewState();
                }
                // Moves observation to the current model's LiveData, or drops it when that is
                // null, so slot 0 always tracks the model set now.
                updateLiveDataRegistration(0, viewModelViewState);


                // LiveData.getValue is null before the first value is set, and a null value fails
                // each instanceof check that follows.
                if (viewModelViewState != null) {
                    // read viewModel.viewState.getValue()
                    value = viewModelViewState.getValue();
                }


                // read viewModel.viewState instanceof com.galneto.retail.dravavex.identify.widgets.currentdisposition.model.CurrentDispositionWidgetViewState.Loading
                viewModelViewStateViewIsLoading = value instanceof dravavex.disposition.DispositionResult.Failed;
                // read viewModel.viewState instanceof com.galneto.retail.dravavex.identify.widgets.currentdisposition.model.CurrentDispositionWidgetViewState.DeviceOffline
                viewModelViewStateViewIsDeviceOffline = value instanceof dravavex.disposition.DispositionResult.Idle;
                // read viewModel.viewState instanceof com.galneto.retail.dravavex.identify.widgets.currentdisposition.model.CurrentDispositionWidgetViewState.Success
                viewModelViewStateViewIsSuccess = value instanceof dravavex.disposition.DispositionResult.Success;
                // read viewModel.viewState instanceof com.galneto.retail.dravavex.identify.widgets.currentdisposition.model.CurrentDispositionWidgetViewState.NoResults
                viewModelViewStateViewIsNoResults = value instanceof dravavex.disposition.DispositionResult.Empty;
            // These branches only change the local copy of the flags; the values written to views
            // come from the conditional expressions after this block.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelViewStateViewIsLoading) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
                    if((dirtyFlags & 0x7L) != 0) {
                        if(viewModelViewStateViewIsDeviceOffline) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }
                    if((dirtyFlags & 0x7L) != 0) {
                        if(viewModelViewStateViewIsSuccess) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                    if((dirtyFlags & 0x7L) != 0) {
                        if(viewModelViewStateViewIsNoResults) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
            }

                // read viewModel.viewState instanceof com.galneto.retail.dravavex.identify.widgets.currentdisposition.model.CurrentDispositionWidgetViewState.Loading ? View.VISIBLE : View.GONE
                viewModelViewStateViewVisibilityViewIsLoadingViewVisibleViewGone = ((viewModelViewStateViewIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.viewState instanceof com.galneto.retail.dravavex.identify.widgets.currentdisposition.model.CurrentDispositionWidgetViewState.DeviceOffline ? View.VISIBLE : View.GONE
                viewModelViewStateViewIsDeviceOfflineViewVisibleViewGone = ((viewModelViewStateViewIsDeviceOffline) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.viewState instanceof com.galneto.retail.dravavex.identify.widgets.currentdisposition.model.CurrentDispositionWidgetViewState.Success ? View.VISIBLE : View.GONE
                viewModelViewStateViewIsSuccessViewVisibleViewGone = ((viewModelViewStateViewIsSuccess) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.viewState instanceof com.galneto.retail.dravavex.identify.widgets.currentdisposition.model.CurrentDispositionWidgetViewState.NoResults ? View.GONE : View.VISIBLE
                viewModelViewStateViewIsNoResultsViewGoneViewVisible = ((viewModelViewStateViewIsNoResults) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: for a DispositionResult.Success value, only the success flag is true, so
        // articleStatusDetailsCl and the root are VISIBLE, and the progress bar and offlineCl are
        // GONE.
        if ((dirtyFlags & 0x7L) != 0) {

            this.articleLoadingPb.setVisibility(viewModelViewStateViewVisibilityViewIsLoadingViewVisibleViewGone);
            this.articleStatusDetailsCl.setVisibility(viewModelViewStateViewIsSuccessViewVisibleViewGone);
            // The three text adapters receive value itself, which is null when there is no model
            // or no value yet.
            com.galneto.retail.dravavex.identify.widgets.currentdisposition.CurrentDispositionWidgetBindingAdapter.statusDate(this.dateValue, value);
            com.galneto.retail.dravavex.identify.widgets.currentdisposition.CurrentDispositionWidgetBindingAdapter.statusDisposition(this.dispositionValue, value);
            com.galneto.retail.dravavex.identify.widgets.currentdisposition.CurrentDispositionWidgetBindingAdapter.statusLocation(this.locationValue, value);
            // A DispositionResult.Empty value hides the whole root layout; any other value,
            // including null, shows it.
            this.mboundView0.setVisibility(viewModelViewStateViewIsNoResultsViewGoneViewVisible);
            this.offlineCl.setVisibility(viewModelViewStateViewIsDeviceOfflineViewVisibleViewGone);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll overwrites it with 0x4 before the
     * first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
