/*
 * Concrete binding for the select-filter-option screen that keeps its views in step with a bitmask
 * of dirty flags. Setters and LiveData change callbacks only OR a bit into mDirtyFlags and ask for
 * a rebind. executeBindings later takes and clears the mask under the lock and updates just the
 * views whose bits are set. The view model's isConfirmButtonEnabled() LiveData is observed in two
 * registration slots: slot 0 drives startButtonTv and slot 1 drives confirmButton, while groupName
 * feeds subtitleTv.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.generated.callback.OnClickListener;
import com.galneto.retail.dravavex.solvotra2.selectfilteroption.SelectFilterOptionViewModel;
import com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class Solvotra2SelectFilterOptionFragmentBindingImpl extends Solvotra2SelectFilterOptionFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without a binding expression are found by id: title_tv goes to slot 4 and
        // subtitle_divider to slot 5 of the six-entry bindings array.
        sViewsWithIds.put(R.id.title_tv, 4);
        sViewsWithIds.put(R.id.subtitle_divider, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback2;

    public Solvotra2SelectFilterOptionFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots: 0 is the root, 1 subtitleTv, 2 confirmButton, 3
        // startButtonTv, and 4 and 5 come from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private Solvotra2SelectFilterOptionFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData registration slots, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[2]
            , (TypeFacedTextView) bindings[3]
            , (View) bindings[5]
            , (TypeFacedTextView) bindings[1]
            , (TypeFacedTextView) bindings[4]
            );
        // Each view's tag is cleared once the view has been placed in the bindings array.
        this.confirmButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.startButtonTv.setTag(null);
        this.subtitleTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        // Replaces the all-ones start value of mDirtyFlags with 0x10 alone, so the first pass
        // evaluates every expression once through the 0x10 bit present in each mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 4 alone is enough, because every mask tested in
                // executeBindings includes 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including from construction until the first
            // executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false and leave both variables untouched; a value of the wrong type
        // throws ClassCastException at the cast.
        if (142 == variableId) {
            setViewModel((SelectFilterOptionViewModel) variable);
        }
        else if (38 == variableId) {
            setGroupName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SelectFilterOptionViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 2 is in both LiveData masks (0x15 and 0x16) but not in 0x10 or 0x18. A new view
            // model therefore refreshes both enabled states and re-registers the observers,
            // without touching the click listener or the subtitle.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }
    @Override
    public void setGroupName(@Nullable String GroupName) {
        this.groupName = GroupName;
        synchronized(this) {
            // Bit 3 appears only in 0x18, so a new group name rewrites just the subtitle text; for
            // example 0x8 & 0x17 is 0, so no LiveData is read.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot passed to updateLiveDataRegistration; any other
        // slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onConfirmEnabledChanged((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onConfirmEnabledRetargetChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onConfirmEnabledChanged(LiveData<Boolean> ConfirmEnabled, int fieldId) {
        // Only fieldId 0 counts as a change. Returning true lets the base class schedule a rebind,
        // and false drops the event.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onConfirmEnabledRetargetChanged(LiveData<Boolean> ConfirmEnabledRetarget, int fieldId) {
        // Same rule as slot 0 but sets bit 1, which only 0x16 tests, so only confirmButton is
        // refreshed.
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
        synchronized(this) {
            // Copying then zeroing under the lock means a change arriving during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectFilterOptionViewModel viewModel = this.viewModel;
        String groupName = this.groupName;
        boolean androidxDatabindingViewDataBindingSafeUnboxCifViewModelIsConfirmEnabled0 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxCifViewModelIsConfirmEnabled1 = false;
        LiveData<Boolean> viewModelIsConfirmEnabled = null;

        // 0x17 covers bits 0, 1, 2 and 4, every bit that needs the LiveData read; a change to
        // groupName alone (0x8) skips this block.
        if ((dirtyFlags & 0x17L) != 0) {

                // 0x15 is bits 0, 2 and 4: slot 0 changed, a new view model arrived, or a full
                // invalidation.
                if ((dirtyFlags & 0x15L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isConfirmButtonEnabled()
                            viewModelIsConfirmEnabled = viewModel.isConfirmButtonEnabled();
                        }
                        // Registering null when there is no view model unregisters the previous
                        // LiveData, so an old source stops marking slot 0. safeUnbox then maps a
                        // null LiveData or a null value to false, so startButtonTv stays disabled
                        // until a true value arrives.
                        updateLiveDataRegistration(0, viewModelIsConfirmEnabled);

                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isConfirmButtonEnabled())
                        androidxDatabindingViewDataBindingSafeUnboxCifViewModelIsConfirmEnabled0 = ViewDataBinding.safeUnbox(viewModelIsConfirmEnabled != null ? viewModelIsConfirmEnabled.getValue() : null);
                }
                // 0x16 is bits 1, 2 and 4. The same LiveData is registered again under slot 1, so
                // each button gets its own change bit.
                if ((dirtyFlags & 0x16L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isConfirmButtonEnabled()
                            viewModelIsConfirmEnabled = viewModel.isConfirmButtonEnabled();
                        }
                        // Same null handling as slot 0; a missing view model or value leaves
                        // confirmButton disabled.
                        updateLiveDataRegistration(1, viewModelIsConfirmEnabled);

                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isConfirmButtonEnabled())
                        androidxDatabindingViewDataBindingSafeUnboxCifViewModelIsConfirmEnabled1 = ViewDataBinding.safeUnbox(viewModelIsConfirmEnabled != null ? viewModelIsConfirmEnabled.getValue() : null);
                }
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // Trace: if only slot 1 fires, dirtyFlags is 0x2, so this runs while the startButtonTv
            // block (0x15) is skipped.
            this.confirmButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxCifViewModelIsConfirmEnabled1);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Runs only on full invalidation, because mCallback2 is the same object for the
            // binding's whole life.
            SafeOnClickBindingAdapterKt.onSafeClick(this.confirmButton, mCallback2);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.startButtonTv.setEnabled(androidxDatabindingViewDataBindingSafeUnboxCifViewModelIsConfirmEnabled0);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // 0x18 is bits 3 and 4. A null groupName is passed straight to the adapter.
            TextViewBindingAdapter.setText(this.subtitleTv, groupName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // viewModel
        SelectFilterOptionViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Reads the view model at click time, so a click before setViewModel, or after null is
        // set, does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onConfirmFilterButtonTapped();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isConfirmButtonEnabled()
        flag 1 (0x2L): viewModel.isConfirmButtonEnabled()
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): groupName
        flag 4 (0x10L): null
    flag mapping end*/
}
