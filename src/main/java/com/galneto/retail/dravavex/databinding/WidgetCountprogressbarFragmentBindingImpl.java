/*
 * Keeps a count-progress layout in step with a CountProgressViewModel. setViewModel stores the
 * model and marks it dirty, and the LiveData returned by its getProgress() is observed as local
 * field 0. Each rebind reads that LiveData's current CountProgressBarWidgetModel. executeBindings
 * turns the model's expected-stock flag into opposite visibilities for a text view and a
 * ScannedProgressBar, turns its text resource id into a string, and hands the whole model to
 * ScannedProgressBarBinder.bindProgress. Dirty bits in mDirtyFlags, guarded by synchronizing on
 * this binding, record what changed between a change notice and the deferred rebind that
 * requestRebind schedules.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WidgetCountprogressbarFragmentBindingImpl extends WidgetCountprogressbarFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no views listed by id, mapBindings finds all three views
        // through their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WidgetCountprogressbarFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array from the inflated tree: slot 0 is the root
        // ConstraintLayout, slot 1 the progress bar and slot 2 the text view, and the private
        // constructor casts them in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WidgetCountprogressbarFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of locally observed fields; only slot 0, the progress LiveData, is
        // ever registered.
        super(bindingComponent, root, 1
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (com.galneto.retail.dravavex.view.ScannedProgressBar) bindings[1]
            );
        this.expectedStockNotAvailableTv.setTag(null);
        this.fragmentCountProgressbarScannedprogressbar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starting from the invalidate-all bit makes the first executeBindings run every branch,
        // so the views get values even before a view model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask that guards every block of executeBindings, so all
                // views are rebound; assigning instead of OR-ing drops earlier bits, which 0x4
                // already covers.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a change notice until executeBindings takes and zeroes the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false and leaves the binding unchanged; a non-null object of the
        // wrong type for id 142 fails the cast.
        boolean variableSet = true;
        // 142 is the id of the viewModel variable
        if (142 == variableId) {
            setViewModel((app.countprogress.CountProgressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.countprogress.CountProgressViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR-ing 0x2 keeps any pending LiveData change; the next pass re-reads getProgress()
            // from the new model and moves the slot-0 observation onto its LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    private boolean onChangeViewModelViewState(androidx.lifecycle.LiveData viewModelViewState, int fieldId) {
        // Only fieldId 0, the id for a whole-value change, marks 0x1; returning true tells the
        // base class a rebind is needed, false requests none.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is ever registered, so any other id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelViewState((androidx.lifecycle.LiveData) object, fieldId);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the bits under the lock means a change arriving during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String expectedStockNotAvailableTvText = null;
        java.lang.String expectedStockAvailableTextString = null;
        int expectedStockAvailableDisclaimerVisibility = 0;
        int expectedStockAvailableVisibility = 0;
        boolean viewModelExpectedStockAvailable = false;
        int viewModelExpectedStockAvailableText = 0;
        boolean viewModelExpectedStockAvailableTextPositive = false;
        androidx.lifecycle.LiveData<app.countprogress.CountProgressBarWidgetModel> viewModelViewState = null;
        app.countprogress.CountProgressBarWidgetModel viewModelViewStateGetValue = null;
        app.countprogress.CountProgressViewModel viewModel = mViewModel;

        // Any of 0x1, 0x2 or 0x4 re-reads the whole chain; with a null view model, null LiveData
        // or null value each read is skipped and the defaults stay false and 0.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getViewState()
                    viewModelViewState = viewModel.getProgress();
                }
                // Registering on every pass makes the observation follow a replaced view model; a
                // null LiveData leaves slot 0 with nothing observed.
                updateLiveDataRegistration(0, viewModelViewState);

                if (viewModelViewState != null) {
                    // read viewModel.getViewState().getValue()
                    viewModelViewStateGetValue = viewModelViewState.getValue();
                }

                if (viewModelViewStateGetValue != null) {
                    // read viewModel.getViewState().getValue().getExpectedStockAvailable()
                    viewModelExpectedStockAvailable = viewModelViewStateGetValue.isExpectedStockAvailable();
                    // read viewModel.getViewState().getValue().getExpectedStockAvailableText()
                    viewModelExpectedStockAvailableText = viewModelViewStateGetValue.getExpectedStockAvailableText();
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelExpectedStockAvailable) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }
                // the disclaimer is shown while the expected stock is not available
                expectedStockAvailableDisclaimerVisibility = ((viewModelExpectedStockAvailable) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // the progress bar is shown while the expected stock is available
                expectedStockAvailableVisibility = ((viewModelExpectedStockAvailable) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read viewModel.getViewState().getValue().getExpectedStockAvailableText() > 0
                viewModelExpectedStockAvailableTextPositive = (viewModelExpectedStockAvailableText) > (0);
                // 0x100 marks the positive-id branch, and it alone gates the getString call below;
                // 0x80 marks the other branch.
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelExpectedStockAvailableTextPositive) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Example: an id of 0 leaves 0x100 unset, so getString is never called with 0 and the
            // text view gets an empty string; a positive id is resolved through the root view's
            // context.
            expectedStockAvailableTextString = getRoot().getContext().getString(viewModelExpectedStockAvailableText);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            expectedStockNotAvailableTvText = ((viewModelExpectedStockAvailableTextPositive) ? (expectedStockAvailableTextString) : (""));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Text, both visibilities and the progress model are written together because all come
            // from the same LiveData value; with no model the disclaimer is VISIBLE with empty
            // text, the bar INVISIBLE, and bindProgress receives null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expectedStockNotAvailableTv, expectedStockNotAvailableTvText);
            this.expectedStockNotAvailableTv.setVisibility(expectedStockAvailableDisclaimerVisibility);
            this.fragmentCountProgressbarScannedprogressbar.setVisibility(expectedStockAvailableVisibility);
            app.countprogress.ScannedProgressBarBinder.bindProgress(this.fragmentCountProgressbarScannedprogressbar, viewModelViewStateGetValue);
        }
    }
    // dirty flags: 0x1 viewModel.viewState, 0x2 viewModel, 0x4 invalidate all,
    // 0x8..0x40 expectedStockAvailable branches, 0x80/0x100 expectedStockAvailableText > 0 branches
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
