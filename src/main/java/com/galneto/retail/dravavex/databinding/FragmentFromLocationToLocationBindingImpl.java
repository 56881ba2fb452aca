/*
 * Fills the origin, arrow and destination text views from two nullable strings and the layout
 * direction. Each setter stores its value, ORs in its own dirty bit (0x1 for origin, 0x2 for
 * destination) and requests a rebind, while invalidateAll sets 0x4 for a full refresh.
 * executeBindings swaps the bits out under the object lock, then writes the origin when 0x1 or 0x4
 * is set, the destination when 0x2 or 0x4 is set, and the arrow only when 0x4 is set. Because the
 * constructor calls invalidateAll, the first pass writes all three views.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.domain.util.LocaleUtil;

public class FragmentFromLocationToLocationBindingImpl extends FragmentFromLocationToLocationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentFromLocationToLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: index 0 root, 1 origin, 2 arrow, 3 destination. The super call
        // passes them in the order destination, origin, arrow, which explains why indexes 3, 1 and
        // 2 appear there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentFromLocationToLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.fragmentFromtolocationDestination.setTag(null);
        this.fragmentFromtolocationOrigin.setTag(null);
        this.fragmentSelectedlocationArrow.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls inside both the 0x5 and 0x6 masks, so a full refresh rewrites the
                // origin and destination as well as the arrow.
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
        // Id 81 selects the origin and id 31 the destination; any other id returns false.
        if (81 == variableId) {
            setOrigin((java.lang.String) variable);
        }
        else if (31 == variableId) {
            setDestination((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrigin(@Nullable java.lang.String Origin) {
        this.mOrigin = Origin;
        synchronized(this) {
            // OR leaves a pending destination or full-refresh bit in place.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public void setDestination(@Nullable java.lang.String Destination) {
        this.mDestination = Destination;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setter running during the pass sets a fresh bit and
            // schedules another rebind.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String origin = mOrigin;
        java.lang.String destination = mDestination;
        boolean callbackOriginalJavaLangNullProxyCastCallbackLocationJavaLangObjectNull = false;
        java.lang.String callbackDestinationOrigin = null;

        boolean callbackDestinationJavaLangNullProxyCastCallbackLocationJavaLangObjectNull = false;
        java.lang.String proxyCastDestination = null;

        // Mask 0x5 covers the origin bit and the full-refresh bit.
        if ((dirtyFlags & 0x5L) != 0) {
                // read origin != null
                callbackOriginalJavaLangNullProxyCastCallbackLocationJavaLangObjectNull = (origin) != null;
            if((dirtyFlags & 0x5L) != 0) {
                if(callbackOriginalJavaLangNullProxyCastCallbackLocationJavaLangObjectNull) {
                        // Bits 0x8 and 0x10 record in the local copy which branch the origin took;
                        // mDirtyFlags is not touched.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // Mask 0x6 covers the destination bit and the full-refresh bit, and 0x80 and 0x100 record
        // its null branch.
        if ((dirtyFlags & 0x6L) != 0) {
                // read destination != null
                callbackDestinationJavaLangNullProxyCastCallbackLocationJavaLangObjectNull = (destination) != null;
                if((dirtyFlags & 0x6L) != 0) {
                    if(callbackDestinationJavaLangNullProxyCastCallbackLocationJavaLangObjectNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            if((dirtyFlags & 0x4L) != 0) {
                // Bits 0x20 and 0x40 record the direction branch in the local copy only; the arrow
                // text itself is chosen again below.
                if(LocaleUtil.isRTL()) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // Example: after setOrigin(null) and setDestination("B"), the bits are 0x3. The origin
        // becomes the ellipsis string, the destination becomes "B", and the arrow is left
        // unchanged.
        if ((dirtyFlags & 0x5L) != 0) {
                // a missing origin is shown as an ellipsis
                callbackDestinationOrigin = ((callbackOriginalJavaLangNullProxyCastCallbackLocationJavaLangObjectNull) ? ((java.lang.String)(origin)) : (fragmentFromtolocationOrigin.getResources().getString(R.string.ellipsis)));
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // a missing destination is shown as an ellipsis
                proxyCastDestination = ((callbackDestinationJavaLangNullProxyCastCallbackLocationJavaLangObjectNull) ? ((java.lang.String)(destination)) : (fragmentFromtolocationDestination.getResources().getString(R.string.ellipsis)));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentFromtolocationDestination, proxyCastDestination);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentFromtolocationOrigin, callbackDestinationOrigin);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // RTL picks the leftwards arrow and otherwise the rightwards one. This runs only on a
            // full refresh, so a later change in direction takes effect only after invalidateAll.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentSelectedlocationArrow, (LocaleUtil.isRTL()) ? fragmentSelectedlocationArrow.getResources().getString(R.string.leftwards_arrow) : fragmentSelectedlocationArrow.getResources().getString(R.string.rightwards_arrow));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
