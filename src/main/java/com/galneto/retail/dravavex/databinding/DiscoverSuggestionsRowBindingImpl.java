/*
 * Gives a suggestions row two text bindings: a LocationQuantities value and a target location
 * name. Each setter stores its value, sets its own bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock, then writes text only
 * into the views whose bits are set. invalidateAll sets a separate bit that both views' masks
 * include, so the first pass after construction fills both texts. No observable fields are
 * watched, so text changes only through the two setters.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;

public class DiscoverSuggestionsRowBindingImpl extends DiscoverSuggestionsRowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views found by id lookup to their slots, 3 to 8, in the bindings array.
        // Slots 0, 1 and 2 are absent here and hold the root FrameLayout and the two bound text
        // views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.arrow_tv, 4);
        sViewsWithIds.put(R.id.refill_quantities_rv, 5);
        sViewsWithIds.put(R.id.still_empty_tv, 6);
        sViewsWithIds.put(R.id.decoration_container, 7);
        sViewsWithIds.put(R.id.decoration_space, 8);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DiscoverSuggestionsRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 sizes the bindings array and must exceed the highest slot used, which is 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DiscoverSuggestionsRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 allocates no local observable slots, which is why onFieldChange has nothing to
        // handle. The array entries are passed in the order the parent constructor declares its
        // views, not in slot order.
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.View) bindings[8]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            );
        // Clears the tag this view carried for mapping, leaving the tag free once the binding
        // holds a direct reference.
        this.fromLocationTv.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        this.toLocationTv.setTag(null);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x4 alone is enough because both update masks
                // in executeBindings, 0x5 and 0x6, contain it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 63 and 133 are accepted. Any other id returns false, telling the caller the
        // value was not applied.
        if (63 == variableId) {
            setLocationQuantities((com.galneto.retail.dravavex.displays.discover.suggestions.model.LocationQuantities) variable);
        }
        else if (133 == variableId) {
            setTargetLocationName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLocationQuantities(@Nullable com.galneto.retail.dravavex.displays.discover.suggestions.model.LocationQuantities LocationQuantities) {
        this.mLocationQuantities = LocationQuantities;
        synchronized(this) {
            // OR keeps bits already pending, so two setters called before one rebind both take
            // effect.
            mDirtyFlags |= 0x1L;
        }
        // Fires a change for the same id that setVariable maps to this setter.
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    public void setTargetLocationName(@Nullable java.lang.String TargetLocationName) {
        this.mTargetLocationName = TargetLocationName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, no registration can report a change, so nothing is marked dirty
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags in one locked step. A setter racing with this pass sets its
        // bit on the fresh zero and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galneto.retail.dravavex.displays.discover.suggestions.model.LocationQuantities locationQuantities = mLocationQuantities;
        java.lang.String targetLocationName = mTargetLocationName;
        java.lang.String locationQuantitiesStockroomNameAndQuantity = null;

        // 0x5 is the quantities bit 0x1 plus the invalidate bit 0x4. For example, after only
        // setTargetLocationName the flags are 0x2, and 0x2 & 0x5 is 0, so fromLocationTv is not
        // rewritten.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null LocationQuantities leaves the text null, so fromLocationTv is set to null
                // rather than keeping its old text.
                if (locationQuantities != null) {
                    // read locationQuantities.stockroomNameAndQuantity
                    locationQuantitiesStockroomNameAndQuantity = locationQuantities.getStockroomNameAndQuantity();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fromLocationTv, locationQuantitiesStockroomNameAndQuantity);
        }
        // 0x6 is the name bit 0x2 plus the invalidate bit 0x4.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toLocationTv, targetLocationName);
        }
    }
    // dirty flags: 0x1 locationQuantities, 0x2 targetLocationName, 0x4 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
