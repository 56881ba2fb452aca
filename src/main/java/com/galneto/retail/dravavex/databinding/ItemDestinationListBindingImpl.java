/*
 * Binds a destination's store name and location into two text views and routes a tap on the row to
 * the view model. setDestination and setViewModel set dirty bits 0x1 and 0x2. executeBindings
 * rewrites the texts when bit 0x1 or the full-refresh bit 0x4 is set, and attaches the click
 * listener only on a full refresh. A tap goes through mCallback1 to _internalCallbackOnClick,
 * which reads both variables at that moment and calls onDestinationTapped with the location id
 * only when both are non-null.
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

import com.galneto.retail.dravavex.generated.callback.OnClickListener;
import com.galneto.retail.dravavex.shipments.outgoing.destination.list.DestinationListItemModel;
import com.galneto.retail.dravavex.shipments.outgoing.destination.list.DestinationListViewModel;
import com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class ItemDestinationListBindingImpl extends ItemDestinationListBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no id-only views, so mapBindings fills just the root and the two tagged text
        // views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    public ItemDestinationListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemDestinationListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the subtitle and slot 1 the title; the order here must match the superclass
        // parameters.
        super(bindingComponent, root, 0
            , (TypeFacedTextView) bindings[2]
            , (TypeFacedTextView) bindings[1]
            );
        this.locationSubtitleTv.setTag(null);
        this.locationTitleTv.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // mCallback1 is created before this call so the pass that invalidateAll schedules has a
        // listener to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that attaches the click listener, and it also falls inside
                // the 0x5 text mask, so a full refresh does both.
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
        // 142 is the view model id and 31 the destination id; any other id returns false.
        if (142 == variableId) {
            setViewModel((DestinationListViewModel) variable);
        }
        else if (31 == variableId) {
            setDestination((DestinationListItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DestinationListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in neither mask in executeBindings, so a new view model changes no view;
            // the click handler reads mViewModel at tap time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }
    @Override
    public void setDestination(@Nullable DestinationListItemModel Destination) {
        this.mDestination = Destination;
        synchronized(this) {
            // Bit 0x1 is in the 0x5 mask, so a new destination rewrites both text views on the
            // next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing outside the setters triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are cleared, so the pass uses the latest destination set before it
        // ran.
        DestinationListItemModel destination = mDestination;
        String destinationStoreLocation = null;
        String destinationStoreName = null;

        if ((dirtyFlags & 0x5L) != 0) {

                // With a null destination both strings stay null, and the text views are given
                // null.
                if (destination != null) {
                    // read destination.getStoreLocation()
                    destinationStoreLocation = destination.getStoreLocation();
                    // read destination.getStoreName()
                    destinationStoreName = destination.getStoreName();
                }
        }

        // Example: after setDestination the flags are 0x1 and 0x1&0x5 is 1, so the texts update;
        // after only setViewModel the flags are 0x2 and 0x2&0x5 is 0, so nothing is written.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.locationSubtitleTv, destinationStoreLocation);
            TextViewBindingAdapter.setText(this.locationTitleTv, destinationStoreName);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener object never changes, so it is attached only on a full refresh, through
            // the project's onSafeClick adapter.
            SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView0, mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // destination != null
        boolean destinationJavaLangObjectNull = false;
        // destination
        DestinationListItemModel destination = mDestination;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // destination.getLocationId()
        String destinationLocationId = null;
        // viewModel
        DestinationListViewModel viewModel = mViewModel;

        // Both objects are read at tap time; if either is null the tap does nothing, so a tap
        // before setViewModel is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            destinationJavaLangObjectNull = (destination) != (null);
            if (destinationJavaLangObjectNull) {

                // read destination.getLocationId()
                destinationLocationId = destination.getLocationId();

                // Only the location id is passed on, not the whole destination item.
                viewModel.onDestinationTapped(destinationLocationId);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): destination
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
