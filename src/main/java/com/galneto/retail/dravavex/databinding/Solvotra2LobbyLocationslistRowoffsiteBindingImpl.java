/*
 * Concrete binding for the greyed-out location row, which tracks pending work in a bit set:
 * setLocationModel sets bit 1 and invalidateAll sets bit 2. Both setters ask the framework for a
 * rebind. executeBindings later takes and clears the bits under the object lock, then pushes the
 * model's name and reason into the views.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation.models.ListItem;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class Solvotra2LobbyLocationslistRowoffsiteBindingImpl extends Solvotra2LobbyLocationslistRowoffsiteBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Bit 1 means the model changed and bit 2 means everything must be rebound. The field is
     * guarded by this object's monitor so that a setter cannot lose a bit while executeBindings
     * reads and clears it.
     */
    private long mDirtyFlags;

    public Solvotra2LobbyLocationslistRowoffsiteBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Maps three views, the root and the two text views, through their binding tags, because
        // no views are listed by id.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of ORing them, which also clears the all-ones value the
            // constructor starts with.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ListItem.GreyedOutLocation greyedOutLocation = this.mLocationModel;
        String str2 = null;
        // Mask 3 covers both bits, so either a new model (1) or a full invalidate (2) refreshes
        // both views. With no bits set, the views are left untouched.
        long j2 = j & 3;
        int i = 0;
        if (!(j2 == 0 || greyedOutLocation == null)) {
            i = greyedOutLocation.getGreyedOutReason();
            str2 = greyedOutLocation.getLocationName();
        }
        if (j2 != 0) {
            TextViewBindingAdapter.setText(this.selectSubLocationName, str2);
            // The int overload of setText treats the reason as a string resource id.
            this.selectSubLocationStatusText.setText(i);
        }
    }

    @Override // com.galneto.retail.dravavex.databinding.Solvotra2LobbyLocationslistRowoffsiteBinding
    public void setLocationModel(@Nullable ListItem.GreyedOutLocation greyedOutLocation) {
        this.mLocationModel = greyedOutLocation;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // setVariable accepts only this same id, so the generic variable path and the typed setter
        // behave alike.
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        if (61 != i) {
            return false;
        }
        setLocationModel((ListItem.GreyedOutLocation) obj);
        return true;
    }

    private Solvotra2LobbyLocationslistRowoffsiteBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (TypeFacedTextView) objArr[1], (TypeFacedTextView) objArr[2]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) objArr[0];
        this.mboundView0.setTag(null);
        this.selectSubLocationName.setTag(null);
        this.selectSubLocationStatusText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
