/*
 * Implements the status bar binding. It observes the view model's viewState LiveData as local
 * field 0 and, on each rebind, derives loading, chevron and status styling from the current
 * CurrentStatusBarWidgetViewState. Dirty bits 0x1 (LiveData emitted), 0x2 (view model set) and 0x4
 * (full invalidation) are set in mDirtyFlags under a lock. executeBindings consumes them and
 * updates every bound view when any bit is set. The root's click handler is attached only on the
 * full-invalidation pass. When tapped, it reads the model's current input and viewState and passes
 * both to onBarTapped.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.BR;
import com.galneto.retail.dravavex.R;

public class IdentifyCurrentStatusBarFragmentBindingImpl extends IdentifyCurrentStatusBarFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-only views exist here: all four mapped views are bound by expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Text view at slot 3, which receives the disposition name, the text color and an optional
     * trailing chevron.
     */
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView3;
    /**
     * Click listener with source id 1 that calls back into _internalCallbackOnClick on this
     * binding.
     */
    private final android.view.View.OnClickListener mCallback8;

    public IdentifyCurrentStatusBarFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, indices 0 to 3: root, progress bar, status icon and text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IdentifyCurrentStatusBarFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the viewState LiveData, registered under id 0.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.articleLoadingPb.setTag(null);
        this.itemStatusIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first executeBindings, which runs with 0x4 set,
        // can attach it to the root.
        mCallback8 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones flags; 0x4 is the only bit that also attaches
                // the click handler.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 142 is the only variable this layout accepts; other ids return false.
        boolean variableSet = true;
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.identify.widgets.currentstatusbar.CurrentStatusBarWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galneto.retail.dravavex.identify.widgets.currentstatusbar.CurrentStatusBarWidgetViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // The OR keeps a pending emission or invalidation bit.
            mDirtyFlags |= 0x2L;
        }
        // Schedules a rebind that subscribes to the new model's viewState. The click listener is
        // not reattached, because it reads this.viewModel at tap time.
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the viewState LiveData is registered, under local id 0.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewState((androidx.lifecycle.LiveData<com.galneto.retail.dravavex.identify.widgets.currentstatusbar.model.CurrentStatusBarWidgetViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewState(androidx.lifecycle.LiveData<com.galneto.retail.dravavex.identify.widgets.currentstatusbar.model.CurrentStatusBarWidgetViewState> ViewModelViewState, int fieldId) {
        // Only BR._all marks the state dirty; returning true asks the base class to rebind.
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
            // Taking and clearing the flags under the lock keeps bits set during the update for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.galneto.retail.dravavex.identify.widgets.currentstatusbar.model.CurrentStatusBarWidgetViewState> viewModelViewState = null;
        com.galneto.retail.dravavex.identify.widgets.currentstatusbar.CurrentStatusBarWidgetViewModel viewModel = this.viewModel;
        boolean viewModelViewStateViewChevronVisible = false;
        android.graphics.drawable.Drawable androidxAppcompatWidgetDrawableDrawableCompatGetViewModelViewStateViewChevronVisibleViewVisibleViewChevronViewModelViewStateViewChevronVisible = null;
        int viewModelViewStateViewVisibilityViewIsLoading = 0;
        boolean viewModelViewStateViewIsLoading = false;
        int viewModelViewStateViewVisibilityViewIsLoadingViewVisibleViewGone = 0;
        com.galneto.retail.dravavex.identify.widgets.currentstatusbar.model.CurrentStatusBarWidgetViewState value = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null model leaves value null, so the chevron flag and the loading flag both
                // stay false.
                if (viewModel != null) {
                    // read viewModel.viewState
                    viewModelViewState = viewModel.getViewState();
                }
                // Follows the current model's LiveData, or stops observing when it is null.
                updateLiveDataRegistration(0, viewModelViewState);


                if (viewModelViewState != null) {
                    // read viewModel.viewState.getValue()
                    value = viewModelViewState.getValue();
                }


                // A null value keeps the chevron flag false, so the end drawable becomes null.
                if (value != null) {
                    // read viewModel.viewState.getValue().getChevronVisible()
                    viewModelViewStateViewChevronVisible = value.getChevronVisible();
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelViewStateViewChevronVisible) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read viewModel.viewState instanceof com.galneto.retail.dravavex.identify.widgets.currentstatusbar.model.CurrentStatusBarWidgetViewState.Loading
                viewModelViewStateViewIsLoading = value instanceof com.galneto.retail.dravavex.identify.widgets.currentstatusbar.model.CurrentStatusBarWidgetViewState.Loading;
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelViewStateViewIsLoading) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read viewModel.viewState.getChevronVisible() ? @drawable/chevron : @null
                androidxAppcompatWidgetDrawableDrawableCompatGetViewModelViewStateViewChevronVisibleViewVisibleViewChevronViewModelViewStateViewChevronVisible = ((viewModelViewStateViewChevronVisible) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.chevron)) : (null));
                // read viewModel.viewState instanceof com.galneto.retail.dravavex.identify.widgets.currentstatusbar.model.CurrentStatusBarWidgetViewState.Loading ? View.GONE : View.VISIBLE
                viewModelViewStateViewVisibilityViewIsLoadingViewVisibleViewGone = ((viewModelViewStateViewIsLoading) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.viewState instanceof com.galneto.retail.dravavex.identify.widgets.currentstatusbar.model.CurrentStatusBarWidgetViewState.Loading ? View.VISIBLE : View.GONE
                viewModelViewStateViewVisibilityViewIsLoading = ((viewModelViewStateViewIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: a Loading state makes the progress bar VISIBLE and the icon GONE; any other
        // state, or null, does the reverse. The chevron is loaded from R.drawable.chevron with the
        // text view's context only when getChevronVisible is true; otherwise setDrawableEnd
        // receives null.
        if ((dirtyFlags & 0x7L) != 0) {

            this.articleLoadingPb.setVisibility(viewModelViewStateViewVisibilityViewIsLoading);
            this.itemStatusIcon.setVisibility(viewModelViewStateViewVisibilityViewIsLoadingViewVisibleViewGone);
            // The color, background and text adapters receive value directly and can be handed
            // null.
            com.galneto.retail.dravavex.identify.widgets.currentstatusbar.CurrentStatusBarWidgetBindingAdapter.statusIconColor(this.itemStatusIcon, value);
            com.galneto.retail.dravavex.identify.widgets.currentstatusbar.CurrentStatusBarWidgetBindingAdapter.statusBackground(this.mboundView0, value);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.mboundView3, androidxAppcompatWidgetDrawableDrawableCompatGetViewModelViewStateViewChevronVisibleViewVisibleViewChevronViewModelViewStateViewChevronVisible);
            com.galneto.retail.dravavex.identify.widgets.currentstatusbar.CurrentStatusBarWidgetBindingAdapter.statusDispositionName(this.mboundView3, value);
            com.galneto.retail.dravavex.identify.widgets.currentstatusbar.CurrentStatusBarWidgetBindingAdapter.statusTextColor(this.mboundView3, value);
        }
        // Only bit 0x4, set by invalidateAll, reaches this; emissions and setViewModel leave the
        // listener in place.
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener goes on the root layout, so a tap anywhere on the bar reaches
            // mCallback8.
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView0, mCallback8);
        }
    }

    // Forwards a tap on the bar to the view model with the current input and view state
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        com.galneto.retail.dravavex.identify.widgets.currentstatusbar.CurrentStatusBarWidgetViewModel viewModel = this.viewModel;
        // sourceId is not checked, since mCallback8 is the only callback. The call is skipped when
        // the model, its input LiveData or its viewState LiveData is null; the input value and the
        // viewState value may still be null and are passed on as they are.
        if (viewModel != null) {
            androidx.lifecycle.LiveData viewModelInput = viewModel.getInput();
            if (viewModelInput != null) {
                com.galneto.retail.dravavex.identify.widgets.currentstatusbar.model.CurrentStatusBarInput inputValue = (com.galneto.retail.dravavex.identify.widgets.currentstatusbar.model.CurrentStatusBarInput) viewModelInput.getValue();
                androidx.lifecycle.LiveData<com.galneto.retail.dravavex.identify.widgets.currentstatusbar.model.CurrentStatusBarWidgetViewState> viewModelViewState = viewModel.getViewState();
                if (viewModelViewState != null) {
                    viewModel.onBarTapped(inputValue, viewModelViewState.getValue());
                }
            }
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
