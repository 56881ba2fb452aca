/*
 * Connects the scan layout to a ScanTaskViewModel and shows that view model's articleName LiveData
 * in the info-bar text view. Three dirty bits drive updates: 0x1 when the observed LiveData
 * changes, 0x2 when the view model is replaced, and 0x4 on full invalidation. executeBindings runs
 * its work when any bit is set, re-registers the observer on the LiveData the current view model
 * returns, and writes that LiveData's current value. The title-bar view is located by id but has
 * no binding.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;

public class SearchScanFragmentBindingImpl extends SearchScanFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The title bar sits at index 2 and is found by its id only.
        sViewsWithIds.put(R.id.search_scan_titlebar_tv, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public SearchScanFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: index 0 is the root RelativeLayout, 1 is the info bar, 2 is the title bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SearchScanFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, which executeBindings uses for the articleName LiveData.
        super(bindingComponent, root, 1
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchScanInfobarTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone is enough, because executeBindings treats any of the three bits
                // the same way.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 142 is accepted. Other ids return false.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.search.scan.ScanTaskViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.search.scan.ScanTaskViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes executeBindings fetch articleName again from the new view model and
            // move the observer to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only observed field. Any other slot returns false.
            case 0 :
                return onArticleNameChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onArticleNameChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelArticleName, int fieldId) {
        // Only field id 0 sets the article-name bit and returns true to request a rebind. Other
        // ids change nothing.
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
        com.galneto.retail.dravavex.search.scan.ScanTaskViewModel viewModel = mViewModel;
        java.lang.String viewModelArticleNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelArticleName = null;

        // Mask 0x7 means any change, whether LiveData value, view model or full invalidation,
        // rereads the whole chain, because the text depends on both levels.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.articleName
                    viewModelArticleName = viewModel.getArticleName();
                }
                // Registering a null LiveData, as happens when the view model is null, drops the
                // observer on the previous one.
                updateLiveDataRegistration(0, viewModelArticleName);


                // If there is no LiveData, or it holds no value, the null default is what setText
                // receives.
                if (viewModelArticleName != null) {
                    // read viewModel.articleName.getValue()
                    viewModelArticleNameGetValue = viewModelArticleName.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs under the same mask as the read above, so the text is rewritten on every pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchScanInfobarTv, viewModelArticleNameGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.articleName
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
