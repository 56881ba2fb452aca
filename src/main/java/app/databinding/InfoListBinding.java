/*
 * Copies the fields of the DetailState held in the model's device-details LiveData into fourteen
 * TextViews. Setting the model marks bit 1, a new LiveData value marks bit 0 through
 * onFieldChange, and invalidateAll marks bit 2. Any of these sends executeBindings down one path:
 * it re-registers the LiveData at local slot 0, reads its current value and rewrites every
 * TextView. The flags are shared by the setter, the LiveData callback and the bind pass, so after
 * construction each of them touches the flags only under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.device3.DetailState;
import app.device3.DeviceDetailsViewModel;

public class InfoListBinding extends AbstractItemBinding {

    @Nullable
    private static final SparseIntArray viewIdMap = null;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView primaryText;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView codeText;
    @NonNull
    private final TextView statusText;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView addressText;
    @NonNull
    private final TextView phoneText;
    @NonNull
    private final TextView emailText;
    @NonNull
    private final TextView countText;
    @NonNull
    private final TextView dateText;
    @NonNull
    private final TextView typeText;
    @NonNull
    private final TextView referenceText;
    @NonNull
    private final TextView noteText;
    @NonNull
    private final TextView summaryText;

    // Pending rebind bits; -1 marks everything dirty before the first bind.
    private long dirtyFlags = -1L;

    public InfoListBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings fills a fifteen-slot array from the layout's binding tags. The slot numbers
        // come from those tags, which is why titleText is slot 10 but phoneText is slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, viewIdMap));
    }

    private InfoListBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // One local field slot is reserved for the device-details LiveData that executeBindings
        // observes.
        super(bindingComponent, root, 1);
        rootLayout = (LinearLayout) bindings[0];
        // Clearing each view's tag drops the binding marker that the layout used for mapping.
        rootLayout.setTag(null);
        primaryText = (TextView) bindings[1];
        primaryText.setTag(null);
        titleText = (TextView) bindings[10];
        titleText.setTag(null);
        codeText = (TextView) bindings[11];
        codeText.setTag(null);
        statusText = (TextView) bindings[12];
        statusText.setTag(null);
        nameText = (TextView) bindings[13];
        nameText.setTag(null);
        addressText = (TextView) bindings[14];
        addressText.setTag(null);
        phoneText = (TextView) bindings[2];
        phoneText.setTag(null);
        emailText = (TextView) bindings[3];
        emailText.setTag(null);
        countText = (TextView) bindings[4];
        countText.setTag(null);
        dateText = (TextView) bindings[5];
        dateText.setTag(null);
        typeText = (TextView) bindings[6];
        typeText.setTag(null);
        referenceText = (TextView) bindings[7];
        referenceText.setTag(null);
        noteText = (TextView) bindings[8];
        noteText.setTag(null);
        summaryText = (TextView) bindings[9];
        summaryText.setTag(null);
        setRootTag(root);
        // invalidateAll requests the first pass. Until setModel is called, that pass binds null to
        // every TextView.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String titleTextValue = null;
        String codeTextValue = null;
        String statusTextValue = null;
        String nameTextValue = null;
        String addressTextValue = null;
        String phoneTextValue = null;
        String emailTextValue = null;
        String countTextValue = null;
        String dateTextValue = null;
        String typeTextValue = null;
        String referenceTextValue = null;
        String noteTextValue = null;
        DeviceDetailsViewModel model = mModel;
        String summaryTextValue = null;
        String primaryTextValue = null;

        // Mask 7 covers bits 0 to 2, so a LiveData change, a new model or a full invalidation all
        // take this path. There is no finer split because every text depends on the same value.
        if ((dirtyFlags & ((1L << 3L) - 1)) != 0) {

            final LiveData<DetailState> modelDeviceDetails = (model != null) ? model.getDeviceDetails() : null;
            // Registering on every pass moves the observer to the current model's LiveData, or
            // removes it when the model or its LiveData is null. The library observes it only
            // while the binding has a lifecycle owner.
            updateLiveDataRegistration(0, modelDeviceDetails);

            final DetailState detailState = (modelDeviceDetails != null) ? modelDeviceDetails.getValue() : null;
            // A null value, for example before the LiveData is first set, leaves every string
            // null. Each TextView is then handed null in place of its earlier text.
            if (detailState != null) {
                titleTextValue = detailState.getTitle();
                nameTextValue = detailState.getName();
                summaryTextValue = detailState.getSummary();
                noteTextValue = detailState.getNote();
                dateTextValue = detailState.getDate();
                addressTextValue = detailState.getAddress();
                phoneTextValue = detailState.getPhone();
                emailTextValue = detailState.getEmail();
                statusTextValue = detailState.getStatus();
                codeTextValue = detailState.getCode();
                countTextValue = detailState.getCount();
                primaryTextValue = detailState.getPrimary();
                referenceTextValue = detailState.getReference();
                typeTextValue = detailState.getType();
            }
        }

        if ((dirtyFlags & ((1L << 3L) - 1)) != 0) {
            TextViewBindingAdapter.setText(primaryText, primaryTextValue);
            TextViewBindingAdapter.setText(titleText, titleTextValue);
            TextViewBindingAdapter.setText(codeText, codeTextValue);
            TextViewBindingAdapter.setText(statusText, statusTextValue);
            TextViewBindingAdapter.setText(nameText, nameTextValue);
            TextViewBindingAdapter.setText(addressText, addressTextValue);
            TextViewBindingAdapter.setText(phoneText, phoneTextValue);
            TextViewBindingAdapter.setText(emailText, emailTextValue);
            TextViewBindingAdapter.setText(countText, countTextValue);
            TextViewBindingAdapter.setText(dateText, dateTextValue);
            TextViewBindingAdapter.setText(typeText, typeTextValue);
            TextViewBindingAdapter.setText(referenceText, referenceTextValue);
            TextViewBindingAdapter.setText(noteText, noteTextValue);
            TextViewBindingAdapter.setText(summaryText, summaryTextValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L << 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Slot 0 is the only registered observable, so any other id is ignored. The cast matches
        // what updateLiveDataRegistration(0, ...) stored.
        return onViewModelChanged((LiveData<DetailState>) object, fieldId);
    }

    private boolean onViewModelChanged(final LiveData<DetailState> object, final int fieldId) {
        // LiveData changes are reported with fieldId 0. Returning true tells the library to
        // request a rebind, which then picks up bit 0.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L << 0L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable final DeviceDetailsViewModel model) {
        // Only bit 1 is ORed in, so bits already pending from a LiveData change are kept for the
        // same pass.
        this.mModel = model;
        synchronized (this) {
            dirtyFlags |= 1L << 1L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

}
