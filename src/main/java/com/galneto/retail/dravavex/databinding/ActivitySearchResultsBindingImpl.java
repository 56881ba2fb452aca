/*
 * Connects the search results layout to six bindable values. Each setter stores its value, sets
 * one bit in a shared dirty mask and asks for a rebind. executeBindings later takes and clears
 * that mask under the object's lock and pushes only the affected values into the views. The
 * outputs are the info bar's text and visibility, a frame whose visibility is the opposite of the
 * info bar's, the enabled state and text of the two quantity views, and the visibility of a helper
 * layout. Bit 0x40 stands for a full refresh; invalidateAll sets it from the constructor, so the
 * first pass writes every view.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;

/**
 * Views with ids in the layout are reached through public fields of ActivitySearchResultsBinding.
 * The two layouts that carry only bound expressions, a RelativeLayout and a FrameLayout, are kept
 * in the private fields below.
 */
public class ActivitySearchResultsBindingImpl extends ActivitySearchResultsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.activity_search_results_titleview, 6);
        sViewsWithIds.put(R.id.activity_search_results_meta, 7);
        sViewsWithIds.put(R.id.activity_search_results_meta_scanned_items_quantity_layout, 8);
        sViewsWithIds.put(R.id.activity_search_results_meta_scanned_items_subscript, 9);
        sViewsWithIds.put(R.id.activity_search_results_meta_scanned_items_total_quantity_layout, 10);
        sViewsWithIds.put(R.id.activity_search_results_meta_scanned_items_total_subscript, 11);
        sViewsWithIds.put(R.id.activity_search_results_listview_header, 12);
        sViewsWithIds.put(R.id.activity_search_results_listview, 13);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView3;

    public ActivitySearchResultsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count, one for each index 0 to 13 read in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySearchResultsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, which matches onFieldChange having nothing to
        // react to. The casts must follow the parent constructor's parameter order, so a slot
        // moved in one place has to move in the other.
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (com.galneto.retail.dravavex.search.results.ResultsListView) bindings[13]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[9]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[11]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Each bound view gets a null tag once it has been captured. The root is then tagged with
        // this binding so the binding can be found from the view again.
        this.activitySearchResultsInfobar.setTag(null);
        this.activitySearchResultsMetaScannedItemsQuantity.setTag(null);
        this.activitySearchResultsMetaScannedItemsTotalQuantity.setTag(null);
        this.activitySearchscanRoot.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks every view for the first pass and schedules it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x40 alone is enough. Each view block in
                // executeBindings tests a mask that includes it, for example 0x42 for the info bar
                // text.
                mDirtyFlags = 0x40L;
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
        // Matches the numeric variable id to a setter and returns false for an id this layout does
        // not use, leaving state unchanged. For the three boolean ids a null argument throws
        // NullPointerException on unboxing, and any wrong type throws ClassCastException.
        boolean variableSet = true;
        if (48 == variableId) {
            setIsHelperVisible((boolean) variable);
        }
        else if (46 == variableId) {
            setInfoBarText((String) variable);
        }
        else if (45 == variableId) {
            setInRangeQuantity((String) variable);
        }
        else if (115 == variableId) {
            setShouldShowInfoBar((boolean) variable);
        }
        else if (139 == variableId) {
            setTotalQuantity((String) variable);
        }
        else if (25 == variableId) {
            setCountActive((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsHelperVisible(boolean IsHelperVisible) {
        // Each setter stores its field before setting its bit under the lock, so a pass that sees
        // the bit also reads the new value. Bit 0x1 only touches the helper layout's visibility.
        this.mIsHelperVisible = IsHelperVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setInfoBarText(@Nullable String InfoBarText) {
        this.mInfoBarText = InfoBarText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setInRangeQuantity(@Nullable String InRangeQuantity) {
        this.mInRangeQuantity = InRangeQuantity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setShouldShowInfoBar(boolean ShouldShowInfoBar) {
        // Bit 0x8 drives two views at once: the info bar and the frame that takes the opposite
        // value.
        this.mShouldShowInfoBar = ShouldShowInfoBar;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }
    @Override
    public void setTotalQuantity(@Nullable String TotalQuantity) {
        this.mTotalQuantity = TotalQuantity;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(139);
        super.requestRebind();
    }
    @Override
    public void setCountActive(boolean CountActive) {
        // Bit 0x20 enables or disables both quantity views together.
        this.mCountActive = CountActive;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and zeroes the mask in one locked step. A setter that runs while the views are
        // being updated then leaves a fresh bit and another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isHelperVisible = mIsHelperVisible;
        java.lang.String infoBarText = mInfoBarText;
        java.lang.String inRangeQuantity = mInRangeQuantity;
        boolean shouldShowInfoBar = mShouldShowInfoBar;
        java.lang.String totalQuantity = mTotalQuantity;
        boolean countActive = mCountActive;

        // the frame is visible only while the info bar is hidden
        boolean shouldShowInfoBar2 = (dirtyFlags & 0x48L) != 0 ? !shouldShowInfoBar : false;

        // Each block runs when its own bit or the full-refresh bit is set. For example, after only
        // setTotalQuantity the mask is 0x10, so only the 0x50 block runs and the other views keep
        // their values.
        if ((dirtyFlags & 0x42L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activitySearchResultsInfobar, infoBarText);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // With shouldShowInfoBar true the info bar receives true and the frame false, and the
            // reverse when it is false, because both come from the same block.
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.activitySearchResultsInfobar, shouldShowInfoBar);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.mboundView3, shouldShowInfoBar2);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.activitySearchResultsMetaScannedItemsQuantity.setEnabled(countActive);
            this.activitySearchResultsMetaScannedItemsTotalQuantity.setEnabled(countActive);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activitySearchResultsMetaScannedItemsQuantity, inRangeQuantity);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activitySearchResultsMetaScannedItemsTotalQuantity, totalQuantity);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.mboundView1, isHelperVisible);
        }
    }
    /**
     * All bits start set; the constructor's invalidateAll replaces this with 0x40 before any pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isHelperVisible
        flag 1 (0x2L): infoBarText
        flag 2 (0x4L): inRangeQuantity
        flag 3 (0x8L): shouldShowInfoBar
        flag 4 (0x10L): totalQuantity
        flag 5 (0x20L): countActive
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
