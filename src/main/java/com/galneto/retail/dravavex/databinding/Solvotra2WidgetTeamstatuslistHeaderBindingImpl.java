/*
 * Binds an Integer title to the team status list header, whose whole layout is a single
 * TypeFacedTextView that is also the root. setTitle stores the value in the inherited title field,
 * marks bit 0x1 and requests a rebind. executeBindings then unboxes the value and sets it on the
 * text view as a string resource id.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class Solvotra2WidgetTeamstatuslistHeaderBindingImpl extends Solvotra2WidgetTeamstatuslistHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then sets it to 0x2, which
     * executeBindings treats as a full refresh.
     */
    private long mDirtyFlags = -1L;

    public Solvotra2WidgetTeamstatuslistHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot only: bindings[0] is the root view itself, passed up as
        // teamStatusListHeaderTitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private Solvotra2WidgetTeamstatuslistHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[0]
            );
        this.teamStatusListHeaderTitle.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 138 maps to setTitle. Other ids return false, and a non-Integer value passed
        // with id 138 throws ClassCastException.
        if (138 == variableId) {
            setTitle((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.Integer Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners hear about id 138 before the rebind is scheduled; ORing the bit keeps
        // a pending full refresh.
        notifyPropertyChanged(138);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null title leaves TitleGetRes at 0, which is still passed to setText(int). A non-null
        // value must name a string resource, because setText(int) looks it up through the view's
        // resources.
        java.lang.Integer Title = this.title;
        int TitleGetRes = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                if (Title != null) {
                    // read safeUnbox(Title)
                    TitleGetRes = ViewDataBinding.safeUnbox(Title);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.teamStatusListHeaderTitle.setText(TitleGetRes);
        }
    }
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
