/*
 * Binds the filter group's info bar. It shows or hides moreInfoWrapper from
 * resourceConfig.infoBarVisible, and puts into moreInfoTv the string resource chosen by editMode:
 * infoTextEditMode when editing and infoText otherwise. No value is observed, so the bar changes
 * only when setViewModel or invalidateAll raise dirty bits and a later executeBindings pass
 * reapplies them. The pass uses extra local bits so that it fetches only the one text resource
 * that editMode selects.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

public class WidgetSelectfilterGroupFragmentBindingImpl extends WidgetSelectfilterGroupFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views without expressions are found by id. With 6 slots, the image goes to index 3, the
        // separator to 4 and the list to 5, after the root, the wrapper and the info text at 0 to
        // 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 3);
        sViewsWithIds.put(R.id.table_separator, 4);
        sViewsWithIds.put(R.id.list, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WidgetSelectfilterGroupFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WidgetSelectfilterGroupFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observed fields. editMode and resourceConfig are read once per pass, so
        // changes inside the view model show only after setViewModel or invalidateAll.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.moreInfoTv.setTag(null);
        this.moreInfoWrapper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This layout's full-invalidation bit is 0x2, which lies within the 0x3 mask that
                // every update block uses.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 142 is the binding variable id of viewModel
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.widget.selectfilter.group.SelectFilterGroupWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.widget.selectfilter.group.SelectFilterGroupWidgetViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 alone is enough: every value here comes from the view model, so any model
            // change redoes the whole bar.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galneto.retail.dravavex.widget.selectfilter.group.SelectFilterGroupWidgetViewModel viewModel = mViewModel;
        int infoTextRes = 0;
        int viewModelResourceConfigInfoBarVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelEditMode = false;
        int viewModelResourceConfigInfoTextEditModeInfoTextRes = 0;
        int viewModelResourceConfigInfoTextInfoTextRes = 0;
        com.galneto.retail.dravavex.widget.selectfilter.group.SelectFilterGroupWidgetResourceConfig viewModelResourceConfig = null;
        boolean viewModelResourceConfigInfoBarVisible = false;

        // A null view model leaves resourceConfig null and both booleans false, so the wrapper
        // becomes GONE and infoTextRes stays 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.resourceConfig
                    viewModelResourceConfig = viewModel.getResourceConfig();
                    // read viewModel.editMode
                    viewModelEditMode = viewModel.isEditMode();
                }


                if (viewModelResourceConfig != null) {
                    // read viewModel.resourceConfig.infoBarVisible
                    viewModelResourceConfigInfoBarVisible = viewModelResourceConfig.getInfoBarVisible();
                }
            // Records editMode as bit 0x20 when true or 0x10 when false, so that only the matching
            // text resource is fetched below.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelEditMode) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelResourceConfigInfoBarVisible) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read viewModel.resourceConfig.infoBarVisible ? View.VISIBLE : View.GONE
            viewModelResourceConfigInfoBarVisibleViewVISIBLEViewGONE = ((viewModelResourceConfigInfoBarVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Worked case: editMode true sets 0x20, so only getInfoTextEditMode is called. editMode
        // false sets 0x10, so only getInfoText is called.
        if ((dirtyFlags & 0x20L) != 0) {

                if (viewModelResourceConfig != null) {
                    // read viewModel.resourceConfig.infoTextEditMode
                    viewModelResourceConfigInfoTextEditModeInfoTextRes = viewModelResourceConfig.getInfoTextEditMode();
                }
        }

        if ((dirtyFlags & 0x10L) != 0) {


                if (viewModelResourceConfig != null) {
                    // read viewModel.resourceConfig.infoText
                    viewModelResourceConfigInfoTextInfoTextRes = viewModelResourceConfig.getInfoText();
                }
        }

        // The value of the branch that was not fetched stays 0, but it is never chosen, because
        // the same editMode decides both the fetch and this choice.
        if ((dirtyFlags & 0x3L) != 0) {

                // read viewModel.editMode ? viewModel.resourceConfig.infoTextEditMode : viewModel.resourceConfig.infoText
                infoTextRes = ((viewModelEditMode) ? (viewModelResourceConfigInfoTextEditModeInfoTextRes) : (viewModelResourceConfigInfoTextInfoTextRes));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // setText with an int treats infoTextRes as a string resource id and loads the text
            // from resources.
            this.moreInfoTv.setText(infoTextRes);
            this.moreInfoWrapper.setVisibility(viewModelResourceConfigInfoBarVisibleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.resourceConfig.infoBarVisible is false
        flag 3 (0x8L): viewModel.resourceConfig.infoBarVisible is true
        flag 4 (0x10L): viewModel.editMode is false
        flag 5 (0x20L): viewModel.editMode is true
    flag mapping end*/
}
