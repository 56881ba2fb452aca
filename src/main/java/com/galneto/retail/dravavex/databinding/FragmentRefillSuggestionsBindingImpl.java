/*
 * Binds the refill suggestions layout: the next-suggestion image and the search button each get a
 * click listener, and isMoveEnabled drives the visibility of the search button and its divider.
 * The dirty mask uses bit 0x1 for isMoveEnabled, bit 0x2 for the callback and bit 0x4 for a full
 * invalidate. executeBindings reads and clears the mask under the object lock, reapplies
 * visibility when 0x1 or 0x4 is set, and installs listeners only on 0x4. Both listeners route back
 * to _internalCallbackOnClick, which uses the source id to pick the callback method and reads the
 * callback field at tap time.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;

public class FragmentRefillSuggestionsBindingImpl extends FragmentRefillSuggestionsBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These seven views are only looked up by id, into slots 4 to 10. Slots 0 to 3 (root,
        // search button, divider, next image) carry binding tags instead.
        sViewsWithIds.put(R.id.activity_refill_suggestions_selectedlocationfragment, 4);
        sViewsWithIds.put(R.id.fragment_refill_count_outdated_tv, 5);
        sViewsWithIds.put(R.id.fragment_refill_suggestions_progress_ll, 6);
        sViewsWithIds.put(R.id.fragment_refill_suggestions_progress_tv, 7);
        sViewsWithIds.put(R.id.fragment_refill_suggestions_progress_pb, 8);
        sViewsWithIds.put(R.id.fragment_refill_suggestions_no_options_left_tv, 9);
        sViewsWithIds.put(R.id.fragment_refill_suggestions_lv, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener moveClickListener;
    private final android.view.View.OnClickListener nextSuggestionClickListener;

    public FragmentRefillSuggestionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover indexes 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentRefillSuggestionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, not slot order; for example, the
        // progress bar in slot 8 is passed before the progress text in slot 7.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
            , (android.widget.ExpandableListView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[8]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[7]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.fragmentRefillSuggestionsNextIv.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchButton.setTag(null);
        this.searchButtonTopDivider.setTag(null);
        setRootTag(root);
        // listeners
        moveClickListener = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        nextSuggestionClickListener = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks tested in executeBindings (0x5 and 0x4), so a full
                // invalidate reapplies visibility and installs the listeners.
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
        // 49 is the numeric id for isMoveEnabled and 14 the id for callback. The cast unboxes, so
        // for id 49 the value must be a non-null Boolean.
        if (49 == variableId) {
            setIsMoveEnabled((boolean) variable);
        }
        else if (14 == variableId) {
            setCallback((com.galneto.retail.dravavex.refill.RefillSuggestionsFragment.OnRefillNextSuggestionClickedListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable com.galneto.retail.dravavex.refill.RefillSuggestionsFragment.OnRefillNextSuggestionClickedListener Callback) {
        this.callback = Callback;
        synchronized(this) {
            // No branch in executeBindings tests 0x2; a new callback takes effect because the
            // click handler reads the field when tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setIsMoveEnabled(boolean IsMoveEnabled) {
        this.isMoveEnabled = IsMoveEnabled;
        synchronized(this) {
            // 0x1 falls inside the 0x5 mask, so the next pass reapplies visibility to both views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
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
        // Example: after setIsMoveEnabled(false) the mask is 0x1. Then 0x1 & 0x5 is nonzero, so
        // visibility is reapplied, while 0x1 & 0x4 is zero, so the listeners are left alone.
        boolean isMoveEnabled = this.isMoveEnabled;
        if ((dirtyFlags & 0x5L) != 0) {
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.searchButton, isMoveEnabled);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.searchButtonTopDivider, isMoveEnabled);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.fragmentRefillSuggestionsNextIv, nextSuggestionClickListener);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.searchButton, moveClickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // callback
        com.galneto.retail.dravavex.refill.RefillSuggestionsFragment.OnRefillNextSuggestionClickedListener callback = this.callback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;



        // An id other than 1 or 2 does nothing. In both cases a null callback makes the tap a
        // no-op.
        switch(sourceId) {
            case 1: {

                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {



                    callback.onMoveButtonTapped();
                }
                break;
            }
            case 2: {

                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {



                    callback.onRefillNextSuggestionClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
