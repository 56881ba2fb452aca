/*
 * Binds a prepared-shipment card from two sources. A ShipmentData summary supplies the title,
 * value and line texts and decides which paired views are shown. A PreparedShipmentViewModel's
 * state LiveData decides whether the progress bar or the footer layout is visible. Dirty bits are
 * 0 for a new state value, 1 for the summary, 2 for the view model and 3 for full invalidation, so
 * a summary change never re-reads the state and a state change never resets the texts.
 * onItemClick, the ItemClickCallback, asks the current view model to post the shipment identifier.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.bindingadapters.ViewClickKt;
import app.bindings.list.ViewBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listeners.PositionClickListener;
import app.resources.ResourceIds;
import app.shipments.ShipmentData;
import com.galneto.retail.dravavex.shipments.outgoing.prepared.PreparedShipmentState;
import com.galneto.retail.dravavex.shipments.outgoing.prepared.PreparedShipmentViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class PreparedShipmentBinding extends ShipmentDetailBinding implements PositionClickListener.ItemClickCallback {

    /**
     * Views that have plain ids and no binding tag are located through this map. Their slots, 13
     * to 20, come after the tagged slots 0 to 12.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener clickListener;
    // Pending rebind bits; -1 marks everything dirty before the first bind.
    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(ResourceIds.shipmentSummaryTitle, 13);
        viewIdMap.put(ResourceIds.shipmentSummaryLabel, 14);
        viewIdMap.put(ResourceIds.shipmentSummaryHeader, 15);
        viewIdMap.put(ResourceIds.shipmentSummaryIcon, 16);
        viewIdMap.put(ResourceIds.shipmentSummaryDivider, 17);
        viewIdMap.put(ResourceIds.shipmentSummaryCaption, 18);
        viewIdMap.put(ResourceIds.shipmentTopDivider, 19);
        viewIdMap.put(ResourceIds.shipmentBottomDivider, 20);
    }

    public PreparedShipmentBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 21-slot array holds tagged views at their tag numbers and the id-mapped views at
        // slots 13 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, viewIdMap));
    }

    private PreparedShipmentBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // The superclass receives its views by slot; the single local field slot is for the state
        // LiveData.
        super(bindingComponent, root, 1, (ProgressBar) bindings[11], (View) bindings[19], (TypeFacedTextView) bindings[2], (ImageView) bindings[16],
                (ConstraintLayout) bindings[15], (TypeFacedTextView) bindings[3], (TypeFacedTextView) bindings[6],
                (TypeFacedTextView) bindings[18], (TypeFacedTextView) bindings[8], (TypeFacedTextView) bindings[7], (View) bindings[17],
                (TypeFacedTextView) bindings[10], (TypeFacedTextView) bindings[9], (TypeFacedTextView) bindings[5],
                (TypeFacedTextView) bindings[4], (TypeFacedTextView) bindings[12], (View) bindings[20], (TypeFacedTextView) bindings[14],
                (ConstraintLayout) bindings[1], (TypeFacedTextView) bindings[13]);
        rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        progressBar.setTag(null);
        titleText.setTag(null);
        value1Text.setTag(null);
        line1Text.setTag(null);
        value4Text.setTag(null);
        line2Text.setTag(null);
        line5Text.setTag(null);
        line4Text.setTag(null);
        value3Text.setTag(null);
        value2Text.setTag(null);
        value5Text.setTag(null);
        footerLayout.setTag(null);
        setRootTag(root);
        // The listener is built once with this binding as its ItemClickCallback and is attached
        // only on the full-invalidation pass.
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String summaryLine5 = null;
        String summaryValue1 = null;
        String summaryValue4 = null;
        String summaryValue3 = null;
        String summaryLine1 = null;
        String summaryTitle = null;
        int progressBarVisibility = 0;
        int footerLayoutVisibility = 0;
        boolean hasValue3 = false;
        boolean hasLine5 = false;
        boolean hasValue4 = false;
        ShipmentData summary = mSummary;
        PreparedShipmentViewModel prepared = mPrepared;

        // Mask 10 covers bits 1 and 3. For a summary whose getValue4() returns null, hasValue4 is
        // false and both value4Text and line2Text receive false below. A null summary makes all
        // three flags false.
        if ((dirtyFlags & ((1L << 3L) + (1L << 1L))) != 0) {
            if (summary != null) {
                summaryLine5 = summary.getLine5();
                summaryValue1 = summary.getValue1();
                summaryValue4 = summary.getValue4();
                summaryValue3 = summary.getValue3();
                summaryLine1 = summary.getLine1();
                summaryTitle = summary.getTitle();
            }
            hasValue3 = summaryValue3 != null;
            hasLine5 = summaryLine5 != null;
            hasValue4 = summaryValue4 != null;
        }
        // Mask 13 covers bits 0, 2 and 3. A new view model must re-register its LiveData and a new
        // state value must be re-read, but a summary change needs neither.
        if ((dirtyFlags & ((1L << 3L) + (1L << 2L) + (1L << 0L))) != 0) {
            final LiveData<PreparedShipmentState> viewState = (prepared != null) ? prepared.getViewState() : null;
            // Replaces the observer at slot 0 with the current view model's LiveData, or drops it
            // when the model or its LiveData is null.
            updateLiveDataRegistration(0, viewState);

            final PreparedShipmentState viewStateE = (viewState != null) ? viewState.getValue() : null;
            final boolean initInstanceOfViewStateIdle = (viewStateE instanceof PreparedShipmentState.Idle);
            final boolean initInstanceOfViewStateSuccess = (viewStateE instanceof PreparedShipmentState.Success);

            if ((dirtyFlags & ((1L << 3L) + (1L << 2L) + (1L << 0L))) != 0) {
                dirtyFlags |= initInstanceOfViewStateIdle ? (1L << 7) : (1L << 6);
            }
            if ((dirtyFlags & ((1L << 3L) + (1L << 2L) + (1L << 0L))) != 0) {
                dirtyFlags |= initInstanceOfViewStateSuccess ? (1L << 5) : (1L << 4);
            }

            // 0 is View.VISIBLE and 8 is View.GONE. Idle shows the progress bar and Success shows
            // the footer, so Success gives 8 and 0, and a null state hides both.
            progressBarVisibility = (initInstanceOfViewStateIdle ? 0 : 8);
            footerLayoutVisibility = (initInstanceOfViewStateSuccess ? 0 : 8);
        }

        if ((dirtyFlags & ((1L << 3L) + (1L << 2L) + (1L << 0L))) != 0) {
            progressBar.setVisibility(progressBarVisibility);
            footerLayout.setVisibility(footerLayoutVisibility);
        }

        if ((dirtyFlags & ((1L << 3L) + (1L << 1L))) != 0) {
            TextViewBindingAdapter.setText(titleText, summaryTitle);
            TextViewBindingAdapter.setText(value1Text, summaryValue1);
            TextViewBindingAdapter.setText(line1Text, summaryLine1);

            // Each optional string's partner view follows the same flag, so the two views of a
            // pair appear or hide together.
            TextViewBindingAdapter.setText(value4Text, summaryValue4);
            ViewBindings.setVisibleIf(value4Text, hasValue4);
            ViewBindings.setVisibleIf(line2Text, hasValue4);

            TextViewBindingAdapter.setText(line5Text, summaryLine5);
            ViewBindings.setVisibleIf(line5Text, hasLine5);
            ViewBindings.setVisibleIf(line4Text, hasLine5);

            TextViewBindingAdapter.setText(value3Text, summaryValue3);
            ViewBindings.setVisibleIf(value3Text, hasValue3);
            ViewBindings.setVisibleIf(value2Text, hasValue3);
        }

        // Only bit 3 attaches the listener, because the listener object never changes after
        // construction.
        if ((dirtyFlags & (1L << 3L)) != 0) {
            ViewClickKt.setDebouncedClickListener(value5Text, clickListener);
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
            // Assigns bit 3 alone, which by itself matches every mask in executeBindings.
            dirtyFlags = (1L << 3L);
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Slot 0 holds the only registered LiveData, so other ids return false and no rebind
        // follows.
        return onDataChanged((LiveData<PreparedShipmentState>) object, fieldId);
    }

    private boolean onDataChanged(final LiveData<PreparedShipmentState> object, final int fieldId) {
        // fieldId 0 is how LiveData changes are reported. Setting bit 0 re-reads the state without
        // touching the summary texts.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L << 0L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setSummary(@Nullable final ShipmentData shipmentData) {
        this.mSummary = shipmentData;
        synchronized (this) {
            dirtyFlags |= 1L << 1L;
        }
        // notifyPropertyChanged informs this binding's property listeners, and requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    public void setPrepared(@Nullable final PreparedShipmentViewModel prepared) {
        this.mPrepared = prepared;
        synchronized (this) {
            dirtyFlags |= 1L << 2L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(final int position, @NonNull final View v) {
        final PreparedShipmentViewModel prepared = mPrepared;
        // A click before setPrepared is called does nothing.
        if (prepared != null) {
            prepared.postShipmentIdentifier();
        }
    }
}
