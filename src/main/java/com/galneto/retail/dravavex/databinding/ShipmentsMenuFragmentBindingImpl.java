/*
 * Binds the shipments menu layout to a ShipmentsMenuViewModel. It shows or hides the receive and
 * send menu items from the view model's two visibility flags, and it sends taps on those items
 * back to the view model. setViewModel and invalidateAll set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits under the instance lock and applies
 * only the view updates they select. Two click listeners are built once in the constructor with
 * source ids 1 and 2, and _internalCallbackOnClick turns each id into the matching view model
 * call.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;

public class ShipmentsMenuFragmentBindingImpl extends ShipmentsMenuFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array, so the title, icon and subtitle land in
        // slots 3 to 5 and are handed to the base constructor; the two menu items in slots 1 and 2
        // are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shipments_menu_title_tv, 3);
        sViewsWithIds.put(R.id.shipments_icon_iv, 4);
        sViewsWithIds.put(R.id.shipments_menu_subtitle_tv, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mIncomingShipmentClickListener;
    @Nullable
    private final android.view.View.OnClickListener mOutgoingShipmentClickListener;

    public ShipmentsMenuFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, the two menu items at 1 and 2, and the id-mapped views at 3 to
        // 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ShipmentsMenuFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields; no LiveData is watched here, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[1]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.shipmentReceive.setTag(null);
        this.shipmentSend.setTag(null);
        setRootTag(root);
        // listeners
        mIncomingShipmentClickListener = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // The numbers 1 and 2 are the source ids that _internalCallbackOnClick switches on, so
        // changing one here needs the matching case changed there.
        mOutgoingShipmentClickListener = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 2);
        // Marks the binding dirty so the first executeBindings pass sets visibility and installs
        // both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 alone still passes the 0x3 mask, so a full
                // invalidation refreshes both visibility and the click wiring.
                mDirtyFlags = 0x2L;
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

    /**
     * Only variable id 142 is accepted, and its value is cast to ShipmentsMenuViewModel, so a
     * value of another type throws ClassCastException; any other id returns false and changes
     * nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.shipments.menu.ShipmentsMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galneto.retail.dravavex.shipments.menu.ShipmentsMenuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 reaches the visibility branch (mask 0x3) but not the click branch (mask
            // 0x2), so a new view model does not re-register listeners; the listeners read
            // mViewModel at tap time instead.
            mDirtyFlags |= 0x1L;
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
            // Copying and clearing under the lock means a change that arrives while bindings run
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsIncomingShipmentButtonVisible = false;
        boolean viewModelIsOutgoingShipmentButtonVisible = false;
        com.galneto.retail.dravavex.shipments.menu.ShipmentsMenuViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model both flags stay false, so both menu items are passed to
                // isVisible with false.
                if (viewModel != null) {
                    // read viewModel.isIncomingShipmentButtonVisible()
                    viewModelIsIncomingShipmentButtonVisible = viewModel.isIncomingShipmentButtonVisible();
                    // read viewModel.isOutgoingShipmentButtonVisible()
                    viewModelIsOutgoingShipmentButtonVisible = viewModel.isOutgoingShipmentButtonVisible();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.shipmentReceive, viewModelIsIncomingShipmentButtonVisible);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.shipmentSend, viewModelIsOutgoingShipmentButtonVisible);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.shipmentReceive, mIncomingShipmentClickListener);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.shipmentSend, mOutgoingShipmentClickListener);
        }
    }
    /**
     * Reads mViewModel once into a local, so the null check and the call see the same object. A
     * tap with no view model does nothing, and ids other than 1 and 2 fall through the switch.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.galneto.retail.dravavex.shipments.menu.ShipmentsMenuViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            switch(sourceId) {
                case 1: {
                    viewModel.onIncomingShipmentTapped();
                    break;
                }
                case 2: {
                    viewModel.onOutgoingShipmentTapped();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.null
    flag mapping end*/
}
