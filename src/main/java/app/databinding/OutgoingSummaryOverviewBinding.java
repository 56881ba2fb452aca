/*
 * Binds the outgoing-shipment overview layout to two variables. One is an OverviewModel carrying
 * summary texts; the other is an OverviewViewModel with a view-state LiveData, a can-submit
 * LiveData and four actions. Setters and LiveData callbacks OR bits into mDirtyFlags (0x1 view
 * state, 0x2 can-submit, 0x4 summary, 0x8 view model, 0x10 full refresh) and request a rebind.
 * executeBindings takes the bits, computes only the groups they select and writes only the
 * affected views. Listeners built in the constructor route clicks through onItemClick, where a
 * position number picks the view-model action.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.bindings.list.ViewBindings;
import app.listeners.PositionClickListener;
import app.bindingadapters.ViewClickKt;
import com.galneto.retail.dravavex.shipments.outgoing.summary.overview.OverviewState;
import com.galneto.retail.dravavex.shipments.outgoing.summary.overview.OverviewViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import app.overview2.OverviewModel;
import resources.Ids;
import resources.Plurals;
import resources.Strings;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class OutgoingSummaryOverviewBinding extends ShipmentOverviewBinding implements PositionClickListener.ItemClickCallback {

    /**
     * Seven id-only views go to slots 27–33 of the 34-slot array that mapBindings fills; slots
     * 0–26 hold the root and the bound views.
     */
    private static final SparseIntArray sViewsWithIds;
    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Ids.overviewOuterLayout, 27);
        sViewsWithIds.put(Ids.overviewInnerLayout, 28);
        sViewsWithIds.put(Ids.overviewTopDivider, 29);
        sViewsWithIds.put(Ids.overviewFooterText, 30);
        sViewsWithIds.put(Ids.overviewInfoText, 31);
        sViewsWithIds.put(Ids.overviewHintText, 32);
        sViewsWithIds.put(Ids.overviewBottomDivider, 33);
    }

    private final LinearLayout header;

    private final ConstraintLayout summaryPanel;

    private final ScrollView scrollContainer;

    /**
     * Each listener carries a position that onItemClick turns into an action: 3 cancels, 4
     * submits, 2 retries and 1 closes.
     */
    private final View.OnClickListener cancelClickListener;

    private final View.OnClickListener confirmClickListener;

    private final View.OnClickListener retryClickListener;

    private final View.OnClickListener closeClickListener;

    // Bit set of the bindings that still have to be executed.
    private long mDirtyFlags = -1L;

    public OutgoingSummaryOverviewBinding(
            DataBindingComponent component,
            View root
    ) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 34, null, sViewsWithIds));
    }

    private OutgoingSummaryOverviewBinding(
            DataBindingComponent component,
            View root,
            Object[] views
    ) {
        // The 2 is the number of observed LiveData slots, matching indices 0 and 1 in
        // onFieldChange. The views[] order must match the parent constructor's parameters; a wrong
        // slot shows up as a ClassCastException, or as a same-typed view bound to the wrong field.
        super(component, root, 2, (ProgressBar) views[2], (View) views[26], (TypeFacedTextView) views[7], (TypeFacedTextView) views[8], (View) views[29], (View) views[20], (TypeFacedTextView) views[23], (View) views[22], (TypeFacedTextView) views[25], (View) views[24], (TypeFacedTextView) views[21], (TypeFacedTextView) views[16], (TypeFacedTextView) views[32], (TypeFacedTextView) views[13], (TypeFacedTextView) views[31], (TypeFacedTextView) views[3], (TypeFacedTextView) views[18], (TypeFacedTextView) views[17], (ConstraintLayout) views[28], (TypeFacedTextView) views[10], (TypeFacedTextView) views[9], (TypeFacedTextView) views[15], (TypeFacedTextView) views[14], (ConstraintLayout) views[27], (ImageView) views[5], (TypeFacedTextView) views[6], (TypeFacedTextView) views[12], (TypeFacedTextView) views[30], (ConstraintLayout) views[11], (TypeFacedTextView) views[19], (View) views[33]);

        progressBar.setTag(null);

        // header, summaryPanel and scrollContainer have no field in the parent, so they are kept
        // here. summaryPanel and scrollContainer are later toggled by the view state.
        header = (LinearLayout) views[0];
        header.setTag(null);

        summaryPanel = (ConstraintLayout) views[1];
        summaryPanel.setTag(null);

        scrollContainer = (ScrollView) views[4];
        scrollContainer.setTag(null);

        headerDivider.setTag(null);
        headerTitle.setTag(null);
        headerSubtitle.setTag(null);
        rowDivider2.setTag(null);
        rowTitle1.setTag(null);
        rowDivider3.setTag(null);
        rowTitle2.setTag(null);
        rowDivider4.setTag(null);
        rowValue1.setTag(null);
        rowValue2.setTag(null);
        rowValue4.setTag(null);
        rowValue6.setTag(null);
        rowValue7.setTag(null);
        rowDivider5.setTag(null);
        totalLabel.setTag(null);
        totalValue.setTag(null);
        countLabel.setTag(null);
        countValue.setTag(null);

        statusIcon.setTag(null);
        statusLabel.setTag(null);
        statusValue.setTag(null);
        footerLayout.setTag(null);
        footerValue.setTag(null);

        setRootTag(root);

        // These positions must match the switch in onItemClick. The listeners are attached to
        // views only on a full refresh in executeBindings.
        cancelClickListener = new PositionClickListener(this, 0x3);
        confirmClickListener = new PositionClickListener(this, 0x4);
        retryClickListener = new PositionClickListener(this, 0x2);
        closeClickListener = new PositionClickListener(this, 0x1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 (0x10) is contained in every mask executeBindings tests (0x14, 0x19, 0x1a, 0x1b,
            // 0x10), so one full pass rebinds every view and attaches the listeners.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int index, Object target, int prop) {
        // index is the slot given to updateLiveDataRegistration: 0 is the view state and 1 the
        // can-submit flag. A true result makes the framework schedule a rebind.
        switch (index) {
        case 0 :
            return onViewStateChanged((LiveData<OverviewState>) target, prop);
        case 1 :
            return onCountChanged((LiveData<Boolean>) target, prop);
        }

        return false;
    }

    private boolean onViewStateChanged(LiveData<OverviewState> dependency, int property) {
        // Only property id 0 sets the bit; any other id is ignored and returns false.
        if (property == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onCountChanged(LiveData<Boolean> dependency, int property) {
        if (property == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSummary(OverviewModel summary) {
        // 0x4 falls only in mask 0x14, so a new summary refreshes the text fields and leaves the
        // LiveData registrations alone.
        this.mSummary = summary;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setOverview(OverviewViewModel overview) {
        // 0x8 is in masks 0x19 and 0x1a, so a new view model re-registers both LiveData slots
        // against its own LiveData and recomputes the visibilities and the submit flag.
        this.mOverview = overview;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Each action needs a non-null view model; with none set, the click does nothing.
        // Positions outside 1–4 are ignored.
        switch (position) {
            case 1: {
                OverviewViewModel viewModel = this.mOverview;

                if (viewModel != null) {
                    viewModel.fireClose();
                }

                break;
            }
            case 2: {
                OverviewViewModel viewModel = this.mOverview;

                if (viewModel != null) {
                    viewModel.fireRetry();
                }

                break;
            }
            case 3: {
                OverviewViewModel viewModel = this.mOverview;

                if (viewModel != null) {
                    viewModel.fireCancel();
                }

                break;
            }
            case 4: {
                OverviewViewModel viewModel = this.mOverview;

                if (viewModel != null) {
                    viewModel.fireSubmit();
                }

                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirty;

        // Snapshot and reset happen under the lock, so a change that arrives during the view
        // writes sets new bits and is handled by a later pass.
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }

        OverviewModel summaryValue = this.mSummary;
        OverviewViewModel overviewValue = this.mOverview;

        // 0x14 means a full refresh or a new summary; only then are the summary getters read.
        long summaryDirty = dirty & 0x14L;
        String destinationName;
        String description;
        int statusImage;
        boolean descriptionMissing;
        String itemCountLabel;
        String itemCountText;
        boolean hasPtc;
        String identifierLabel;
        String formattedFullIdentifier;
        String shortenedIdentifier;
        String ptc;
        String status;
        boolean hasShipmentType;
        String shipmentType;
        boolean hasFormattedFullIdentifier;

        if (summaryDirty != 0) {
            int itemCount;
            // A null summary makes every text null and uses 0 for both the item count and the
            // status image.
            if (summaryValue != null) {
                destinationName = summaryValue.getDestinationName();
                description = summaryValue.getDescription();
                shipmentType = summaryValue.getShipmentType();
                identifierLabel = summaryValue.getIdentifierLabel();
                formattedFullIdentifier = summaryValue.getFormattedFullIdentifier();
                shortenedIdentifier = summaryValue.getShortenedIdentifier();
                itemCount = summaryValue.getItemCount();
                ptc = summaryValue.getPtc();
                status = summaryValue.getStatus();
                statusImage = summaryValue.getStatusImage();
            } else {
                statusImage = 0;
                itemCount = 0;
                destinationName = null;
                description = null;
                shipmentType = null;
                identifierLabel = null;
                formattedFullIdentifier = null;
                shortenedIdentifier = null;
                ptc = null;
                status = null;
            }

            descriptionMissing = description == null;
            hasShipmentType = shipmentType != null;
            hasFormattedFullIdentifier = formattedFullIdentifier != null;
            // getQuantityString picks the plural variant for itemCount under the locale's rules;
            // in English, 1 takes the "one" form and 0 or 3 take "other". itemCountText is the
            // plain number, e.g. "3".
            itemCountLabel = totalLabel.getResources().getQuantityString(Plurals.itemCountPlurals, itemCount);
            itemCountText = Integer.toString(itemCount);
            hasPtc = ptc != null;

            if (summaryDirty != 0) {
                if (descriptionMissing) {
                    dirty |= 0x100L;
                } else {
                    dirty |= 0x80L;
                }
            }
        } else {
            statusImage = 0;
            hasPtc = false;
            descriptionMissing = false;
            hasShipmentType = false;
            hasFormattedFullIdentifier = false;
            itemCountLabel = null;
            itemCountText = null;
            identifierLabel = null;
            destinationName = null;
            description = null;
            shipmentType = null;
            formattedFullIdentifier = null;
            shortenedIdentifier = null;
            ptc = null;
            status = null;
        }

        int scrollVisibility;
        boolean canSubmit;
        int progressVisibility;
        int failedVisibility;
        int summaryVisible;

        // 0x1b covers the view-state group (0x19) and the can-submit group (0x1a); with neither
        // set, no visibility or submit flag is recomputed.
        if ((dirty & 0x1bL) != 0) {
            long flagOne = dirty & 0x19L;
            if (flagOne != 0) {
                // Slot 0 is pointed at the current view model's view-state LiveData, or cleared
                // when there is no view model.
                LiveData<OverviewState> viewStateObserver = overviewValue != null ? overviewValue.getViewState() : null;
                updateLiveDataRegistration(0, viewStateObserver);

                OverviewState state = viewStateObserver != null ? viewStateObserver.getValue() : null;

                // A null state matches none of the three types. In that case the progress bar, the
                // failure view and the scroll container are hidden, and summaryPanel is shown.
                boolean instanceOfLoading = state instanceof OverviewState.Loading;
                boolean instanceOfFailed = state instanceof OverviewState.Failed;
                boolean instanceOfLoaded = state instanceof OverviewState.Loaded;

                if (flagOne != 0) {
                    if (instanceOfLoading) {
                        dirty |= 0x1000L;
                    } else {
                        dirty |= 0x800L;
                    }
                }

                if ((dirty & 0x19L) != 0) {
                    if (instanceOfFailed) {
                        dirty |= 0x400L;
                    } else {
                        dirty |= 0x200L;
                    }
                }

                if ((dirty & 0x19L) != 0) {
                    if (instanceOfLoaded) {
                        dirty |= 0x4040L;
                    } else {
                        dirty |= 0x2020L;
                    }
                }

                // 0 is View.VISIBLE and 8 is View.GONE. summaryPanel is the inverse of
                // scrollContainer: Loaded shows the scroll container and removes the panel, and
                // every other state does the reverse.
                progressVisibility = instanceOfLoading ? 0 : 8;
                failedVisibility = instanceOfFailed ? 0 : 8;
                summaryVisible = instanceOfLoaded ? 8 : 0;
                scrollVisibility = instanceOfLoaded ? 0 : 8;
            } else {
                // These defaults are never written, because the visibilities are applied only
                // under 0x19, which always takes the branch above.
                failedVisibility = 0;
                scrollVisibility = 0;
                progressVisibility = 0;
                summaryVisible = 0;
            }

            if ((dirty & 0x1aL) != 0) {
                // Slot 1 follows the can-submit LiveData; a null view model, LiveData or value
                // yields false through safeUnbox.
                LiveData<Boolean> canSubmitObserver = overviewValue != null ? overviewValue.getCanSubmit() : null;
                updateLiveDataRegistration(1, canSubmitObserver);

                canSubmit = ViewDataBinding.safeUnbox(canSubmitObserver != null ? canSubmitObserver.getValue() : null);
            } else {
                canSubmit = false;
            }
        } else {
            summaryVisible = 0;
            progressVisibility = 0;
            canSubmit = false;
            scrollVisibility = 0;
            failedVisibility = 0;
        }

        // A missing description is replaced by the missingDescription string before it is written
        // to rowValue2. Outside a summary pass the local is not used.
        long summaryBindDirty = dirty & 0x14L;
        if (summaryBindDirty != 0) {
            if (descriptionMissing) {
                description = rowValue2.getResources().getString(Strings.missingDescription);
            }
        } else {
            description = null;
        }

        if ((dirty & 0x19L) != 0) {
            progressBar.setVisibility(progressVisibility);
            summaryPanel.setVisibility(summaryVisible);
            scrollContainer.setVisibility(scrollVisibility);
            // rowValue6 is shown only in the Failed state.
            rowValue6.setVisibility(failedVisibility);
        }

        if ((dirty & 0x1aL) != 0) {
            // canSubmit shows or hides the dividers and the three action views as one group:
            // rowTitle1 cancel, rowTitle2 submit and rowValue1 retry.
            ViewBindings.setVisibleIf(headerDivider, canSubmit);
            ViewBindings.setVisibleIf(rowDivider2, canSubmit);
            ViewBindings.setVisibleIf(rowTitle1, canSubmit);
            ViewBindings.setVisibleIf(rowDivider3, canSubmit);
            ViewBindings.setVisibleIf(rowTitle2, canSubmit);
            ViewBindings.setVisibleIf(rowDivider4, canSubmit);
            ViewBindings.setVisibleIf(rowValue1, canSubmit);
        }

        if (summaryBindDirty != 0) {
            TextViewBindingAdapter.setText(headerTitle, shortenedIdentifier);
            TextViewBindingAdapter.setText(headerSubtitle, identifierLabel);

            TextViewBindingAdapter.setText(rowValue2, description);
            TextViewBindingAdapter.setText(rowValue4, destinationName);
            TextViewBindingAdapter.setText(rowValue7, formattedFullIdentifier);

            // Optional rows appear only when their value is non-null: the full identifier with its
            // divider, the ptc pair, and footerLayout with the shipment type.
            ViewBindings.setVisibleIf(rowValue7, hasFormattedFullIdentifier);
            ViewBindings.setVisibleIf(rowDivider5, hasFormattedFullIdentifier);

            TextViewBindingAdapter.setText(totalLabel, itemCountLabel);
            TextViewBindingAdapter.setText(totalValue, itemCountText);
            TextViewBindingAdapter.setText(countLabel, ptc);

            ViewBindings.setVisibleIf(countLabel, hasPtc);
            ViewBindings.setVisibleIf(countValue, hasPtc);

            ViewBindings.setImageResourceId(statusIcon, statusImage);
            TextViewBindingAdapter.setText(statusLabel, status);
            TextViewBindingAdapter.setText(statusValue, shipmentType);

            ViewBindings.setVisibleIf(footerLayout, hasShipmentType);
        }

        // Listeners are attached only on a full refresh: footerValue closes, rowValue1 retries,
        // rowTitle1 cancels and rowTitle2 submits.
        if ((dirty & 0x10L) != 0) {
            ViewClickKt.setDebouncedClickListener(rowTitle1, cancelClickListener);
            ViewClickKt.setDebouncedClickListener(rowTitle2, confirmClickListener);
            ViewClickKt.setDebouncedClickListener(rowValue1, retryClickListener);
            ViewClickKt.setDebouncedClickListener(footerValue, closeClickListener);
        }
    }
}
