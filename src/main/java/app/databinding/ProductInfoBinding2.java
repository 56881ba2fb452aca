/*
 * Shows ten text fields read from a LiveData of ArticleRepositoryDetailsModel that the bound Item
 * exposes. Three events each mark a dirty bit and lead to executeBindings: setting an item, a full
 * invalidation, and a new value emitted by the observed LiveData. executeBindings re-registers the
 * observer on the item's current LiveData, reads its value and writes one string into each text
 * view. The observer is local field 0, declared by passing 1 as localFieldCount to the superclass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import res.Ids;
import app.status2.ArticleRepositoryDetailsModel;
import app.status2.Item;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ProductInfoBinding2 extends ContentBinding {

    private static final SparseIntArray VIEW_INDICES = new SparseIntArray();

    static {
        // Slot 11 is found by id and passed to the superclass. Slots 0 to 10 hold the root and the
        // ten text views.
        VIEW_INDICES.put(Ids.statusDetailsView, 11);
    }
    // views
    private final LinearLayout rootLayout;
    private final AppCompatTextView nameText;
    private final AppCompatTextView priceText;
    private final AppCompatTextView brandText;
    private final AppCompatTextView sizeText;
    private final AppCompatTextView colorText;
    private final AppCompatTextView stockText;
    private final AppCompatTextView skuText;
    private final AppCompatTextView categoryText;
    private final AppCompatTextView dateText;
    private final AppCompatTextView statusText;

    public ProductInfoBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12,
                null, VIEW_INDICES));
    }

    private ProductInfoBinding2 (DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        super(bindingComponent, root, 1
                , (View) bindings[11]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (AppCompatTextView) bindings[1];
        this.nameText.setTag(null);
        this.priceText = (AppCompatTextView) bindings[10];
        this.priceText.setTag(null);
        this.brandText = (AppCompatTextView) bindings[2];
        this.brandText.setTag(null);
        this.sizeText = (AppCompatTextView) bindings[3];
        this.sizeText.setTag(null);
        this.colorText = (AppCompatTextView) bindings[4];
        this.colorText.setTag(null);
        this.stockText = (AppCompatTextView) bindings[5];
        this.stockText.setTag(null);
        this.skuText = (AppCompatTextView) bindings[6];
        this.skuText.setTag(null);
        this.categoryText = (AppCompatTextView) bindings[7];
        this.categoryText.setTag(null);
        this.dateText = (AppCompatTextView) bindings[8];
        this.dateText.setTag(null);
        this.statusText = (AppCompatTextView) bindings[9];
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    // bit 0: details LiveData changed, bit 1: item set, bit 2: full rebind
    private long dirtyFlags = -1;

    /**
     * Reached through onFieldChange when the observed LiveData changes. LiveData observers report
     * fieldId 0, so only that case sets bit 0 and returns true, and the base class then requests a
     * rebind. For example, when a new model is emitted, bit 0 is set and the next pass re-reads
     * getValue().
     */
    private boolean onLiveDataChanged(LiveData<ArticleRepositoryDetailsModel> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(@Nullable Item Item) {
        // A new item may expose a different LiveData. Bit 1 makes the next pass switch the
        // observer over to it.
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock, so a LiveData change that arrives mid-pass keeps
            // its bit for the next pass.
            this.dirtyFlags = 0;
        }
        java.lang.String itemLBarcode = null;
        Item item = this.item;
        java.lang.String itemLSize = null;
        androidx.lifecycle.LiveData<ArticleRepositoryDetailsModel> itemL = null;
        java.lang.String itemLProductName = null;
        java.lang.String itemLBrand = null;
        java.lang.String itemLArticleId = null;
        ArticleRepositoryDetailsModel itemLValue = null;
        java.lang.String itemLCategory = null;
        java.lang.String itemLAverageSellingPrice = null;
        java.lang.String itemLStatus = null;
        java.lang.String itemLLastUpdated = null;
        java.lang.String itemLLastSync = null;

        // Any of the three bits refreshes every view, since all ten read from the same LiveData
        // value.
        if ((dirtyFlags & 0x7L) != 0) {
            if (item != null) {
                // read item.liveDetails
                itemL = item.getLiveDetails();
            }
            // Moves observer slot 0 from the previously observed LiveData to itemL, and
            // unregisters when itemL is null. Changes are delivered only once a lifecycle owner is
            // set on the binding.
            updateLiveDataRegistration(0, itemL);


            // A LiveData that has not emitted yet returns null from getValue, which leaves every
            // string null.
            if (itemL != null) {
                // read item.liveDetails.getValue()
                itemLValue = itemL.getValue();
            }


            // The strings are used exactly as the model returns them, with no formatting here.
            if (itemLValue != null) {
                // read item.liveDetails.getValue().getBarcode()
                itemLBarcode = itemLValue.getBarcode();
                // read item.liveDetails.getValue().getArticleCount()
                itemLArticleId = itemLValue.getArticleCount();
                // read item.liveDetails.getValue().getProductName()
                itemLProductName = itemLValue.getProductName();
                // read item.liveDetails.getValue().getDbJournalFileSize()
                itemLAverageSellingPrice = itemLValue.getDbJournalFileSize();
                // read item.liveDetails.getValue().getDbWalFileSize()
                itemLLastUpdated = itemLValue.getDbWalFileSize();
                // read item.liveDetails.getValue().getLastSynchronization()
                itemLLastSync = itemLValue.getLastSynchronization();
                // read item.liveDetails.getValue().getLastUpdate()
                itemLSize = itemLValue.getLastUpdate();
                // read item.liveDetails.getValue().getDbTotalFileSize()
                itemLBrand = itemLValue.getDbTotalFileSize();
                // read item.liveDetails.getValue().getDbDbFileSize()
                itemLCategory = itemLValue.getDbDbFileSize();
                // read item.liveDetails.getValue().getDbShmFileSize()
                itemLStatus = itemLValue.getDbShmFileSize();
            }
        }
        // When the item, its LiveData or its value is null, every view receives null and is
        // cleared.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, itemLProductName);
            TextViewBindingAdapter.setText(this.priceText, itemLAverageSellingPrice);
            TextViewBindingAdapter.setText(this.brandText, itemLLastSync);
            TextViewBindingAdapter.setText(this.sizeText, itemLSize);
            TextViewBindingAdapter.setText(this.colorText, itemLArticleId);
            TextViewBindingAdapter.setText(this.stockText, itemLBarcode);
            TextViewBindingAdapter.setText(this.skuText, itemLBrand);
            TextViewBindingAdapter.setText(this.categoryText, itemLCategory);
            TextViewBindingAdapter.setText(this.dateText, itemLLastUpdated);
            TextViewBindingAdapter.setText(this.statusText, itemLStatus);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 2. At the end of the constructor this overwrites the -1 initializer.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists. Any other id returns false, and no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onLiveDataChanged((LiveData<ArticleRepositoryDetailsModel>) object, fieldId);
        }
        return false;
    }
}
