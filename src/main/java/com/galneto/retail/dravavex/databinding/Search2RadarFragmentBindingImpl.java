/*
 * Concrete binding for search2_radar_fragment that ties the view model's showSearchHelperAnimation
 * LiveData to the visibility of the inner FrameLayout. Setting the view model, or a change in that
 * LiveData, sets bits in mDirtyFlags and schedules a rebind. executeBindings then takes and clears
 * the flags under the lock, re-registers the LiveData observer, reads its value and applies it
 * through GenericBindingAdapter.isVisible. Construction maps the inflated views into an array and
 * calls invalidateAll so the first pass runs.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.util.GenericBindingAdapter;

public class Search2RadarFragmentBindingImpl extends Search2RadarFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_toolbar, 2);
        sViewsWithIds.put(R.id.animation_view, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public Search2RadarFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a four-slot array, one slot per bound or
        // id-bearing view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private Search2RadarFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields: the single LiveData slot, local id 0, handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing these tags marks the views as claimed; setRootTag then tags the root with this
        // binding so the library can find it from the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings run applies the initial visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all flag; like the other two bits it falls inside the 0x7 mask
                // checked in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean a pass is still waiting; mDirtyFlags starts with all bits set, so
            // this is true even before invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 142 is the id of the viewModel variable
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.search2.radar.RadarViewModel) variable);
        }
        else {
            // Any other id returns false, telling the caller this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.search2.radar.RadarViewModel ViewModel) {
        // Bit 0x2 records a new view model; notifyPropertyChanged informs listeners on this
        // binding, and requestRebind schedules executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData registered in executeBindings; the cast holds
                // because that slot is the only one registered.
                return onChangeShowSearchHelperAnimation((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowSearchHelperAnimation(androidx.lifecycle.LiveData<java.lang.Boolean> ShowSearchHelperAnimation, int fieldId) {
        // field id 0 stands for a change of the whole observable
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
            // Copying and zeroing the flags in one synchronized block means changes that arrive
            // during this pass set fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowSearchHelperAnimation = null;
        boolean safeUnboxViewModelShowSearchHelperAnimationGetValue = false;
        com.galneto.retail.dravavex.search2.radar.RadarViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelShowSearchHelperAnimationGetValue = null;

        // The 0x7 mask covers all three flags, so a LiveData change, a new view model or a full
        // invalidate each cause a reread. Example: setViewModel sets 0x2, 0x2 & 0x7 is nonzero, so
        // the block runs.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.showSearchHelperAnimation
                    viewModelShowSearchHelperAnimation = viewModel.getShowSearchHelperAnimation();
                }
                // Registering slot 0 swaps in the current LiveData, so a replaced view model stops
                // driving updates; with a null view model the slot is simply cleared.
                updateLiveDataRegistration(0, viewModelShowSearchHelperAnimation);


                if (viewModelShowSearchHelperAnimation != null) {
                    // read viewModel.showSearchHelperAnimation.getValue()
                    viewModelShowSearchHelperAnimationGetValue = viewModelShowSearchHelperAnimation.getValue();
                }


                // a null value counts as false
                safeUnboxViewModelShowSearchHelperAnimationGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowSearchHelperAnimationGetValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no view model, no LiveData or no value yet, false is passed to isVisible.
            GenericBindingAdapter.isVisible(this.mboundView1, safeUnboxViewModelShowSearchHelperAnimationGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showSearchHelperAnimation
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
