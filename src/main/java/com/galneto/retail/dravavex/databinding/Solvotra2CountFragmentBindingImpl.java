/*
 * Binds a CountViewModel to the count fragment. The header title is chosen by whether
 * FilterBuilderModule has an instance, and the team-count wrapper is shown or hidden from the view
 * model's teamCountVisible LiveData. Setting the view model, or a change in that LiveData, sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings then clears the mask and updates only
 * the views whose bits were set. The LiveData is observed in local field slot 0 and registered
 * again on each pass, so swapping the view model also swaps the LiveData being observed.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galneto.retail.domain.filterbuilder.FilterBuilderModule;
import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.util.GenericBindingAdapter;

public class Solvotra2CountFragmentBindingImpl extends Solvotra2CountFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These views have ids but no expressions: the divider is at slot 3 and the pager at slot
        // 4.
        sViewsWithIds.put(R.id.widget_garnoren_end_divider, 3);
        sViewsWithIds.put(R.id.fragment_count_pager, 4);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public Solvotra2CountFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, the title at 1, the wrapper at 2, the divider at 3 and the
        // pager at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private Solvotra2CountFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for the teamCountVisible LiveData.
        super(bindingComponent, root, 1
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        this.countTitleTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.wrapFragmentGarnoRen.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4, which covers both the title step (mask 0x4) and the
                // visibility step (mask 0x7).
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.solvotra2.count.CountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.solvotra2.count.CountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the LiveData registered in executeBindings; changes from any other
                // slot are ignored.
                return onTeamCountVisibleChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onTeamCountVisibleChanged(androidx.lifecycle.LiveData<java.lang.Boolean> LiveDataTeamCountVisible, int fieldId) {
        // Only fieldId 0, a change to the whole LiveData value, sets bit 0x1 and returns true so
        // that a rebind follows.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galneto.retail.dravavex.solvotra2.count.CountViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxLiveDataTeamCountVisible = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> LiveDataTeamCountVisible = null;
        java.lang.String countTitleTvAndroidStringCountLobbyHeaderTitleCountTitleTvAndroidStringSettingsFunctionalityMenuPartialcount = null;

        if ((dirtyFlags & 0x4L) != 0) {
            if (FilterBuilderModule.INSTANCE.hasInstance()) {
                dirtyFlags |= 0x10L;
            } else {
                dirtyFlags |= 0x8L;
            }
        }
        // Runs when any of bits 0x1, 0x2 or 0x4 is set; for example, a LiveData change alone (0x1)
        // still reaches this step.
        if ((dirtyFlags & 0x7L) != 0) {



                // Without a view model the LiveData stays null and safeUnbox yields false for the
                // visibility.
                if (viewModel != null) {
                    // read viewModel.teamCountVisible
                    LiveDataTeamCountVisible = viewModel.getTeamCountVisible();
                }
                // Registering in slot 0 on every pass routes later value changes to
                // onTeamCountVisibleChanged; passing null when there is no view model leaves no
                // LiveData observed.
                updateLiveDataRegistration(0, LiveDataTeamCountVisible);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.teamCountVisible.getValue())
                androidxDatabindingViewDataBindingSafeUnboxLiveDataTeamCountVisible = ViewDataBinding.safeUnbox(LiveDataTeamCountVisible != null ? LiveDataTeamCountVisible.getValue() : null);
        }
        // The title depends on no bound variable, so it is refreshed only on a full invalidation
        // (bit 0x4), not when the view model or the LiveData changes.
        if ((dirtyFlags & 0x4L) != 0) {
            // Example: if FilterBuilderModule holds an instance, the title uses
            // settings_functionality_menu_partialcount; otherwise it uses
            // count_lobby_header_title.
            if (FilterBuilderModule.INSTANCE.hasInstance()) {
                countTitleTvAndroidStringCountLobbyHeaderTitleCountTitleTvAndroidStringSettingsFunctionalityMenuPartialcount = countTitleTv.getResources().getString(R.string.settings_functionality_menu_partialcount);
            } else {
                countTitleTvAndroidStringCountLobbyHeaderTitleCountTitleTvAndroidStringSettingsFunctionalityMenuPartialcount = countTitleTv.getResources().getString(R.string.count_lobby_header_title);
            }

            TextViewBindingAdapter.setText(this.countTitleTv, countTitleTvAndroidStringCountLobbyHeaderTitleCountTitleTvAndroidStringSettingsFunctionalityMenuPartialcount);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any of the three bits, so the wrapper follows every LiveData update as well
            // as view-model changes.
            GenericBindingAdapter.isVisible(this.wrapFragmentGarnoRen, androidxDatabindingViewDataBindingSafeUnboxLiveDataTeamCountVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.teamCountVisible
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): !FilterBuilderModule.INSTANCE.hasInstance()
        flag 4 (0x10L): FilterBuilderModule.INSTANCE.hasInstance()
    flag mapping end*/
}
