/*
 * Binds a ScannedItem's code, name, size-and-color and quantity into the row texts. It also wires
 * a click on the remove button and a long click on the whole row. The texts are rewritten in
 * executeBindings when the item is set or the binding is fully invalidated. Both listeners are
 * built once in the constructor, with this binding as their handler through the two
 * _internalCallback methods. Setting only the view model changes no view.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

public class WidgetScanlistScannedItemRowBindingImpl extends WidgetScanlistScannedItemRowBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener, com.galneto.retail.dravavex.generated.callback.OnLongClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Both article images are found by id only, at indices 6 and 7, and get no bound values.
        sViewsWithIds.put(R.id.article_image, 6);
        sViewsWithIds.put(R.id.article_image_details, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mDeleteClickCallback;
    @Nullable
    private final android.view.View.OnLongClickListener mLongClickCallback;

    public WidgetScanlistScannedItemRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 view slots, indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private WidgetScanlistScannedItemRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields. Row texts change only when setItem is called again, not when
        // the item's own data changes.
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            );
        this.articleCode.setTag(null);
        this.articleName.setTag(null);
        this.articleSizeColor.setTag(null);
        this.itemScanListCount.setTag(null);
        this.removeButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mDeleteClickCallback = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 2);
        // Each listener gets this binding as its handler and a source id: 2 for the click and 1
        // for the long click. The handlers below do not read sourceId, because there is one
        // listener of each kind.
        mLongClickCallback = new com.galneto.retail.dravavex.generated.callback.OnLongClickListener(this, 1);
        // invalidateAll runs after both listeners are assigned, so the first pass with bit 0x4
        // attaches non-null callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in the text mask 0x5, and it is the only bit that attaches listeners.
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
        // 109 is the item and 142 is the view model; any other id returns false.
        if (109 == variableId) {
            setItem((app.overview.models.ScannedItem) variable);
        }
        else if (142 == variableId) {
            setViewModel((app.overview.models.ScanListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable app.overview.models.ScannedItem ScannedItem) {
        this.mItem = ScannedItem;
        synchronized(this) {
            // 0x1 falls in mask 0x5, so the next pass rewrites all four texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable app.overview.models.ScanListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 matches no mask in executeBindings, so a new view model only changes what later
            // clicks call.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable field is registered, so there is never a field change to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset under the lock, so that setter calls made during the bind leave bits for
        // a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String scannedItemGetArticleNameGet = null;
        java.lang.String scannedItemSizeAndColor = null;
        java.lang.String scannedItemCode = null;
        int scannedItemScannedQuantity = 0;
        app.overview.models.ScannedItem scannedItem = mItem;
        java.lang.String javaLangStringOfScannedItemScannedQuantity = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves the strings null and the quantity at 0, so String.valueOf
                // gives "0". A quantity of 3, for example, shows as "3".
                if (scannedItem != null) {
                    // read scannedItem.sizeAndColor
                    scannedItemSizeAndColor = scannedItem.getSizeAndColor();
                    // read scannedItem.getArticleName()
                    scannedItemGetArticleNameGet = scannedItem.getArticleName();
                    // read scannedItem.code
                    scannedItemCode = scannedItem.getCode();
                    // read scannedItem.scannedQuantity
                    scannedItemScannedQuantity = scannedItem.getScannedQuantity();
                }


                // read String.valueOf(scannedItem.scannedQuantity)
                javaLangStringOfScannedItemScannedQuantity = java.lang.String.valueOf(scannedItemScannedQuantity);
        }
        // This is the same 0x5 test as above: an item change or a full invalidate. Example: after
        // setViewModel alone, dirtyFlags is 0x2. 0x2 & 0x5 is 0 and 0x2 & 0x4 is 0, so nothing is
        // written.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.articleCode, scannedItemCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.articleName, scannedItemGetArticleNameGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.articleSizeColor, scannedItemSizeAndColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemScanListCount, javaLangStringOfScannedItemScannedQuantity);
        }
        // Listeners are attached only on a full invalidate. They read mItem and mViewModel
        // when they fire, so later setters need not re-attach them.
        if ((dirtyFlags & 0x4L) != 0) {

            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.removeButton, mDeleteClickCallback);
            this.mboundView0.setOnLongClickListener(mLongClickCallback);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // scannedItem
        app.overview.models.ScannedItem scannedItem = mItem;
        // viewModel
        app.overview.models.ScanListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Only a null view model skips the call. mItem is passed as it is, including when it is
        // null.
        if (viewModelJavaLangObjectNull) {



            // emitScannedItem receives the item bound to this row at the time of the click, not
            // the item it had at bind time.
            viewModel.emitScannedItem(scannedItem);
        }
    }
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // scannedItem
        app.overview.models.ScannedItem scannedItem = mItem;
        // viewModel
        app.overview.models.ScanListViewModel viewModel = mViewModel;
        // viewModel.onScannedItemLongClick(scannedItem.gtin)
        boolean viewModelOnScannedItemLongClickScannedItemGtin = false;
        // scannedItem != null
        boolean scannedItemJavaLangObjectNull = false;
        // scannedItem.gtin
        java.lang.String scannedItemGtin = null;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Both the view model and the item must be non-null; otherwise the result stays false.
        if (viewModelJavaLangObjectNull) {


            scannedItemJavaLangObjectNull = (scannedItem) != (null);
            if (scannedItemJavaLangObjectNull) {


                // read scannedItem.gtin
                scannedItemGtin = scannedItem.getGtin();

                // read viewModel.lookupGtin(scannedItem.gtin)
                viewModelOnScannedItemLongClickScannedItemGtin = viewModel.lookupGtin(scannedItemGtin);
            }
        }
        // Under the Android long click contract, this boolean tells the view whether the long
        // click was consumed. It is false whenever the lookup was not made.
        return viewModelOnScannedItemLongClickScannedItemGtin;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): scannedItem
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
