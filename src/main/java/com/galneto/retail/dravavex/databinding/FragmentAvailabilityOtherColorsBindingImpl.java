/*
 * Sets the visibility of the other-colors screen from loading, colorCount, showSearchField and
 * showAllColorsButton, and sends clicks on the show-all text to the callback contract. Each setter
 * stores its value, ORs one dirty bit and requests a rebind. executeBindings copies and clears the
 * bits, derives local flags for the list's visibility and updates only the views whose inputs
 * changed. mCallback1 calls back into _internalCallbackOnClick, which reads mCallback at click
 * time.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentAvailabilityOtherColorsBindingImpl extends FragmentAvailabilityOtherColorsBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every view is tagged, so no id lookup is needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView1;
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentAvailabilityOtherColorsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: container 0, progress bar 1, search view 2, list 3, text views 4 and 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentAvailabilityOtherColorsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.SearchView) bindings[2]
            );
        this.fragmentIdentifyOtherSizesLl.setTag(null);
        // mboundView1 takes slot 4 and mboundView2 slot 5; their names do not follow slot numbers.
        this.mboundView1 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5];
        this.mboundView2.setTag(null);
        this.progressbarLoadingColors.setTag(null);
        this.recyclerViewAvailabilityOtherColorsList.setTag(null);
        this.searchviewColors.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback1 exists, because the first pass attaches it to the show-all text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies in every mask below (0x20, 0x21, 0x22, 0x24, 0x28, 0x29), so a full
                // invalidate refreshes each view and attaches the click listener.
                mDirtyFlags = 0x20L;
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
        // The boolean and int casts unbox, so passing null for loading, showSearchField,
        // showAllColorsButton or colorCount throws NullPointerException.
        if (57 == variableId) {
            setLoading((boolean) variable);
        }
        else if (125 == variableId) {
            setShowSearchField((boolean) variable);
        }
        else if (117 == variableId) {
            setShowAllColorsButton((boolean) variable);
        }
        else if (21 == variableId) {
            setColorCount((int) variable);
        }
        else if (14 == variableId) {
            setCallback((com.galneto.retail.dravavex.availability.AvailabilityOtherColorsFragment.AvailabilityOtherColorsFragmentContract) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            // Bit 0x1 reaches the progress bar (0x21) and the list (0x29).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public void setShowSearchField(boolean ShowSearchField) {
        this.mShowSearchField = ShowSearchField;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    @Override
    public void setShowAllColorsButton(boolean ShowAllColorsButton) {
        this.mShowAllColorsButton = ShowAllColorsButton;
        synchronized(this) {
            // Bit 0x4 reaches only the show-all text (0x24).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }
    @Override
    public void setColorCount(int ColorCount) {
        this.mColorCount = ColorCount;
        synchronized(this) {
            // Bit 0x8 reaches the empty-state text (0x28) and the list (0x29).
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable com.galneto.retail.dravavex.availability.AvailabilityOtherColorsFragment.AvailabilityOtherColorsFragmentContract Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x10 is in no mask; the click path reads mCallback directly.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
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
            // Copy-and-clear under the lock keeps bits raised during this pass for the next one.
            mDirtyFlags = 0;
        }
        boolean Loading = mLoading;
        boolean colorCountInt0 = false;
        int recyclerViewVisibility = 0;
        boolean ShowSearchField = mShowSearchField;
        boolean ShowAllColorsButton = mShowAllColorsButton;
        // Starts true so that while loading the list stays hidden; only when not loading is it
        // replaced by the colorCount == 0 result.
        boolean colorCountInt02 = true;
        int colorCountInt = mColorCount;

        // 0x29 covers loading, colorCount and full invalidate; the branch taken is kept as local
        // bit 0x200 (loading) or 0x100 (not loading).
        if ((dirtyFlags & 0x29L) != 0) {
            if ((Loading) != (false)) {
                if((dirtyFlags & 0x29L) != 0) {
                    dirtyFlags |= 0x200L;
                }
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {
                    // Only computed when colorCount or a full invalidate is dirty; otherwise it
                    // stays false unless the 0x100 branch below sets it.
                    colorCountInt0 = (colorCountInt) == (0);
        }
        // Covers a change to loading alone: when loading turns false, the list needs the current
        // count even though colorCount was not dirty.
        if ((dirtyFlags & 0x100L) != 0) {

                if ((colorCountInt) == (0)) {
                    colorCountInt0 = true;
                }
                else {
                    colorCountInt0 = false;
                }
        }
        if ((dirtyFlags & 0x29L) != 0) {

                // the list is hidden while loading or when there are no colors
                if (!Loading) {
                    colorCountInt02 = colorCountInt0;
                }
            if((dirtyFlags & 0x29L) != 0) {
                if(colorCountInt02) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // Example: loading goes from true to false with colorCount 3, flags 0x1, then
                // 0x100 gives colorCountInt0 false and the list VISIBLE; with colorCount 0 it
                // stays GONE.
                recyclerViewVisibility = ((colorCountInt02) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0x24L) != 0) {
            // Reruns only when showAllColorsButton changes or on a full invalidate.
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.mboundView1, ShowAllColorsButton);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Attached only on a full invalidate, so the listener is set once.
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView1, mCallback1);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // The empty-state text follows colorCount == 0 alone, whether or not loading is set.
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.mboundView2, colorCountInt0);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.progressbarLoadingColors, Loading);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.recyclerViewAvailabilityOtherColorsList.setVisibility(recyclerViewVisibility);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // Reruns only when showSearchField changes or on a full invalidate.
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.searchviewColors, ShowSearchField);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read at click time, so a callback set later works without a rebind; with null the click
        // does nothing.
        com.galneto.retail.dravavex.availability.AvailabilityOtherColorsFragment.AvailabilityOtherColorsFragmentContract callback = mCallback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;

        // Despite its name, this flag is true when a callback is present.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {

            callback.onShowAllColorsClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loading
        flag 1 (0x2L): showSearchField
        flag 2 (0x4L): showAllColorsButton
        flag 3 (0x8L): colorCount
        flag 4 (0x10L): callback
        flag 5 (0x20L): null
        flag 6 (0x40L): loading || colorCount == 0 is false
        flag 7 (0x80L): loading || colorCount == 0 is true
        flag 8 (0x100L): loading is false
        flag 9 (0x200L): loading is true
    flag mapping end*/
}
