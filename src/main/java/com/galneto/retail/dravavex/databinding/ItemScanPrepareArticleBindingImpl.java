/*
 * Binds one scan-list row to a scanned-item model and a list view model. The checkbox, texts and
 * icons come from the item, and some visibility comes from the view model's reading LiveData.
 * Setters and the LiveData callback only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object's lock and updates only the
 * view groups whose bits are set. Two click callbacks are attached on the first full bind; they
 * read the current item and view model at click time and pass taps to the view model.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

/**
 * Implements the click-listener callback interface so both view callbacks come back into
 * _internalCallbackOnClick with their source id.
 */
public class ItemScanPrepareArticleBindingImpl extends ItemScanPrepareArticleBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null because the layout has no included layouts and no views mapped by id
     * alone, so mapBindings finds the views only through their binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public ItemScanPrepareArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: index 0 is the root layout and indices 1 to 9 are the nine views passed to
        // the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemScanPrepareArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; slot 0 holds the view model's reading
        // LiveData, registered in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[6]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[7]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the binding markers that inflation left on the views, and
        // setRootTag then links this binding to the root so it can be looked up from that view.
        this.mboundView0.setTag(null);
        this.prepareArticleCheckedCb.setTag(null);
        this.prepareArticleNameTv.setTag(null);
        this.prepareItemImageIconIv.setTag(null);
        this.prepareItemImageIv.setTag(null);
        this.prepareScanArticleNearbyLl.setTag(null);
        this.prepareScanArticleNearbyRssiIv.setTag(null);
        this.prepareScanArticleNearbyTv.setTag(null);
        this.prepareScanArticleSeenTv.setTag(null);
        this.putOnSuggestionArticleRemarkTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flags with the full-rebind bit, so the first
        // executeBindings attaches the listeners and writes every bound value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the full-rebind bit 0x8 is part of both masks
                // 0xa and 0xd and so already covers the item, view model and reading bits.
                mDirtyFlags = 0x8L;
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
        // Ids 109 and 142 are the same property ids the two setters pass to notifyPropertyChanged.
        // Any other id returns false and changes nothing, and a value of the wrong type for a
        // known id fails the cast with ClassCastException.
        if (109 == variableId) {
            setScannedItem((app.proximity.ScanListItemUIModel) variable);
        }
        else if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.prepare.list.scan.list.ScanListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScannedItem(@Nullable app.proximity.ScanListItemUIModel ScannedItem) {
        // The item is stored before bit 0x2 is set, so the bind that requestRebind schedules reads
        // the new value; notifyPropertyChanged informs observers of the binding itself.
        this.scannedItem = ScannedItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.prepare.list.scan.list.ScanListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 alone leaves the item views untouched: 0x4 matches mask 0xd but not 0xa, so
            // only the reading registration and the three visibility calls are redone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the slot passed to updateLiveDataRegistration(0, ...), so it is
                // the only id that can arrive here; other ids return false and no rebind follows.
                return onReadingChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onReadingChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelReading, int fieldId) {
        switch (fieldId) {
            // A LiveData change arrives with field id 0; it marks bit 0x1, and returning true
            // makes the base class request a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass adds
            // fresh bits for the next pass instead of having them wiped at the end.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String articleName = null;
        java.lang.String noteText = null;
        java.lang.String remark = null;
        boolean scannedItemChecked = false;
        // Fields are read once into locals, so every step of this pass sees the same item and view
        // model even if a setter runs meanwhile.
        app.proximity.ScanListItemUIModel scannedItem = this.scannedItem;
        java.lang.String article = null;
        java.lang.String newText = null;
        boolean remarkIsNull = false;
        int scannedItemExpectedQuantity = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelReading = null;
        int scannedItemNearbyQuantity = 0;
        com.galneto.retail.dravavex.prepare.list.scan.list.ScanListViewModel viewModel = this.viewModel;
        boolean viewModelReadingInverse = false;
        int scannedItemQuantity = 0;
        boolean viewModelReadingGetValueSafeUnbox = false;
        java.lang.Boolean viewModelReadingGetValue = null;

        // Mask 0xa is bit 0x2 (scannedItem) or 0x8 (full rebind). With a null item every value
        // keeps its default: checked false, all quantities 0 and article null.
        if ((dirtyFlags & 0xaL) != 0) {



                // Both format strings are resolved even when the item is null, with zero for every
                // count. For example, quantity 3 and expected 5 give the seen text formatted with
                // 3 and 5. A null or empty action makes remark the no_article_detail string,
                // because TextUtils.isEmpty is true for both.
                if (scannedItem != null) {
                    // read scannedItem.checked
                    scannedItemChecked = scannedItem.getChecked();
                    // read scannedItem.quantity
                    scannedItemQuantity = scannedItem.getQuantity();
                    // read scannedItem.action
                    article = scannedItem.getAction();
                    // read scannedItem.optionName
                    articleName = scannedItem.getOptionName();
                    // read scannedItem.expectedQuantity
                    scannedItemExpectedQuantity = scannedItem.getExpectedQuantity();
                    // read scannedItem.nearbyQuantity
                    scannedItemNearbyQuantity = scannedItem.getNearbyQuantity();
                }


                // read TextUtils.isEmpty(scannedItem.action)
                remarkIsNull = android.text.TextUtils.isEmpty(article);
                // read @string/prepare_scan_item_articles_seen
                newText = prepareScanArticleSeenTv.getResources().getString(R.string.prepare_scan_item_articles_seen, scannedItemQuantity, scannedItemExpectedQuantity);
                // read @string/prepare_scan_item_articles_nearby
                noteText = prepareScanArticleNearbyTv.getResources().getString(R.string.prepare_scan_item_articles_nearby, scannedItemNearbyQuantity);
            if((dirtyFlags & 0xaL) != 0) {
                if(remarkIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read TextUtils.isEmpty(scannedItem.action) ? @string/no_article_detail : scannedItem.action
                remark = ((remarkIsNull) ? (putOnSuggestionArticleRemarkTv.getResources().getString(R.string.no_article_detail)) : (article));
        }
        // Mask 0xd is the reading bit 0x1, the view model bit 0x4 or the full bit 0x8, so both a
        // new view model and a new reading value land here.
        if ((dirtyFlags & 0xdL) != 0) {

                // read ViewModel.reading
                viewModelReading = null;
                // A null view model leaves viewModelReading null, and registering null in slot 0
                // below drops any earlier observation.
                if (viewModel != null) {
                    viewModelReading = viewModel.isReading();
                }

            // Registration comes before the value is read so that later LiveData changes call
            // onReadingChanged; such changes reach it only while the binding has a lifecycle
            // owner.
            updateLiveDataRegistration(0, viewModelReading);


                // safeUnbox turns a missing LiveData or a null value into false. For example, with
                // no view model reading is false and its inverse true, so the checkbox and the
                // icon get true and the nearby layout gets false.
                if (viewModelReading != null) {
                    // read ViewModel.reading.getValue()
                    viewModelReadingGetValue = viewModelReading.getValue();
                }


                // read ViewModel.reading.getValue().equals(true)
                viewModelReadingGetValueSafeUnbox = ViewDataBinding.safeUnbox(viewModelReadingGetValue);
                // read !ViewModel.reading.getValue().equals(true)
                viewModelReadingInverse = !viewModelReadingGetValueSafeUnbox;
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Listeners are attached only on a full rebind. Each click reads this.scannedItem and
            // this.viewModel at that moment, so changing either needs no reattachment.
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView0, this.mCallback1);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.prepareItemImageIv, this.mCallback2);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.prepareArticleCheckedCb, scannedItemChecked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.prepareArticleNameTv, articleName);
            com.galneto.retail.dravavex.prepare.list.scan.list.ScanListBindingAdapters.isNearby(this.prepareScanArticleNearbyLl, scannedItem);
            com.galneto.retail.dravavex.prepare.list.scan.list.ScanListBindingAdapters.isNearby(this.prepareScanArticleNearbyRssiIv, scannedItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.prepareScanArticleNearbyTv, noteText);
            com.galneto.retail.dravavex.prepare.list.scan.list.ScanListBindingAdapters.isNearby(this.prepareScanArticleNearbyTv, scannedItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.prepareScanArticleSeenTv, newText);
            com.galneto.retail.dravavex.prepare.list.scan.list.ScanListBindingAdapters.hasNewObservations(this.prepareScanArticleSeenTv, scannedItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.putOnSuggestionArticleRemarkTv, remark);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.prepareArticleCheckedCb, viewModelReadingInverse);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.prepareItemImageIconIv, viewModelReadingInverse);
            // The nearby layout gets both isNearby above and isVisible here; when bits from both
            // masks are set, this call runs last.
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.prepareScanArticleNearbyLl, viewModelReadingGetValueSafeUnbox);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // scannedItem
        app.proximity.ScanListItemUIModel scannedItem = this.scannedItem;
        // viewModel
        com.galneto.retail.dravavex.prepare.list.scan.list.ScanListViewModel viewModel = this.viewModel;


        switch(sourceId) {
            case 1: {
                // viewModel.onCheckboxTapped(scannedItem)
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Only the view model must be non-null here; a null item is passed on as null.
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCheckboxTapped(scannedItem);
                }
                break;
            }
            case 2: {
                // viewModel.onImageTapped(scannedItem.optionCode)
                boolean viewModelJavaLangObjectNull = false;
                java.lang.String scannedItemOptionCode = null;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // scannedItem != null
                boolean scannedItemJavaLangObjectNull = false;

                scannedItemJavaLangObjectNull = (scannedItem) != (null);
                // Both must be non-null because the option code is read from the item; if either
                // is null, the tap is dropped.
                if (viewModelJavaLangObjectNull&&scannedItemJavaLangObjectNull) {

                    // scannedItem.optionCode
                    scannedItemOptionCode = scannedItem.getOptionCode();

                    viewModel.onImageTapped(scannedItemOptionCode);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel.reading
        flag 1 (0x2L): scannedItem
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): TextUtils.isEmpty(scannedItem.action) ? @string/no_article_detail : scannedItem.action
        flag 5 (0x20L): TextUtils.isEmpty(scannedItem.action) ? @string/no_article_detail : scannedItem.action
    flag mapping end*/
}
