/*
 * Binds solvotra2_select_filter_group_fragment to a SelectFilterGroupViewModel. Two LiveData
 * values, start-button enabled and reset enabled, are observed in slots 0 and 1, and each change,
 * like a new model or invalidateAll, raises its own bit in mDirtyFlags and requests a rebind.
 * executeBindings snapshots those bits and reruns only the branches whose mask they hit, so a
 * reset change touches just resetFilterButton. Edit mode is read as a plain boolean and picks the
 * button and subtitle strings, and two click callbacks route taps to the model by source id.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

public class Solvotra2SelectFilterGroupFragmentBindingImpl extends Solvotra2SelectFilterGroupFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only titleTv is found by id, in slot 5; mapBindings places the root in slot 0 and the
        // four views this class binds in slots 1 to 4, six slots in all.
        sViewsWithIds.put(R.id.title_tv, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public Solvotra2SelectFilterGroupFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private Solvotra2SelectFilterGroupFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves observable slots 0 and 1 for the two LiveData values; the casts take slot 1
        // as the reset button, 3 the start layout, 4 its text, 2 the subtitle and 5 the title.
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
            );
        // The root and the four bound views get their tags cleared; titleTv, found by id and never
        // bound, is left alone.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.resetFilterButton.setTag(null);
        this.startButton.setTag(null);
        this.startButtonTv.setTag(null);
        this.subtitleTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 2);
        // Source id 1 is the reset callback and 2 the start callback; _internalCallbackOnClick
        // switches on these same numbers, so they must stay paired with the views they are
        // attached to in executeBindings.
        mCallback5 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // Begins with a full pass so texts, enabled states and click listeners are all set on
        // first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone forces every branch, because each mask tested in executeBindings (0xf,
                // 0xd, 0xc, 0xe, 0x8) includes it; pending LiveData bits are dropped as redundant.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit waits, including bits raised after a running executeBindings took
            // its snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 142 is accepted and routed to setViewModel; a value of another type throws
        // ClassCastException, and other ids leave the binding unchanged and return false.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.solvotra2.selectfiltergroup.SelectFilterGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.solvotra2.selectfiltergroup.SelectFilterGroupViewModel ViewModel) {
        // Stored before bit 0x4 is raised so the next pass reads this model; 0x4 lies in every
        // data mask, so all three model values are reread.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot numbers match the updateLiveDataRegistration calls: 0 for
                // startButtonEnabled, 1 for resetEnabled; any other slot returns false.
                return onChangeViewModelStartButtonEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelResetEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStartButtonEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelStartButtonEnabled, int fieldId) {
        // Field id 0 raises bit 0x1 and returns true to request a rebind; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResetEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelResetEnabled, int fieldId) {
        // Same rule as for the start button, but marking bit 0x2.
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
            // Snapshot-and-clear under the lock keeps bits raised during this pass for a later
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String viewModelIsEditModeBooleanTrueR_string_count_filtergroup_header_subtitle_changeR_string_count_filtergroup_header_subtitle_select = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelStartButtonEnabled = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelResetEnabled1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelStartButtonEnabled = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelResetEnabled = false;
        com.galneto.retail.dravavex.solvotra2.selectfiltergroup.SelectFilterGroupViewModel viewModel = mViewModel;
        java.lang.String viewModelIsEditModeBooleanTrueStartButtonTvContextGetStringViewModelIsEditModeBooleanTrueR_string_count_filtergroup_change_filtersR_string_count_filtergroup_start_partial_count = null;
        boolean viewModelIsEditMode = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers startButtonEnabled, a new model or full invalidation; a reset change
            // alone (0x2) skips this.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startButtonEnabled
                        viewModelStartButtonEnabled = viewModel.isStartButtonEnabled();
                    }
                    // Re-registering slot 0 follows the current model's LiveData and stops
                    // observing a replaced model's; with a null model the slot is cleared and
                    // safeUnbox gives false.
                    updateLiveDataRegistration(0, viewModelStartButtonEnabled);


                    // read ViewModel.startButtonEnabled.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelStartButtonEnabled = ViewDataBinding.safeUnbox(viewModelStartButtonEnabled != null ? viewModelStartButtonEnabled.getValue() : null);
            }
            // 0xc leaves out both LiveData bits: isEditMode is not observed, so the edit-mode
            // strings refresh only when a model is set or everything is invalidated.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEditMode
                        viewModelIsEditMode = viewModel.isEditMode();
                    }
                if((dirtyFlags & 0xcL) != 0) {
                    if(viewModelIsEditMode) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.isEditMode() ? @string/count_filtergroup_change_filters : @string/count_filtergroup_start_partial_count
                    viewModelIsEditModeBooleanTrueStartButtonTvContextGetStringViewModelIsEditModeBooleanTrueR_string_count_filtergroup_change_filtersR_string_count_filtergroup_start_partial_count = ((viewModelIsEditMode) ? (startButtonTv.getResources().getString(R.string.count_filtergroup_change_filters)) : (startButtonTv.getResources().getString(R.string.count_filtergroup_start_partial_count)));
                    // read viewModel.isEditMode() ? @string/count_filtergroup_header_subtitle_change : @string/count_filtergroup_header_subtitle_select
                    viewModelIsEditModeBooleanTrueR_string_count_filtergroup_header_subtitle_changeR_string_count_filtergroup_header_subtitle_select = ((viewModelIsEditMode) ? (subtitleTv.getResources().getString(R.string.count_filtergroup_header_subtitle_change)) : (subtitleTv.getResources().getString(R.string.count_filtergroup_header_subtitle_select)));
            }
            // Example: resetEnabled posts true, the flags are 0x2, the 0xd and 0xc tests fail, and
            // only this branch and the resetFilterButton update below run.
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.resetEnabled
                        viewModelResetEnabled1 = viewModel.isResetEnabled();
                    }
                    // Slot 1 is re-pointed the same way, so a null model clears it and the reset
                    // button ends disabled.
                    updateLiveDataRegistration(1, viewModelResetEnabled1);


                    // read ViewModel.resetEnabled.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelResetEnabled = ViewDataBinding.safeUnbox(viewModelResetEnabled1 != null ? viewModelResetEnabled1.getValue() : null);
            }
        }
        // Edit mode true shows the change-filters text and the change subtitle; false, also when
        // the model is null, shows the partial-count text and the select subtitle.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startButtonTv, viewModelIsEditModeBooleanTrueStartButtonTvContextGetStringViewModelIsEditModeBooleanTrueR_string_count_filtergroup_change_filtersR_string_count_filtergroup_start_partial_count);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleTv, viewModelIsEditModeBooleanTrueR_string_count_filtergroup_header_subtitle_changeR_string_count_filtergroup_header_subtitle_select);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.resetFilterButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelResetEnabled);
        }
        // Click listeners are attached only on full invalidation; each callback reads mViewModel
        // when tapped, so a model swap needs no re-attach.
        if ((dirtyFlags & 0x8L) != 0) {

            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.resetFilterButton, mCallback5);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.startButton, mCallback6);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The layout and its text view take the same enabled value so both show one state.
            this.startButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelStartButtonEnabled);
                this.startButtonTv.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelStartButtonEnabled);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.galneto.retail.dravavex.solvotra2.selectfiltergroup.SelectFilterGroupViewModel viewModel = mViewModel;



        // Unknown source ids match no case and do nothing; each branch also does nothing when no
        // model is set.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onButtonTapped();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onResetFilterButtonTapped();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.startButtonEnabled
        flag 1 (0x2L): viewModel.resetEnabled
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
