/*
 * Binds the displays menu layout to a DisplaysMenuViewModel: the model decides which of the four
 * menu tiles are visible and how the Flow helper aligns them, and each tile's tap is forwarded to
 * a matching model method. The constructor maps eight slots, passes six views to the parent,
 * builds four click callbacks numbered 1 to 4 and invalidates. executeBindings re-reads the model
 * when bit 0x1 or 0x2 is set and attaches the click callbacks only on 0x2, while
 * _internalCallbackOnClick switches on the callback number and ignores taps while no model is set.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.MenuItemView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class DisplaysMenuFragmentBindingImpl extends DisplaysMenuFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the title and icon are looked up by id; slots 1 to 5 are the tiles and the Flow,
        // whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.presentation_menu_title_tv, 6);
        sViewsWithIds.put(R.id.presentation_icon_iv, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The Flow at slot 5, laid out by alignMenuButtons from the model's visible tile count.
     */
    @NonNull
    private final androidx.constraintlayout.helper.widget.Flow mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public DisplaysMenuFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root, four tiles, the Flow, the title and the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DisplaysMenuFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: add is 1, remove 2, gardaVio 3, discover 4, icon
        // 7, title 6.
        super(bindingComponent, root, 0
            , (MenuItemView) bindings[1]
            , (MenuItemView) bindings[4]
            , (MenuItemView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (TypeFacedTextView) bindings[6]
            , (MenuItemView) bindings[2]
            );
        this.addToDisplay.setTag(null);
        this.discover.setTag(null);
        this.gardaVio.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.helper.widget.Flow) bindings[5];
        this.mboundView5.setTag(null);
        this.removeFromDisplay.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 2);
        // Callback numbers are the sourceId values in _internalCallbackOnClick: 1 add, 2 remove, 3
        // discover, 4 gardaVio.
        mCallback4 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 4);
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 3);
        // Sets bit 0x2, so the first executeBindings both reads the model and attaches the four
        // click callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces the initial all-ones value and any pending 0x1 with
                // the single bit 0x2.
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
        // 142 is the only variable id accepted; any other id returns false and leaves the model
        // unchanged.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.displays.menu.DisplaysMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.displays.menu.DisplaysMenuViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 alone re-runs the visibility block, which tests 0x3, but skips re-attaching
            // listeners, which tests 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId
    ) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying then clearing under the lock means a flag set after this point triggers another
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults reach the adapters when the model is null: every visibility false and a
        // tile count of 0.
        boolean viewModelGardaVioVisible = false;
        boolean viewModelAddToDisplayVisible = false;
        int viewModelVisibleTileCount1 = 0;
        boolean viewModelIsDiscoverVisible = false;
        boolean viewModelIsRemoveFromDisplayVisible = false;
        com.galneto.retail.dravavex.displays.menu.DisplaysMenuViewModel viewModel = this.viewModel;

        // 0x3 covers both a new model and a full invalidate; e.g. flags 0x1 after setViewModel
        // give 0x1 & 0x3 = 1, so the model is re-read.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isGardaVioVisible()
                    viewModelGardaVioVisible = viewModel.isGardaVioVisible();
                    // read viewModel.isAddToDisplayVisible()
                    viewModelAddToDisplayVisible = viewModel.isAddToDisplayVisible();
                    // read viewModel.getVisibleTileCount()
                    viewModelVisibleTileCount1 = viewModel.getVisibleTileCount();
                    // read viewModel.isDiscoverVisible()
                    viewModelIsDiscoverVisible = viewModel.isDiscoverVisible();
                    // read viewModel.isRemoveFromDisplayVisible()
                    viewModelIsRemoveFromDisplayVisible = viewModel.isRemoveFromDisplayVisible();
                }
        }
        // Same mask as the read block, so the adapters get values read in this pass or the
        // null-model defaults, never stale ones.
        if ((dirtyFlags & 0x3L) != 0) {
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.addToDisplay, viewModelAddToDisplayVisible);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.discover, viewModelIsDiscoverVisible);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.gardaVio, viewModelGardaVioVisible);
            // The Flow's alignment comes from the model's tile count, not from the four visibility
            // values passed around it.
            com.galneto.retail.dravavex.util.GenericBindingAdapter.alignMenuButtons(this.mboundView5, viewModelVisibleTileCount1);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.removeFromDisplay, viewModelIsRemoveFromDisplayVisible);
        }
        // Listeners are attached only on a full invalidate; they read this.viewModel at tap time,
        // so a new model needs no re-attaching.
        if ((dirtyFlags & 0x2L) != 0) {
            // Callback numbers do not follow tile order: add uses 1, discover 3, gardaVio 4,
            // removeFromDisplay 2.
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.addToDisplay, this.mCallback1);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.discover, this.mCallback3);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.gardaVio, this.mCallback4);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.removeFromDisplay, this.mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // The model is read once per tap; a null model turns every case into a no-op.
        com.galneto.retail.dravavex.displays.menu.DisplaysMenuViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        boolean viewModelJavaLangObjectNull1 = false;
        boolean viewModelJavaLangObjectNull2 = false;
        boolean viewModelJavaLangObjectNull3 = false;

        // An unknown sourceId matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onAddToDisplayTapped();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModel.onRemoveFromDisplayTapped();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull2) {
                    viewModel.onDiscoverTapped();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull3 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull3) {
                    viewModel.onGardaVioTapped();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
