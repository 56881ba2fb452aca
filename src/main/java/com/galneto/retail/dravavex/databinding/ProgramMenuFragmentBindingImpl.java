/*
 * Binds the program menu layout to a ProgramMenuViewModel. It lines up the menu tiles in a Flow
 * using the view model's item count, shows or hides the manual tile, and sends taps on the
 * barcode, list and manual tiles to the matching start method. All pending work is held in
 * mDirtyFlags, guarded by synchronizing on this. invalidateAll sets the full-rebind bit 0x2,
 * setViewModel ORs in 0x1, and executeBindings takes and clears the flags before touching any
 * view. Each tile listener carries a source id that _internalCallbackOnClick switches on, reading
 * mViewModel at tap time.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

public class ProgramMenuFragmentBindingImpl extends ProgramMenuFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The toolbar, icon and choose-method text have no bound expressions, so they are located
        // by id and put into binding slots 5, 6 and 7 of the array built by mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_program_toolbar, 5);
        sViewsWithIds.put(R.id.icon_iv, 6);
        sViewsWithIds.put(R.id.fragment_program_choosemethodtv, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.helper.widget.Flow menuFlow;
    // listeners
    private final android.view.View.OnClickListener listClickListener;
    private final android.view.View.OnClickListener manualClickListener;
    private final android.view.View.OnClickListener barcodeClickListener;

    public ProgramMenuFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array from the root hierarchy. Slots 0 to 4 hold the root,
        // the three tiles and the flow, and slots 5 to 7 come from sViewsWithIds, so the count
        // must cover the highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ProgramMenuFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[7]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[1]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[2]
            , (com.galneto.retail.dravavex.view.MenuItemView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that let mapBindings locate the view, so the tag is free for other uses.
        this.rootLayout.setTag(null);
        this.menuFlow = (androidx.constraintlayout.helper.widget.Flow) bindings[4];
        this.menuFlow.setTag(null);
        this.programBarcode.setTag(null);
        this.programList.setTag(null);
        this.programManual.setTag(null);
        // Stores this binding on the root view so a later bind on the same root can find it.
        setRootTag(root);
        // listeners
        listClickListener = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 2);
        manualClickListener = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 3);
        barcodeClickListener = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // Runs after the listener fields are set, so the first executeBindings pass has listeners
        // to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is absorbed. 0x2 still matches the 0x3
                // mask in executeBindings, so a full rebind also recomputes alignment and
                // visibility.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setViewModel or invalidateAll until the next executeBindings zeroes
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 142 is handled, and it routes to setViewModel. Any other id returns false so the
        // caller knows this layout has no such variable. A value of the wrong type throws
        // ClassCastException at the cast.
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.program.menu.ProgramMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.program.menu.ProgramMenuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets only the view-model bit. executeBindings() then recomputes alignment and visibility but does
            // not reattach listeners, which read mViewModel at tap time anyway.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 142 before scheduling the rebind that applies the new
        // view model.
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock means a flag set while views are being updated starts
        // a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what reach the adapters when the view model is null: a tile count of
        // 0 and a hidden-state value of false.
        int viewModelVisibleTileCount = 0;
        boolean viewModelIsManualVisible = false;
        com.galneto.retail.dravavex.program.menu.ProgramMenuViewModel viewModel = mViewModel;

        // The mask 0x3 matches either bit. After setViewModel alone, flags are 0x1, and 0x1 & 0x3
        // = 1, so the values are read again.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // read viewModel.getItemCount()
                viewModelVisibleTileCount = viewModel.getItemCount();
                // read viewModel.getManualEnabled()
                viewModelIsManualVisible = viewModel.getManualEnabled();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.galneto.retail.dravavex.util.GenericBindingAdapter.alignMenuButtons(this.menuFlow, viewModelVisibleTileCount);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.programManual, viewModelIsManualVisible);
        }
        // After setViewModel alone, 0x1 & 0x2 = 0, so listeners are attached only on passes that
        // follow invalidateAll, including the one the constructor triggers.
        if ((dirtyFlags & 0x2L) != 0) {
            // click listeners are only attached on a full rebind

            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.programBarcode, this.barcodeClickListener);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.programList, this.listClickListener);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.programManual, this.manualClickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // Ids 1, 2 and 3 come from the barcode, list and manual listeners. Any other id does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.galneto.retail.dravavex.program.menu.ProgramMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // With no view model set, a tap is ignored rather than throwing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.startBarcodeFlow();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.galneto.retail.dravavex.program.menu.ProgramMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.startListFlow();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.galneto.retail.dravavex.program.menu.ProgramMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.startManualFlow();
                }
                break;
            }
        }
    }
    // dirty flag: 0x1L view model changed, 0x2L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
