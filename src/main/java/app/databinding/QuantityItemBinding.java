/*
 * Shows one ListItemModel in a row of text labels. The labels hold a date, a pluralised item
 * count, either the external reference or the shortened shipment id, and the source name or a
 * fallback string. It observes nothing: setModel sets bit 1 and invalidateAll bit 2. Either bit
 * makes executeBindings re-read the whole model and rewrite all five bound labels.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.bindings.list.ViewBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.list2.ListItemModel;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import app.resources.ResourceIdsBlockThree;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

@SuppressWarnings("unchecked")
public class QuantityItemBinding extends SevenLabelBinding {
    @Nullable
    private static final SparseIntArray sparseIntArray;
    /**
     * Bit 1 is a new model and bit 2 invalidateAll; both are cleared each time executeBindings
     * starts.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mRootLayout;

    public QuantityItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 8, null, sparseIntArray));
    }

    private QuantityItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // No observable slots; bindings[6] and [7] come from sparseIntArray by id and keep their
        // tags, while the rest are tagged views whose tags are cleared below.
        super(component, root, 0, (TypeFacedTextView) bindings[6], (TypeFacedTextView) bindings[7], (TypeFacedTextView) bindings[4], (TypeFacedTextView) bindings[3], (TypeFacedTextView) bindings[2], (TypeFacedTextView) bindings[1], (TypeFacedTextView) bindings[5]);
        this.mDirtyFlags = -1L;
        this.label3.setTag((Object) null);
        this.label4.setTag((Object) null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag((Object) null);
        this.label5.setTag((Object) null);
        this.label6.setTag((Object) null);
        this.label7.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @MainThread
    @Override
    public void setModel(@Nullable ListItemModel model) {
        // requestRebind queues the pass and executeBindings reads this.model when it runs, so
        // setting several models before the next frame binds only the last.
        this.model = model;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        String date = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String shortenedShipmentId = null;
        ListItemModel model = this.model;
        int itemCount = 0;
        String modelItemCountQuantityString = null;
        String sourceName = null;
        String externalRef = null;
        boolean loggedInHub = false;
        boolean noExternalRef = false;
        boolean hasSource = false;
        if ((dirtyFlags & 3L) != 0L) {
            String modelShortenedShipmentId = null;
            String modelFormattedDate = null;
            String modelExternalRef = null;
            String modelSourceName = null;
            // A null model leaves every string null and itemCount 0, so the plural text is the
            // form for 0, label6 is flagged visible and label7 shows the fallback.
            if (model != null) {
                modelShortenedShipmentId = model.getShortenedShipmentId();
                itemCount = model.getItemCount();
                modelFormattedDate = model.getFormattedDate();
                modelExternalRef = model.getExternalRef();
                modelSourceName = model.getSourceName();
            }

            date = modelFormattedDate;
            shortenedShipmentId = modelShortenedShipmentId;
            sourceName = modelSourceName;
            externalRef = modelExternalRef;
            this.label4.getResources().getQuantityString(ResourceIdsBlockThree.pluralCount, itemCount, new Object[]{Integer.valueOf(itemCount)});
            // itemCount both picks the pluralCount form and fills its format argument; for
            // example, 1 and 4 may select different forms.
            modelItemCountQuantityString = this.label4.getResources().getQuantityString(ResourceIdsBlockThree.pluralCount, itemCount, new Object[]{Integer.valueOf(itemCount)});

            // loggedInHub and noExternalRef are opposites, so setVisibleIf gets true for exactly
            // one of label5 and label6.
            loggedInHub = modelExternalRef != null;
            noExternalRef = modelExternalRef == null;
            hasSource = modelSourceName != null;
            if ((dirtyFlags & 3L) != 0L) {
                // Bits 4 and 8 on the local copy only record whether a source name exists.
                dirtyFlags |= hasSource ? 8L : 4L;
            }
        }

        String unknownString = null;
        if ((dirtyFlags & 3L) != 0L) {
            // A null source name falls back to sourceNameFallback from label7's resources; an
            // empty but non-null name is shown as is.
            unknownString = hasSource ? sourceName : this.label7.getResources().getString(ResourceIds2.sourceNameFallback);
        }

        if ((dirtyFlags & 3L) != 0L) {
            // All five labels are rewritten together because both dirty bits share mask 3.
            TextViewBindingAdapter.setText(this.label3, date);
            TextViewBindingAdapter.setText(this.label4, modelItemCountQuantityString);
            TextViewBindingAdapter.setText(this.label5, externalRef);
            ViewBindings.setVisibleIf(this.label5, loggedInHub);
            TextViewBindingAdapter.setText(this.label6, shortenedShipmentId);
            ViewBindings.setVisibleIf(this.label6, noExternalRef);
            TextViewBindingAdapter.setText(this.label7, unknownString);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone triggers the full pass, since every block tests mask 3.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    static {
        // Views with ids that are not bound to any expression.
        sparseIntArray = new SparseIntArray();
        sparseIntArray.put(ResourceIds.quantityItemLabel1, 6);
        sparseIntArray.put(ResourceIds.quantityItemLabel2, 7);
    }
}
