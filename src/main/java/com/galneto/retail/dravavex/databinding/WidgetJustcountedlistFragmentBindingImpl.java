/*
 * Keeps the just-counted list screen in step with its view model. Setting the view model, or a
 * change in its justCountedItems LiveData, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later reads and clears those bits under the lock and updates only the views they
 * affect. The overlay text comes from the view model's resource config, and the overlay's
 * visibility follows whether the current item list is empty. The LiveData is watched through local
 * field slot 0, which is re-registered on each rebind, so a new view model's LiveData replaces the
 * old one.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;

public class WidgetJustcountedlistFragmentBindingImpl extends WidgetJustcountedlistFragmentBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The RecyclerView has an id but no binding expression, so this map lets mapBindings put
        // it in slot 2; the overlay and the root are found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.just_counted_list_rv, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WidgetJustcountedlistFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots hold the root (0), the overlay (1) and the RecyclerView (2), matching the
        // indices cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WidgetJustcountedlistFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one watched slot, used for justCountedItems.
        super(bindingComponent, root, 1
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.justCountedListNothingCountedOverlay.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first rebind fills in the views even before a view model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags instead of adding to them; bit 0x4 is inside every mask
                // in executeBindings, so one pass refreshes every view.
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
        // 142 is the id that setViewModel announces through notifyPropertyChanged; any other id
        // returns false, telling the caller the variable is not part of this layout.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.widget.justcountedlist.JustCountedListWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.widget.justcountedlist.JustCountedListWidgetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 drives both the overlay text and its visibility, since a new view model
            // brings a new resource config and a new item list.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onJustCountedItemsChanged((androidx.lifecycle.LiveData<java.util.List<com.galneto.retail.dravavex.widget.justcountedlist.JustCountedListItemModel>>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the LiveData's value, sets bit 0x1 and returns true, which makes
     * the library request a rebind; other ids are ignored.
     */
    private boolean onJustCountedItemsChanged(androidx.lifecycle.LiveData<java.util.List<com.galneto.retail.dravavex.widget.justcountedlist.JustCountedListItemModel>> JustCountedItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setter that runs during this
            // pass marks its bits for the next rebind instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galneto.retail.dravavex.widget.justcountedlist.JustCountedListWidgetViewModel viewModel = mViewModel;
        java.util.List<com.galneto.retail.dravavex.widget.justcountedlist.JustCountedListItemModel> viewModelJustCountedItemsList = null;
        androidx.lifecycle.LiveData<java.util.List<com.galneto.retail.dravavex.widget.justcountedlist.JustCountedListItemModel>> viewModelJustCountedItems = null;
        int viewModelNothingCountedYetOverlayText = 0;
        boolean viewModelJustCountedItemsListEmpty = false;
        com.galneto.retail.dravavex.widget.justcountedlist.JustCountedListResourceConfig viewModelResourceConfig = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // The resource config is read only when the view model changed or everything is
            // invalid; a bare LiveData change (bit 0x1) leaves the overlay text alone.
            if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.resourceConfig
                    viewModelResourceConfig = viewModel.getResourceConfig();
                }

                if (viewModelResourceConfig != null) {
                    // read viewModel.resourceConfig.nothingCountedYetOverlayText
                    viewModelNothingCountedYetOverlayText = viewModelResourceConfig.getNothingCountedYetOverlayText();
                }
            }

                if (viewModel != null) {
                    // read viewModel.justCountedItems
                    viewModelJustCountedItems = viewModel.getJustCountedItems();
                }
            // Registers the current LiveData in slot 0, or drops the observer when it is null, so
            // an earlier view model's list stops causing rebinds.
            updateLiveDataRegistration(0, viewModelJustCountedItems);


            if (viewModelJustCountedItems != null) {
                // read viewModel.justCountedItems.getValue()
                viewModelJustCountedItemsList = viewModelJustCountedItems.getValue();
            }

            // A null LiveData or a null list value leaves the flag false; only a non-null, empty
            // list passes true.
            if (viewModelJustCountedItemsList != null) {
                // read viewModel.justCountedItems.getValue().isEmpty()
                viewModelJustCountedItemsListEmpty = viewModelJustCountedItemsList.isEmpty();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: after setViewModel the flags are 0x2, so this runs with the config's text
            // id; a later list emission sets only 0x1, 0x1 & 0x6 is 0, and this is skipped.
            this.justCountedListNothingCountedOverlay.setText(viewModelNothingCountedYetOverlayText);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Any dirty bit recomputes visibility: an emitted empty list sets 0x1, 0x1 & 0x7 is 1,
            // and true is passed for the overlay.
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.justCountedListNothingCountedOverlay, viewModelJustCountedItemsListEmpty);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.justCountedItems
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
