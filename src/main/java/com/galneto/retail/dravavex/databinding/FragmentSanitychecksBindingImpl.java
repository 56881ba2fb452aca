/*
 * Binds a loading screen to a SanityChecksViewModel: one text view shows the model's
 * loadingMessage, the progress bar is set to GONE when viewState holds a Failed value, and the
 * root layout is set to GONE when it holds a Done value. Setters and LiveData change callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later reads and clears those
 * bits and updates only the views whose inputs changed. Both LiveData fields are observed through
 * local field slots 0 and 1, which onFieldChange maps back to dirty bits.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentSanitychecksBindingImpl extends FragmentSanitychecksBinding  {

    /**
     * Both tables are null: mapBindings gets no included layouts and no extra views to look up by
     * id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Collects the three bound views into an array and hands it to the private constructor: index
     * 0 is the root layout, 1 the progress bar and 2 the info text.
     */
    public FragmentSanitychecksBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 is the count of observed local fields and matches LiveData slots 0 and 1 used in
     * executeBindings. bindings[2] and bindings[1] become the base class's text view and progress
     * bar fields.
     */
    private FragmentSanitychecksBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            );
        // Clearing each tag removes the marker the layout used so that mapBindings could find the
        // view.
        this.fragmentSanitychecksInfotv.setTag(null);
        this.fragmentSanitychecksProgressbar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view to this binding so the binding can be found from the view later.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x8 alone and schedules the first pass. 0x8
        // falls inside both the 0xd and 0xe masks, so that pass reads every input.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing drops any pending bits. No update is lost, because 0x8
        // alone already makes executeBindings refresh every view.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a change. The lock pairs with
            // the one in executeBindings that clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 142 is accepted; any other id returns false and changes nothing. A
        // value of another type fails the cast with ClassCastException.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.mainmenu.sanitychecks.SanityChecksViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.mainmenu.sanitychecks.SanityChecksViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks, so the next pass re-reads viewState and loadingMessage
            // from the new model and moves both LiveData registrations to it. With a null model
            // both reads give null, so the text is set to null and both views become VISIBLE.
            mDirtyFlags |= 0x4L;
        }
        // Uses the same id 142 that setVariable accepts, and notifies before the rebind is
        // requested.
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slots passed to updateLiveDataRegistration: 0 for viewState and
        // 1 for loadingMessage. Returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewState((androidx.lifecycle.LiveData<com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState>) object, fieldId);
            case 1 :
                return onChangeViewModelLoadingMessage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewState(androidx.lifecycle.LiveData<com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState> ViewModelViewState, int fieldId) {
        // Only field id 0 marks bit 0x1; any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingMessage(androidx.lifecycle.LiveData<java.lang.String> ViewModelLoadingMessage, int fieldId) {
        // As for viewState, only field id 0 counts, and here it marks bit 0x2.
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
        // Copies and clears the flags in one locked step. A change that arrives during the pass
        // then sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            androidx.lifecycle.LiveData<com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState> viewModelViewState = null;
            com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState viewModelViewStateGetValue = null;
            androidx.lifecycle.LiveData<java.lang.String> viewModelLoadingMessage = null;
            java.lang.String viewModelLoadingMessageGetValue = null;
            int viewModelViewStateIsDoneViewGONEViewVISIBLE = 0;
            int viewModelViewStateIsFailedViewGONEViewVISIBLE = 0;
            com.galneto.retail.dravavex.mainmenu.sanitychecks.SanityChecksViewModel viewModel = this.viewModel;
            boolean viewModelViewStateIsFailed = false;
            boolean viewModelViewStateIsDone = false;

        // 0xf covers bits 0x1 through 0x8; if none of them is set there is nothing to compute.
        if ((dirtyFlags & 0xfL) != 0) {



                // 0xd means a viewState change, a new model or a full refresh. For example, a
                // viewState change alone sets 0x1, which passes this test (0x1 & 0xd = 0x1) but
                // fails the 0xe test below. So only the two visibilities are recomputed and the
                // text is left as it is.
                if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.viewState
                        viewModelViewState = viewModel.getViewState();
                    }
                    // Registering on every pass keeps slot 0 tied to the current model's LiveData;
                    // a null LiveData clears the slot's observer.
                    updateLiveDataRegistration(0, viewModelViewState);


                    if (viewModelViewState != null) {
                        // read viewModel.viewState.getValue()
                        viewModelViewStateGetValue = viewModelViewState.getValue();
                    }

                    // instanceof is false for null, so a missing model, LiveData or value counts
                    // as neither Failed nor Done and leaves both views VISIBLE.
                    viewModelViewStateIsFailed = (viewModelViewStateGetValue) instanceof com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState.Failed;
                    viewModelViewStateIsDone = (viewModelViewStateGetValue) instanceof com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState.Done;
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelViewStateIsFailed) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelViewStateIsDone) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    // read viewModel.viewState.getValue() instanceof com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState.Failed ? View.GONE : View.VISIBLE
                    viewModelViewStateIsFailedViewGONEViewVISIBLE = ((viewModelViewStateIsFailed) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.viewState.getValue() instanceof com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState.Done ? View.GONE : View.VISIBLE
                    viewModelViewStateIsDoneViewGONEViewVISIBLE = ((viewModelViewStateIsDone) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }

                // 0xe means a loadingMessage change, a new model or a full refresh.
                if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingMessage
                        viewModelLoadingMessage = viewModel.getLoadingMessage();
                    }
                    // Slot 1 follows the same registration rule as slot 0.
                    updateLiveDataRegistration(1, viewModelLoadingMessage);


                    if (viewModelLoadingMessage != null) {
                        // read viewModel.loadingMessage.getValue()
                        viewModelLoadingMessageGetValue = viewModelLoadingMessage.getValue();
                    }
                }
        }
        // The text is written only when its inputs are dirty. When this test fails,
        // viewModelLoadingMessageGetValue is still its null default and is not applied.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentSanitychecksInfotv, viewModelLoadingMessageGetValue);
        }
        // Failed hides the progress bar and Done hides the whole root layout; otherwise each view
        // is VISIBLE. For example, a Done value leaves the progress bar VISIBLE and sets the root
        // to GONE.
        if ((dirtyFlags & 0xdL) != 0) {

            this.fragmentSanitychecksProgressbar.setVisibility(viewModelViewStateIsFailedViewGONEViewVISIBLE);
            this.mboundView0.setVisibility(viewModelViewStateIsDoneViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.viewState
        flag 1 (0x2L): viewModel.loadingMessage
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.viewState.getValue() instanceof com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState.Done ? View.GONE : View.VISIBLE
        flag 5 (0x20L): viewModel.viewState.getValue() instanceof com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState.Done ? View.GONE : View.VISIBLE
        flag 6 (0x40L): viewModel.viewState.getValue() instanceof com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState.Failed ? View.GONE : View.VISIBLE
        flag 7 (0x80L): viewModel.viewState.getValue() instanceof com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState.Failed ? View.GONE : View.VISIBLE
    flag mapping end*/
}
