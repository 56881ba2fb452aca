/*
 * Binds the option-list overlay layout to an OverlayWidgetViewModel by observing four of its
 * LiveData values in local slots 0 to 3: the difference-list options, the overlay text, the
 * overlay config and the overlay change event. Each observation sets its own dirty bit.
 * executeBindings then reads and pushes to the views only the groups whose bits are set, through
 * static adapters on OverlayWidgetBindingAdapter. A click on the details view comes back through
 * mCallback1 and _internalCallbackOnClick to the current view model's overlayDetailsTapped.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.widget.differencelist.optionlist.overlay.OverlayWidgetViewModel;

public class WidgetDifferencelistOptionlistOverlayFragmentBindingImpl extends WidgetDifferencelistOptionlistOverlayFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no views listed by id, mapBindings locates all three views by binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    public WidgetDifferencelistOptionlistOverlayFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 1 becomes the overlay text view and slot 2 the details view, as the cast order in
        // the private constructor shows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WidgetDifferencelistOptionlistOverlayFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields match the four LiveData slots that executeBindings registers and
        // onFieldChange routes.
        super(bindingComponent, root, 4
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            );
        this.differenceListOptionOverlayDetails.setTag(null);
        this.differenceListOptionOverlayText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // mCallback1 is assigned before this call, and the 0x20 bit set here is the only bit that
        // makes executeBindings attach it to the details view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 falls inside every mask in executeBindings (0x3f, 0x39, 0x32, 0x34, 0x31
                // and 0x20), so a full invalidation rebinds all views and the click listener.
                mDirtyFlags = 0x20L;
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
        // Any other id returns false and leaves the binding unchanged.
        boolean variableSet = true;
        // 142 is the id of the viewModel variable
        if (142 == variableId) {
            setViewModel((OverlayWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OverlayWidgetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every group mask except the listener one, so the next pass re-reads all
            // four LiveData from the new model and moves each registration; the listener needs no
            // rebinding because it reads mViewModel at click time.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    private boolean onChangeViewModelDifferenceListOptions(androidx.lifecycle.MediatorLiveData viewModelDifferenceListOptions, int fieldId) {
        // A whole-value change (fieldId 0) of the options LiveData sets 0x1; other field ids
        // return false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelOverlayChangeEvent(androidx.lifecycle.MediatorLiveData viewModelOverlayChangeEvent, int fieldId) {
        // Same rule for the overlay change event, with bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelOverlayConfig(androidx.lifecycle.LiveData viewModelOverlayConfig, int fieldId) {
        // Same rule for the overlay config, with bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelOverlayText(androidx.lifecycle.LiveData viewModelOverlayText, int fieldId) {
        // Same rule for the overlay text, with bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These slot numbers must match the first argument of each updateLiveDataRegistration call
        // in executeBindings, or a change would set the wrong dirty bit.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDifferenceListOptions((androidx.lifecycle.MediatorLiveData) object, fieldId);
            case 1:
                return onChangeViewModelOverlayText((androidx.lifecycle.LiveData) object, fieldId);
            case 2:
                return onChangeViewModelOverlayConfig((androidx.lifecycle.LiveData) object, fieldId);
            case 3:
                return onChangeViewModelOverlayChangeEvent((androidx.lifecycle.MediatorLiveData) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits under the lock lets a change that arrives during this
            // pass mark itself again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData differenceListOptions = null;
        java.util.List differenceListOptionsGetValue = null;
        com.galneto.retail.dravavex.widget.differencelist.optionlist.overlay.OverlayResourceConfig overlayChangeEventGetValue = null;
        androidx.lifecycle.LiveData<com.galneto.retail.dravavex.widget.differencelist.optionlist.overlay.OverlayResourceConfig> overlayConfig = null;
        androidx.lifecycle.LiveData overlayChangeEvent = null;
        androidx.lifecycle.LiveData<java.lang.Integer> overlayText = null;
        com.galneto.retail.dravavex.widget.differencelist.optionlist.overlay.OverlayResourceConfig overlayConfigGetValue = null;
        com.galneto.retail.dravavex.widget.differencelist.optionlist.overlay.OverlayWidgetViewModel viewModel = mViewModel;
        java.lang.Integer overlayTextGetValue = null;

        // 0x3f is the union of all six bits; the inner masks then split the work by which LiveData
        // each view depends on.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x39 covers options (0x1), change event (0x8), view model (0x10) and full
            // invalidation (0x20); both values are read together because showOverlayDetails needs
            // both. Example: a change event alone gives 0x8, so this block runs while the text and
            // config blocks are skipped.
            if ((dirtyFlags & 0x39L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDifferenceListOptions()
                        differenceListOptions = viewModel.getDifferenceListOptions();
                        // read viewModel.getOverlayChangeEvent()
                        overlayChangeEvent = viewModel.getOverlayChangeEvent();
                    }

                    // Registering on every pass keeps each observation on the current view model's
                    // LiveData; with no view model both slots are left unobserved and both values
                    // stay null.
                    updateLiveDataRegistration(0, differenceListOptions);
                    updateLiveDataRegistration(3, overlayChangeEvent);


                    if (differenceListOptions != null) {
                        // read viewModel.getDifferenceListOptions().getValue()
                        differenceListOptionsGetValue = (java.util.List) differenceListOptions.getValue();
                    }
                    if (overlayChangeEvent != null) {
                        // read viewModel.getOverlayChangeEvent().getValue()
                        overlayChangeEventGetValue = (com.galneto.retail.dravavex.widget.differencelist.optionlist.overlay.OverlayResourceConfig) overlayChangeEvent.getValue();
                    }
            }
            // 0x32 covers overlay text, view model and full invalidation.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getOverlayText()
                        overlayText = viewModel.getOverlayText();
                    }

                    updateLiveDataRegistration(1, overlayText);


                    if (overlayText != null) {
                        // read viewModel.getOverlayText().getValue()
                        overlayTextGetValue = overlayText.getValue();
                    }
            }
            // 0x34 covers overlay config, view model and full invalidation; the config value feeds
            // three adapters below.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getOverlayConfig()
                        overlayConfig = viewModel.getOverlayConfig();
                    }

                    updateLiveDataRegistration(2, overlayConfig);


                    if (overlayConfig != null) {
                        // read viewModel.getOverlayConfig().getValue()
                        overlayConfigGetValue = overlayConfig.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Attached only on full invalidation, since the listener object never changes.
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.differenceListOptionOverlayDetails, mCallback1);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // All three config adapters receive the same value, null when there is no view model
            // or no value yet.
            com.galneto.retail.dravavex.widget.differencelist.optionlist.overlay.OverlayWidgetBindingAdapter.overlayDetailsClickable(this.differenceListOptionOverlayDetails, overlayConfigGetValue);
            com.galneto.retail.dravavex.widget.differencelist.optionlist.overlay.OverlayWidgetBindingAdapter.overlayDetailsText(this.differenceListOptionOverlayDetails, overlayConfigGetValue);
            com.galneto.retail.dravavex.widget.differencelist.optionlist.overlay.OverlayWidgetBindingAdapter.overlayDetailsTextColor(this.differenceListOptionOverlayDetails, overlayConfigGetValue);
        }
        if ((dirtyFlags & 0x39L) != 0) {
            com.galneto.retail.dravavex.widget.differencelist.optionlist.overlay.OverlayWidgetBindingAdapter.showOverlayDetails(this.differenceListOptionOverlayDetails, overlayChangeEventGetValue, differenceListOptionsGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            com.galneto.retail.dravavex.widget.differencelist.optionlist.overlay.OverlayWidgetBindingAdapter.overlayText(this.differenceListOptionOverlayText, overlayTextGetValue);
        }
        // 0x31 leaves out the change event because this adapter takes only the options list, so a
        // change-event-only pass does not call it even though the list was read.
        if ((dirtyFlags & 0x31L) != 0) {
            com.galneto.retail.dravavex.widget.differencelist.optionlist.overlay.OverlayWidgetBindingAdapter.showOverlayTextWhenEmpty(this.differenceListOptionOverlayText, differenceListOptionsGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The view model is read at click time, so a later setViewModel takes effect without
        // rebinding; with none set the tap is ignored, and sourceId is not checked because
        // mCallback1 is the only callback.
        com.galneto.retail.dravavex.widget.differencelist.optionlist.overlay.OverlayWidgetViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.overlayDetailsTapped();
        }
    }

    // dirty flags: 0x1 viewModel.differenceListOptions, 0x2 viewModel.overlayText,
    // 0x4 viewModel.overlayConfig, 0x8 viewModel.overlayChangeEvent, 0x10 viewModel, 0x20 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
