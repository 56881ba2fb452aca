/*
 * Binds a current-status details layout to a CurrentStatusDetailsWidgetViewModel. It observes the
 * model's view-state LiveData and passes each state to CurrentStatusDetailsWidgetBindingAdapter
 * for eight views. setViewModel and LiveData change notices only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object lock and
 * pushes the current state value to the views. LiveData registration slot 0 links the two paths:
 * executeBindings registers the view-state LiveData there, and onFieldChange receives that
 * LiveData's change notices.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

public class IdentifyCurrentStatusDetailsFragmentBindingImpl extends IdentifyCurrentStatusDetailsFragmentBinding  {

    /**
     * No included layouts, so the bindings array holds only views of this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no bound expression are found by id and given the fixed slots 8
        // to 10 of the 11-slot bindings array that mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.article_status_header, 8);
        sViewsWithIds.put(R.id.description_title, 9);
        sViewsWithIds.put(R.id.bottom_spacer, 10);
    }
    private final android.widget.LinearLayout mboundView0;

    public IdentifyCurrentStatusDetailsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root tree once and returns 11 slots, indices 0 to 10; the private
        // constructor then casts each slot to the view type its position expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private IdentifyCurrentStatusDetailsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of local observable fields, matching the single LiveData that
        // executeBindings registers in slot 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[8]
            , (android.view.View) bindings[10]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[6]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[7]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[9]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            );
        // Clearing each bound view's tag removes the marker that mapBindings used to locate it,
        // leaving the tag free for other uses.
        this.articleStatusDetailsCl.setTag(null);
        this.dateTitle.setTag(null);
        this.dateValue.setTag(null);
        this.descriptionValue.setTag(null);
        this.infoCl.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusBar.setTag(null);
        this.textTv.setTag(null);
        setRootTag(root);
        // Sets the rebind-all bit and schedules the first pass, so every adapter runs once even
        // before any view model is set, receiving a null state in that case.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment rather than an OR: the rebind-all bit makes executeBindings
                // redo everything, so earlier bits need not be kept.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the all-ones starting value the field holds
        // before the constructor calls invalidateAll.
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
        // 142 is the only variable id accepted here; any other id returns false and leaves the
        // binding unchanged.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.identify.widgets.currentstatus.CurrentStatusDetailsWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.identify.widgets.currentstatus.CurrentStatusDetailsWidgetViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Marks the model as changed, so the next executeBindings calls getViewState on the
            // new model and moves the LiveData registration to it.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners under the same id 142 that setVariable matches.
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other id returns false, which tells the base
        // class no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewState((androidx.lifecycle.LiveData<com.galneto.retail.dravavex.identify.widgets.currentstatus.model.CurrentStatusDetailsWidgetViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewState(androidx.lifecycle.LiveData<com.galneto.retail.dravavex.identify.widgets.currentstatus.model.CurrentStatusDetailsWidgetViewState> ViewState, int fieldId) {
        // LiveData change notices arrive with fieldId 0; returning true makes the base class
        // schedule a rebind, which then sees the 0x1 bit.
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
            // Taking and zeroing the flags under the lock means a change made while views are
            // being updated sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.galneto.retail.dravavex.identify.widgets.currentstatus.model.CurrentStatusDetailsWidgetViewState> viewModelViewState = null;
        com.galneto.retail.dravavex.identify.widgets.currentstatus.model.CurrentStatusDetailsWidgetViewState viewModelViewStateGetValue = null;
        com.galneto.retail.dravavex.identify.widgets.currentstatus.CurrentStatusDetailsWidgetViewModel viewModel = this.viewModel;

        // 0x7 covers all three bits, so any kind of change re-reads the whole chain of view model,
        // LiveData and value.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.viewState
                    viewModelViewState = viewModel.getViewState();
                }
                // Registers an observer on the current LiveData in slot 0, replacing any held for
                // an earlier model; with a null model null is passed and the slot observes
                // nothing.
                updateLiveDataRegistration(0, viewModelViewState);

                // If the model or its LiveData is null, or the LiveData holds no value yet,
                // viewModelViewStateGetValue stays null and every adapter below receives null.
                if (viewModelViewState != null) {
                    // read viewModel.viewState.getValue()
                    viewModelViewStateGetValue = viewModelViewState.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // dateValue is handled by two adapters, currentStatusDate and showCurrentStatusDate,
            // both fed the same state object.
            com.galneto.retail.dravavex.identify.widgets.currentstatus.CurrentStatusDetailsWidgetBindingAdapter.showCurrentStatusDetails(this.articleStatusDetailsCl, viewModelViewStateGetValue);
            com.galneto.retail.dravavex.identify.widgets.currentstatus.CurrentStatusDetailsWidgetBindingAdapter.showCurrentStatusDate(this.dateTitle, viewModelViewStateGetValue);
            com.galneto.retail.dravavex.identify.widgets.currentstatus.CurrentStatusDetailsWidgetBindingAdapter.currentStatusDate(this.dateValue, viewModelViewStateGetValue);
            com.galneto.retail.dravavex.identify.widgets.currentstatus.CurrentStatusDetailsWidgetBindingAdapter.showCurrentStatusDate(this.dateValue, viewModelViewStateGetValue);
            com.galneto.retail.dravavex.identify.widgets.currentstatus.CurrentStatusDetailsWidgetBindingAdapter.currentStatusDescription(this.descriptionValue, viewModelViewStateGetValue);
            com.galneto.retail.dravavex.identify.widgets.currentstatus.CurrentStatusDetailsWidgetBindingAdapter.showAdditionalInfoContainer(this.infoCl, viewModelViewStateGetValue);
            com.galneto.retail.dravavex.identify.widgets.currentstatus.CurrentStatusDetailsWidgetBindingAdapter.showStatusBar(this.statusBar, viewModelViewStateGetValue);
            com.galneto.retail.dravavex.identify.widgets.currentstatus.CurrentStatusDetailsWidgetBindingAdapter.statusAdditionalInfoText(this.textTv, viewModelViewStateGetValue);
        }
    }
    // dirty flag bits: 0x1 viewState, 0x2 viewModel, 0x4 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
