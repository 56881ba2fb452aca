/*
 * Binds a search-menu layout to a SearchMenuViewModel. The constructor takes the views found in
 * the layout, creates five click listeners with source ids 1 to 5, and schedules a full rebind.
 * setViewModel sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings reads and clears
 * those bits under the lock. It updates the visibility of three menu items when either bit is set,
 * and attaches click handlers only when 0x2 is set. Clicks return through
 * _internalCallbackOnClick, which uses the source id to call the matching view model method and
 * does nothing while no view model is set.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;

public class SearchMenuFragmentBindingImpl extends SearchMenuFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These three views are found by resource id rather than by a binding expression. They
        // land at indexes 6 to 8 of the array built by mapBindings, and the constructor reads them
        // from those indexes.
        sViewsWithIds.put(R.id.fragment_search_toolbar, 6);
        sViewsWithIds.put(R.id.icon_iv, 7);
        sViewsWithIds.put(R.id.fragment_search_choosemethodtv, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final com.galneto.retail.dravavex.generated.callback.OnClickListener barcodeClickListener;
    /**
     * Each listener holds a source id that _internalCallbackOnClick switches on: barcode 1, list
     * 2, manual 3, empty 4, all 5.
     */
    private final com.galneto.retail.dravavex.generated.callback.OnClickListener listClickListener;
    private final com.galneto.retail.dravavex.generated.callback.OnClickListener manualClickListener;
    private final com.galneto.retail.dravavex.generated.callback.OnClickListener allClickListener;
    private final com.galneto.retail.dravavex.generated.callback.OnClickListener emptyClickListener;

    public SearchMenuFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots in the bindings array: index 0 is the root layout, 1 to 5 are the menu items,
        // and 6 to 8 are the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SearchMenuFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[8]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[5]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[1]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[4]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[2]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag each bound view carried in the layout once mapBindings has located it.
        this.rootLayout.setTag(null);
        this.searchAll.setTag(null);
        this.searchBarcode.setTag(null);
        this.searchEmpty.setTag(null);
        this.searchList.setTag(null);
        this.searchManual.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        barcodeClickListener = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        listClickListener = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 2);
        emptyClickListener = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 4);
        allClickListener = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 5);
        manualClickListener = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 3);
        // Sets bit 0x2, so the first executeBindings both applies visibility and attaches every
        // click handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so any pending 0x1 is dropped. This is harmless
                // because mask 0x3 also covers 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with every bit set, so this reports true from construction until
            // the first executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 142 is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.search.menu.SearchMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.search.menu.SearchMenuViewModel ViewModel) {
        // The field is written outside the lock and the dirty bit is set afterwards. Clicks read
        // mViewModel directly, so they use a new view model even before a rebind runs.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 142 changed, then asks for a rebind to
        // apply it.
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every notification is reported as unhandled.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags together under the lock means a change made while
            // bindings run sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galneto.retail.dravavex.search.menu.SearchMenuViewModel viewModel = mViewModel;
        // These default to false, so with a null view model the all, empty and manual items are
        // all passed false.
        boolean viewModelIsAllVisible = false;
        boolean viewModelIsEmptyVisible = false;
        boolean viewModelIsManualVisible = false;

        // Mask 0x3 covers the view model bit and the invalidateAll bit. For example, after
        // setViewModel alone the flags are 0x1: visibility is refreshed here, but the 0x2 block
        // below is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelIsAllVisible = viewModel.isAllVisible();
                    viewModelIsEmptyVisible = viewModel.isEmptyVisible();
                    viewModelIsManualVisible = viewModel.isManualVisible();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.searchAll, viewModelIsAllVisible);
                com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.searchEmpty, viewModelIsEmptyVisible);
                com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.searchManual, viewModelIsManualVisible);
        }
        // Listeners read mViewModel only when clicked, so they need attaching only on full
        // invalidation, not on each view model change. Barcode and list have click handlers but no
        // visibility binding.
        if ((dirtyFlags & 0x2L) != 0) {
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.searchAll, allClickListener);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.searchBarcode, barcodeClickListener);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.searchEmpty, emptyClickListener);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.searchList, listClickListener);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.searchManual, manualClickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.galneto.retail.dravavex.search.menu.SearchMenuViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A sourceId outside 1 to 5 matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onBarcodeTapped();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onListTapped();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onManualTapped();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onEmptyTapped();
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onAllTapped();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
