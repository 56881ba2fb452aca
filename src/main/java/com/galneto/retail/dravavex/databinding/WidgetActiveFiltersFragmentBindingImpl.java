/*
 * Keeps the active-filters bar in step with two LiveData values taken from the view model. A
 * Boolean shows or hides the container, and a String fills the filter text. Setting the view model
 * marks bit 4, and changes in the observed LiveData reach onFieldChange and mark bit 1 or 2; bit 8
 * means everything. executeBindings re-reads the view model, re-registers both LiveData under
 * local ids 0 and 1, and updates only the views whose masks match.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import com.galneto.retail.dravavex.widget.activefilters.ActiveFiltersViewModel;

public class WidgetActiveFiltersFragmentBindingImpl extends WidgetActiveFiltersFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * icon_iv has no bound expression. Mapping its id to slot 2 lets mapBindings place it in the
     * array, and it is left untouched here afterward.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.icon_iv, 2);
    }
    /**
     * -1 sets every bit, so the binding counts as pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    public WidgetActiveFiltersFragmentBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    private WidgetActiveFiltersFragmentBindingImpl(DataBindingComponent component, View view, Object[] objects) {
        // There are two observed fields: slot 0 is the visibility LiveData and slot 1 is the
        // filters LiveData, matching the cases in onFieldChange. Slot 0 is the root container,
        // slot 1 the filter text and slot 2 the icon.
        super(component, view, 2 ,(TypeFacedTextView) objects[1],(AppCompatImageView) objects[2],(ConstraintLayout) objects[0]);
        filterListTv.setTag(null);
        teamStatusBarContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean flag = false;
        switch (localFieldId) {
            case 0 :
                flag = onChangeVisible((LiveData) object, fieldId);
                break;
            case 1 :
                flag = onChangeActiveFilters((LiveData) object, fieldId);
                break;
        }
        return flag;
    }

    /**
     * Only field id 0 counts as a change. It marks bit 1 so the next pass refreshes visibility,
     * and returning true tells the caller to rebind; any other id returns false.
     */
    private boolean onChangeVisible(LiveData object, int fieldId) {
        switch (fieldId) {
            case  0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeActiveFilters(LiveData object, int fieldId) {
        switch (fieldId) {
            case  0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int teamStatusBarContainerVisibility = View.VISIBLE;
        String activeFiltersGetValue = null;

        final ActiveFiltersViewModel viewModel = this.viewModel;
        // 0xf covers any bit. 0xd is the visibility bit, the view-model bit or the all bit, and
        // 0xe is the same with the filters bit in place of the visibility bit.
        if ((dirtyFlags & 0xf) != 0) {
            if ((dirtyFlags & 0xd) != 0) {
                LiveData<Boolean> visible = null;
                if (viewModel != null) {
                    visible = viewModel.isVisible();
                }
                // Re-registers slot 0 on every matching pass so a new view model's LiveData is
                // observed. A null model passes null here.
                updateLiveDataRegistration(0, visible);
                // safeUnbox turns a missing LiveData or a null value into false. For example, a
                // model whose visible value is null leaves the bar GONE.
                boolean visibleGetValue = ViewDataBinding.safeUnbox(visible != null ? visible.getValue() : null);
                if(visibleGetValue) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }

                if(!visibleGetValue) {
                    teamStatusBarContainerVisibility = View.GONE;
                }
            }
            if ((dirtyFlags & 0xe) != 0) {
                LiveData<String> activeFilters = null;
                if (viewModel != null) {
                    activeFilters = viewModel.getActiveFilters();
                }

                updateLiveDataRegistration(1, activeFilters);

                // With no model or no filters LiveData, the text is set to null.
                if (activeFilters != null) {
                    activeFiltersGetValue = activeFilters.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xe) != 0) {
            TextViewBindingAdapter.setText(this.filterListTv, activeFiltersGetValue);
        }
        if ((dirtyFlags & 0xd) != 0) {
            this.teamStatusBarContainer.setVisibility(teamStatusBarContainerVisibility);
        }
    }

    @Override
    public void setViewModel(@Nullable ActiveFiltersViewModel viewModel) {
        // setViewModel(null) still marks bit 4, so the next pass drops both registrations, clears
        // the text and hides the bar.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.widget.activefilters.ActiveFiltersViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
