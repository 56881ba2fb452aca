/*
 * Binds the list-wrapper search screen to a ListViewModel. It maps the layout's views into the
 * base binding's fields, observes two LiveData values of the view model, and pushes their values
 * and the list type into views through binding adapters. Bits in mDirtyFlags record what changed:
 * 0x1 for the quantities value, 0x2 for the helper-animation value, 0x4 for a replaced view model
 * and 0x8 for a full invalidation. setViewModel and the LiveData callbacks set bits and request a
 * rebind. executeBindings takes and clears the bits under the lock and then refreshes only the
 * views whose masks match.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;

public class Search2ListWrapperFragmentBindingImpl extends Search2ListWrapperFragmentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.search_toolbar, 6);
        sViewsWithIds.put(R.id.line, 7);
        sViewsWithIds.put(R.id.in_range_quantity_label, 8);
        sViewsWithIds.put(R.id.total_quantity_label, 9);
        sViewsWithIds.put(R.id.search_result_list_header_separator, 10);
        sViewsWithIds.put(R.id.search_result_list_header, 11);
        sViewsWithIds.put(R.id.results_rv, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView4;

    public Search2ListWrapperFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, one entry for each index from 0 to 12 read by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private Search2ListWrapperFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields. Slot 0 is quantitiesViewState and slot 1 is
        // showSearchHelperAnimation, the same ids used by updateLiveDataRegistration and
        // onFieldChange. The casts must follow the base constructor's parameter order, and each
        // index is that view's slot.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[5]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[8]
            , (android.view.View) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[11]
            , (android.view.View) bindings[10]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[6]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[9]
            );
        // The tags on these bound views only served mapBindings in finding them, so they are reset
        // to null.
        this.ixraRexWidgetContainer.setTag(null);
        this.inRangeQuantity.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.searchResultInfobar.setTag(null);
        this.totalQuantity.setTag(null);
        setRootTag(root);
        // Runs last so the first executeBindings pass sees every bit set and fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8 instead of OR-ing it in, because 0x8 is part of every mask tested in
                // executeBindings (0xf, 0xc, 0xd and 0xe), so all branches run anyway.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings copies and clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 142 is the id this class treats as the viewModel variable; it is the same id passed to
        // notifyPropertyChanged in setViewModel.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.search2.list.ListViewModel) variable);
        }
        else {
            // Any other id is reported back as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.search2.list.ListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in all three masks 0xc, 0xd and 0xe, so a new model causes the list type and
            // both LiveData values to be re-read and re-registered.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Unknown slots return
        // false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQuantitiesViewState((androidx.lifecycle.LiveData<com.galneto.retail.dravavex.search2.QuantitiesViewState>) object, fieldId);
            case 1 :
                return onChangeViewModelShowSearchHelperAnimation((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelQuantitiesViewState(androidx.lifecycle.LiveData<com.galneto.retail.dravavex.search2.QuantitiesViewState> ViewModelQuantitiesViewState, int fieldId) {
        // Only fieldId 0 is acted on. It sets 0x1, so the next pass re-reads the quantities value
        // but skips the list type, because 0x1 & 0xc is 0.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowSearchHelperAnimation(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowSearchHelperAnimation, int fieldId) {
        // Sets 0x2, which matches only the 0xe branch, so only the two visibility views are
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
            // Copying and clearing under the lock means a change that arrives during the pass sets
            // fresh bits for a later pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.galneto.retail.dravavex.search2.QuantitiesViewState> viewModelQuantitiesViewState = null;
        java.lang.Boolean viewModelShowSearchHelperAnimationGetValue = null;
        com.galneto.retail.domain.search.ListType viewModelListType = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowSearchHelperAnimation = null;
        boolean viewModelShowSearchHelperAnimationBoolean = false;
        com.galneto.retail.dravavex.search2.QuantitiesViewState viewModelQuantitiesViewStateGetValue = null;
        com.galneto.retail.dravavex.search2.list.ListViewModel viewModel = this.viewModel;

        // 0xf is the union of all four bits.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xc is 0x4 | 0x8. The list type comes from a plain getter, not from LiveData, so it
            // is refreshed only when the model is replaced or everything is invalidated.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.listType
                        viewModelListType = viewModel.getListType();
                    }
            }
            // 0xd is 0x1 | 0x4 | 0x8. For example, a quantities update sets only 0x1, and 0x1 &
            // 0xd is 1, so this branch runs.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.quantitiesViewState
                        viewModelQuantitiesViewState = viewModel.getQuantitiesViewState();
                    }
                    // Runs on every pass through this branch, with null when there is no model or
                    // no LiveData, so slot 0 follows whatever the current model holds.
                    updateLiveDataRegistration(0, viewModelQuantitiesViewState);


                    if (viewModelQuantitiesViewState != null) {
                        // read viewModel.quantitiesViewState.getValue()
                        viewModelQuantitiesViewStateGetValue = viewModelQuantitiesViewState.getValue();
                    }
            }
            // 0xe is 0x2 | 0x4 | 0x8, covering a helper-animation update, a new model or a full
            // invalidation.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showSearchHelperAnimation
                        viewModelShowSearchHelperAnimation = viewModel.getShowSearchHelperAnimation();
                    }
                    updateLiveDataRegistration(1, viewModelShowSearchHelperAnimation);


                    // A missing LiveData or a null value leaves the Boolean null, and safeUnbox
                    // turns that into false, which is then applied to both views below.
                    if (viewModelShowSearchHelperAnimation != null) {
                        // read viewModel.showSearchHelperAnimation.getValue()
                        viewModelShowSearchHelperAnimationGetValue = viewModelShowSearchHelperAnimation.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showSearchHelperAnimation.getValue())
                    viewModelShowSearchHelperAnimationBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowSearchHelperAnimationGetValue);
            }
        }
        // Both the container and the FrameLayout at slot 4 get the same flag.
        if ((dirtyFlags & 0xeL) != 0) {

            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.ixraRexWidgetContainer, viewModelShowSearchHelperAnimationBoolean);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.mboundView4, viewModelShowSearchHelperAnimationBoolean);
        }
        // Both quantity views receive the same QuantitiesViewState, which is null when the model
        // or its LiveData is absent.
        if ((dirtyFlags & 0xdL) != 0) {

            com.galneto.retail.dravavex.search2.SearchResultBindingAdapter.setInRangeQuantity(this.inRangeQuantity, viewModelQuantitiesViewStateGetValue);
            com.galneto.retail.dravavex.search2.SearchResultBindingAdapter.setTotalQuantity(this.totalQuantity, viewModelQuantitiesViewStateGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Without a view model the list type passed here is null.
            com.galneto.retail.dravavex.search2.list.ListBindingAdapter.setTitle(this.searchResultInfobar, viewModelListType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
