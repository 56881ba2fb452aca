/*
 * Copies a TeamStatusListItemModel into one status row: the status text resource, emoji, device
 * name and status icon. setClientModel and invalidateAll set bits in mDirtyFlags under the lock
 * and request a rebind. executeBindings takes and clears those bits, reads the four getters once
 * and writes the views. Nothing inside the model is observed, so a changed item appears only after
 * setClientModel or invalidateAll runs again.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class Solvotra2WidgetTeamstatuslistRowBindingImpl extends Solvotra2WidgetTeamstatuslistRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Every bit is set at first; the constructor's invalidateAll narrows it to 0x2, a full
     * refresh.
     */
    private long mDirtyFlags = -1L;

    public Solvotra2WidgetTeamstatuslistRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the ConstraintLayout root, then 1 the emoji, 2 the device name, 3 the
        // client status and 4 the status icon. This is why the super call lists them as 3, 2, 1,
        // 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private Solvotra2WidgetTeamstatuslistRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.teamStatusListRowClientStatus.setTag(null);
        this.teamStatusListRowDeviceName.setTag(null);
        this.teamStatusListRowEmoji.setTag(null);
        // Clears the binding tags after mapping; setRootTag then ties the root view to this
        // binding.
        this.teamStatusListStatusIcon.setTag(null);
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
            // Assigning 0x2 is enough for a full refresh, because executeBindings masks with 0x3.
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
        // Only id 18 maps to setClientModel. Other ids return false, and a wrong object type
        // passed with id 18 throws ClassCastException.
        if (18 == variableId) {
            setClientModel((teamstatus.TeamStatusListItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClientModel(@Nullable teamstatus.TeamStatusListItemModel ClientModel) {
        this.mClientModel = ClientModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together, so a setClientModel during the bind re-marks the
            // flags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        teamstatus.TeamStatusListItemModel clientModel = mClientModel;
        int clientModelStatusText = 0;
        java.lang.String clientModelEmoji = null;
        int clientModelStatusIcon = 0;
        java.lang.String clientModelDeviceName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves statusText and statusIcon at 0 and both strings null, and
                // those defaults are still written to the views below.
                if (clientModel != null) {
                    // read clientModel.statusText
                    clientModelStatusText = clientModel.getStatusText();
                    // read clientModel.emoji
                    clientModelEmoji = clientModel.getEmoji();
                    // read clientModel.statusIcon
                    clientModelStatusIcon = clientModel.getStatusIcon();
                    // read clientModel.deviceName
                    clientModelDeviceName = clientModel.getDeviceName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // statusText is an int, so setText(int) looks it up as a string resource id through
            // the view's resources. The icon int goes to BindingAdapters.setImageResource
            // unchanged.
            this.teamStatusListRowClientStatus.setText(clientModelStatusText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teamStatusListRowDeviceName, clientModelDeviceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teamStatusListRowEmoji, clientModelEmoji);
            com.galneto.retail.dravavex.refill.BindingAdapters.setImageResource(this.teamStatusListStatusIcon, clientModelStatusIcon);
        }
    }
    /* flag mapping
        flag 0 (0x1L): clientModel
        flag 1 (0x2L): null
    flag mapping end*/
}
