/*
 * Binds an availability menu layout to an AvailabilityMenuViewModel. Three menu item views, a Flow
 * helper and a ConstraintLayout root are taken from the mapped view array, and three click
 * listeners send taps back through _internalCallbackOnClick by integer source id. setViewModel and
 * invalidateAll set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings later takes and clears those bits, reads the tile count and manual visibility
 * from the view model, and pushes them to the views. Click handlers are attached only when the
 * full-rebind bit is set, and the constructor sets that bit by calling invalidateAll last.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;

public class AvailabilityMenuFragmentBindingImpl extends AvailabilityMenuFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps views that have no binding expression to their slot in the array built by
        // mapBindings: the title is slot 5, the image slot 6 and the subtitle slot 7, which
        // matches the casts passed to the superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.availability_menu_title_tv, 5);
        sViewsWithIds.put(R.id.prepare_background_iv, 6);
        sViewsWithIds.put(R.id.availability_menu_subtitle_tv, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.helper.widget.Flow flow;
    // click callbacks, dispatched to _internalCallbackOnClick by source id
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    // dirty flags: 0x1 = viewModel changed, 0x2 = full rebind requested
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AvailabilityMenuFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 8 covers slots 0 through 7: the root at 0, the three menu items at 1
        // to 3, the flow at 4 and the three id-mapped views at 5 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AvailabilityMenuFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[1]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[2]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[3]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[7]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            );
        // Clears the tags that mapBindings used to locate these views, so each view's tag is free
        // for other uses.
        this.availabilityBarcode.setTag(null);
        this.availabilityList.setTag(null);
        this.availabilityManual.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.flow = (androidx.constraintlayout.helper.widget.Flow) bindings[4];
        this.flow.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 2);
        // Runs last so the first executeBindings both attaches the click handlers and applies
        // visibility and alignment.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough, because a pending 0x1 is covered
                // anyway: the 0x3 mask in executeBindings also matches 0x2 alone.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 142 is the only id this binding accepts, and it is the same id passed to
        // notifyPropertyChanged. Any other id returns false so the caller knows the variable was
        // not taken.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.availability.menu.AvailabilityMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.availability.menu.AvailabilityMenuViewModel ViewModel) {
        // The field is written before the flag is set, so a rebind that sees 0x1 always reads the
        // new view model. OR-ing keeps a pending 0x2 from being lost.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount is 0), so field changes never mark
        // the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setViewModel that runs during this
        // pass leaves its bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int hasMenuItems = 0;
        com.galneto.retail.dravavex.availability.menu.AvailabilityMenuViewModel viewModel = this.mViewModel;
        int viewModelVisibleTileCount = 0;
        boolean viewModelManualVisible = false;

        // Matches either a view model change (0x1) or a full rebind (0x2). With a null view model
        // the defaults stay: tile count 0 and manual false. The manual button is then hidden and
        // the flow is aligned for 0 items.
        if ((dirtyFlags & 0x3L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.visibleTileCount
                        viewModelVisibleTileCount = viewModel.getVisibleTileCount();
                        // read viewModel.manualVisible
                        viewModelManualVisible = viewModel.isManualVisible();
                    }

                    // hasMenuItems holds the tile count itself, as an int, and alignMenuButtons
                    // receives it unchanged, for example 3 when three tiles are visible.
                    hasMenuItems = viewModelVisibleTileCount;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // This runs only on a full rebind. The callbacks read this.mViewModel at tap time, so
            // swapping the view model needs no reattach.
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.availabilityBarcode, mCallback1);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.availabilityList, mCallback3);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.availabilityManual, mCallback2);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Visibility and alignment are reapplied on every view model change, unlike the click
            // handlers, which are attached only on a full rebind.
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.availabilityManual, viewModelManualVisible);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.alignMenuButtons(this.flow, hasMenuItems);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelIsNotNull = false;
        // The view model is read once into a local so a concurrent setViewModel cannot replace it
        // between the null check and the call. A tap made while no view model is set does nothing.
        com.galneto.retail.dravavex.availability.menu.AvailabilityMenuViewModel viewModel = this.mViewModel;

        // Source ids other than 1, 2 and 3 fall through the switch and do nothing.
        switch(sourceId) {
            case 1: {
                if (viewModel != null) {
                    viewModelIsNotNull = true;
                }

                if (viewModelIsNotNull) {
                    viewModel.onBarcodeButtonTapped();
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModelIsNotNull = true;
                }

                if (viewModelIsNotNull) {
                    viewModel.onListButtonTapped();
                }
                break;
            }
            case 3: {
                if (viewModel != null) {
                    viewModelIsNotNull = true;
                }

                if (viewModelIsNotNull) {
                    viewModel.onManualButtonTapped();
                }
                break;
            }
        }
    }
}
