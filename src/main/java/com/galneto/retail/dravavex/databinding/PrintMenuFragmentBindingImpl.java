/*
 * Binds the print menu layout to a PrintMenuViewModel. The constructor maps the layout's views
 * into a ten-slot array, hands the typed menu tiles to the superclass and builds one click
 * listener per tile, each with a source id from 1 to 5. Setting a view model marks a dirty bit and
 * asks for a rebind. executeBindings then reads the model's item count and two enabled flags to
 * arrange the Flow and set the manual and scan-scan-write tiles' visibility, and attaches the
 * click listeners on a full invalidate. Clicks return through _internalCallbackOnClick, which
 * calls the matching select method on whatever view model is current, with mDirtyFlags guarded by
 * synchronized(this).
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;

public class PrintMenuFragmentBindingImpl extends PrintMenuFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions get fixed slots 7, 8 and 9 in the
        // bindings array. Slots 0 to 6 hold the root, the five tiles and the Flow, which is why
        // mapBindings is asked for 10 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 7);
        sViewsWithIds.put(R.id.icon_iv, 8);
        sViewsWithIds.put(R.id.activity_print_subtitle, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.helper.widget.Flow menuFlow;
    @Nullable
    private final android.view.View.OnClickListener printSswClickListener;
    @Nullable
    private final android.view.View.OnClickListener printManualClickListener;
    @Nullable
    private final android.view.View.OnClickListener printListClickListener;
    @Nullable
    private final android.view.View.OnClickListener printShipmentsClickListener;
    @Nullable
    private final android.view.View.OnClickListener printBarcodeClickListener;

    public PrintMenuFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the views indexed by slot, so the
        // private constructor can cast each slot to its known type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PrintMenuFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because this layout observes no LiveData or observable
        // fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[1]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[2]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[4]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[3]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[5]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[7]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Once mapping is done, the tags on the bound views are cleared, and setRootTag then links
        // the root view back to this binding.
        this.rootLayout.setTag(null);
        this.menuFlow = (androidx.constraintlayout.helper.widget.Flow) bindings[6];
        this.menuFlow.setTag(null);
        this.printBarcode.setTag(null);
        this.printList.setTag(null);
        this.printManual.setTag(null);
        this.printShipments.setTag(null);
        this.printSsw.setTag(null);
        setRootTag(root);
        // listeners
        printSswClickListener = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 5);
        printManualClickListener = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 4);
        printListClickListener = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 2);
        printShipmentsClickListener = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 3);
        printBarcodeClickListener = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // invalidateAll sets the 0x2 bit, so the first executeBindings attaches the listeners even
        // before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, leaving only bit 0x2. Because the mask 0x3 in
                // executeBindings includes 0x2, a full invalidate also refreshes the values that
                // come from the view model.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed. Only executeBindings clears the flags back
            // to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 142 is accepted, and it goes to setViewModel through a cast, so an
        // object of another type under that id throws ClassCastException. Any other id returns
        // false.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.print.menu.PrintMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.print.menu.PrintMenuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks a new view model. It triggers the visibility and Flow block (mask 0x3)
            // but not the listener block (mask 0x2), because the listeners read mViewModel at
            // click time.
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding about the new view model, and
        // requestRebind makes the change reach the views on the next binding pass.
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
            // The flags are copied and cleared under the lock, so a change that arrives while
            // binding runs sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are used when no view model is set: a tile count of 0 and both visibility
        // flags false.
        int viewModelVisibleTileCount = 0;
        boolean viewModelIsSswVisible = false;
        boolean viewModelIsManualVisible = false;
        com.galneto.retail.dravavex.print.menu.PrintMenuViewModel viewModel = mViewModel;

        // For example, after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2, so the values are
        // read. After setViewModel the flags are 0x1, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.itemCount
                    viewModelVisibleTileCount = viewModel.getItemCount();
                    // read viewModel.isScanScanWriteLabelsEnabled
                    viewModelIsSswVisible = viewModel.isScanScanWriteLabelsEnabled();
                    // read viewModel.isManualEnabled
                    viewModelIsManualVisible = viewModel.isManualEnabled();
                }
        }
        // The adapters run even when viewModel is null, in which case they receive the defaults
        // set above.
        if ((dirtyFlags & 0x3L) != 0) {

            com.galneto.retail.dravavex.util.GenericBindingAdapter.alignMenuButtons(this.menuFlow, viewModelVisibleTileCount);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.printManual, viewModelIsManualVisible);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.printSsw, viewModelIsSswVisible);
        }
        // Listeners are attached only on a full invalidate. After setViewModel alone the flags are
        // 0x1, and 0x1 & 0x2 = 0, so the listeners already set stay in place.
        if ((dirtyFlags & 0x2L) != 0) {

            // The listeners go through the onSafeClick binding adapter instead of being set
            // directly with setOnClickListener.
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.printBarcode, printBarcodeClickListener);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.printList, printListClickListener);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.printManual, printManualClickListener);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.printShipments, printShipmentsClickListener);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.printSsw, printSswClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each listener was given in the constructor. Any id outside 1 to 5
        // falls through and does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel
                com.galneto.retail.dravavex.print.menu.PrintMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // mViewModel is read at tap time, so a tap before a view model is set, or after it
                // is set to null, does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.selectBarcode();
                }
                break;
            }
            case 2: {
                // viewModel
                com.galneto.retail.dravavex.print.menu.PrintMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.selectList();
                }
                break;
            }
            case 3: {
                // viewModel
                com.galneto.retail.dravavex.print.menu.PrintMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.selectShipments();
                }
                break;
            }
            case 4: {
                // viewModel
                com.galneto.retail.dravavex.print.menu.PrintMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.selectManual();
                }
                break;
            }
            case 5: {
                // viewModel
                com.galneto.retail.dravavex.print.menu.PrintMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.selectScanScanWrite();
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
