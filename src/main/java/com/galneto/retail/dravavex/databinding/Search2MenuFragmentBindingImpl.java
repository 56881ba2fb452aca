/*
 * Binds the menu fragment layout to a MenuViewModel. It maps the views, creates five click
 * listeners that route back into this object, and pushes tile visibility and the visible-tile
 * count into the views. There are two dirty bits: 0x1 for a replaced view model and 0x2 for a full
 * invalidation. No LiveData is observed, so model values are read only when one of these bits is
 * set. A click goes from a listener built with this object and an id to _internalCallbackOnClick,
 * which calls the matching view model method.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.search2.menu.MenuViewModel;

public class Search2MenuFragmentBindingImpl extends Search2MenuFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fragment_search_toolbar, 7);
        sViewsWithIds.put(R.id.background_iv, 8);
        sViewsWithIds.put(R.id.fragment_search_choosemethodtv, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.helper.widget.Flow mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public Search2MenuFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, covering slots 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private Search2MenuFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields: changes inside the model reach the views only when setViewModel or
        // invalidateAll is called again.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[9]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[7]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[5]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[1]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[4]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[2]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This Flow helper at slot 6 is the view that alignMenuButtons arranges from the
        // visible-tile count.
        this.mboundView6 = (androidx.constraintlayout.helper.widget.Flow) bindings[6];
        this.mboundView6.setTag(null);
        this.searchAll.setTag(null);
        this.searchBarcode.setTag(null);
        this.searchEmpty.setTag(null);
        this.searchList.setTag(null);
        this.searchManual.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 5);
        // Each listener's id must match both the switch in _internalCallbackOnClick and the tile
        // it is attached to in executeBindings: searchAll 5, searchEmpty 4, searchList 2,
        // searchManual 3, searchBarcode 1.
        mCallback4 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // Runs after the listeners exist, so the first pass attaches non-null listeners.
        invalidateAll();
    }

    // Dispatches a click by the callback id given to the listener: 1 barcode, 2 list, 3 manual, 4 empty, 5 all.
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // Reads the field at click time, so a later setViewModel redirects clicks without
        // reattaching listeners. A click made while no model is set is dropped.
        MenuViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                viewModel.onBarcodeTapped();
                break;
            case 2:
                viewModel.onListTapped();
                break;
            case 3:
                viewModel.onManualTapped();
                break;
            case 4:
                viewModel.onEmptyTapped();
                break;
            case 5:
                viewModel.onAllTapped();
                break;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit. It alone matches the listener branch, and it
                // also matches the 0x3 mask.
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
        // 142 is the id this class treats as the viewModel variable, the same id passed to
        // notifyPropertyChanged.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.search2.menu.MenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.search2.menu.MenuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 causes the model values to be re-read but does not reattach listeners, since
            // that branch checks only 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps changes made during the pass for a later
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsAllVisible = false;
        boolean viewModelIsEmptyVisible = false;
        boolean viewModelIsManualVisible = false;
        int viewModelVisibleTileCount = 0;
        com.galneto.retail.dravavex.search2.menu.MenuViewModel viewModel = mViewModel;

        // 0x3 means either bit is set. With a null model the defaults false and 0 are bound, so
        // the three tiles that have a visibility flag are set to not visible and the count passed
        // on is 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isAllVisible
                    viewModelIsAllVisible = viewModel.isAllVisible();
                    // read viewModel.isEmptyVisible
                    viewModelIsEmptyVisible = viewModel.isEmptyVisible();
                    // read viewModel.visibleTileCount
                    viewModelVisibleTileCount = viewModel.getVisibleTileCount();
                    // read viewModel.isManualVisible
                    viewModelIsManualVisible = viewModel.isManualVisible();
                }
        }
        // The listeners never change, so they are attached only on a full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {

            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.searchAll, mCallback5);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.searchBarcode, mCallback1);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.searchEmpty, mCallback4);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.searchList, mCallback2);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.searchManual, mCallback3);
        }
        // searchBarcode and searchList get no visibility call here, so their visibility stays as
        // the layout sets it.
        if ((dirtyFlags & 0x3L) != 0) {

            com.galneto.retail.dravavex.util.GenericBindingAdapter.alignMenuButtons(this.mboundView6, viewModelVisibleTileCount);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.searchAll, viewModelIsAllVisible);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.searchEmpty, viewModelIsEmptyVisible);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.searchManual, viewModelIsManualVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
