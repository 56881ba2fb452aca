/*
 * Concrete row binding that writes the type's name into typeNameTv and forwards taps on the row to
 * the view model. Setting type or viewModel sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then sets the text when type changed and attaches the click listener only on a
 * full invalidation. mCallback3 routes clicks back into _internalCallbackOnClick, which reads both
 * fields at tap time, so the latest type and model are used even though a model change alone
 * updates no view.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt;

public class ShipmentsOutgoingSelectTypeListItemBindingImpl extends ShipmentsOutgoingSelectTypeListItemBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ShipmentsOutgoingSelectTypeListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two tagged views: index 0 is the root LinearLayout and index 1 is the name
        // text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ShipmentsOutgoingSelectTypeListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is tracked, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.typeNameTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 140 leads to setType and 142 to setViewModel, matching the id each setter reports, and
        // any other id returns false.
        if (140 == variableId) {
            setType((com.galneto.retail.domain.shipments.type.model.ShipmentTypeModel) variable);
        }
        else if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.shipments.outgoing.types.list.TypeListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setType(@Nullable com.galneto.retail.domain.shipments.type.model.ShipmentTypeModel Type) {
        // Bit 0x1 falls in the 0x5 mask, so the next pass refreshes the name text.
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(140);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.shipments.outgoing.types.list.TypeListViewModel ViewModel) {
        // Bit 0x2 is in neither mask that executeBindings tests, so this changes no view, and the
        // new model is read the next time the row is tapped.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        com.galneto.retail.domain.shipments.type.model.ShipmentTypeModel type = mType;
        java.lang.String typeName = null;

        // Mask 0x5 covers type and invalidateAll. A null type leaves typeName null, and that null
        // is what goes to setText.
        if ((dirtyFlags & 0x5L) != 0) {



                if (type != null) {
                    // read type.getName()
                    typeName = type.getName();
                }
        }
        // The listener is installed only on an invalidateAll pass (bit 0x4), which the constructor
        // requests, not on type changes.
        if ((dirtyFlags & 0x4L) != 0) {
            SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView0, mCallback3);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeNameTv, typeName);
        }
    }
    /**
     * Reads mType and mViewModel at click time. With no model the tap does nothing, and a null
     * type is passed to onTypeTapped unchanged.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // type
        com.galneto.retail.domain.shipments.type.model.ShipmentTypeModel type = mType;
        // model viewModel
        com.galneto.retail.dravavex.shipments.outgoing.types.list.TypeListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onTypeTapped(type);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): type
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
