/*
 * Connects the outgoing-shipment summary overview layout to an OverviewModel and an
 * OverviewViewModel. Setters and LiveData change callbacks set bits in mDirtyFlags and request a
 * rebind; executeBindings later takes and clears those bits and updates only the views whose
 * inputs changed. The view model's viewState LiveData decides which of the loading bar, error
 * text, status container and success scroll are shown, and its menuOptionVisible LiveData toggles
 * the change buttons and their separators. The overview model fills the texts, the status image
 * and the optional rows. Four click listeners, each with its own source id, all feed
 * _internalCallbackOnClick, which forwards the tap to whatever view model is current at that
 * moment.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.refill.BindingAdapters;
import com.galneto.retail.dravavex.shipments.outgoing.summary.overview.OverviewModel;
import com.galneto.retail.dravavex.shipments.outgoing.summary.overview.OverviewViewModel;
import com.galneto.retail.dravavex.shipments.outgoing.summary.overview.OverviewViewState;
import com.galneto.retail.dravavex.util.GenericBindingAdapter;

public class ShipmentsOutgoingSummaryOverviewFragmentBindingImpl extends ShipmentsOutgoingSummaryOverviewFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    /**
     * Null because no included layouts take part in mapBindings for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an ID but no binding expression get fixed slots 27 to 33 in the bindings
     * array; slots 0 to 26 are found through the tags that the constructor clears afterwards.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shipment_overview_status, 27);
        sViewsWithIds.put(R.id.shipment_overview_identifier_count_container, 28);
        sViewsWithIds.put(R.id.shipment_overview_boxcode_separator, 29);
        sViewsWithIds.put(R.id.shipment_overview_type_label, 30);
        sViewsWithIds.put(R.id.shipment_overview_destination_label, 31);
        sViewsWithIds.put(R.id.shipment_overview_description_label, 32);
        sViewsWithIds.put(R.id.shipment_overview_view_items_separator, 33);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * These three containers are kept here rather than passed to the superclass; they are taken
     * from slots 1 and 4 of the bindings array, and the root layout from slot 0.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout statusContainer;
    @NonNull
    private final android.widget.ScrollView successScroll;
    // listeners
    private final android.view.View.OnClickListener viewItemsClickListener;
    /**
     * One listener per clickable button. The constructor gives each a distinct source id from 1 to
     * 4, and that id is how the shared click callback tells the buttons apart.
     */
    private final android.view.View.OnClickListener scanItemsClickListener;
    private final android.view.View.OnClickListener changeDescriptionClickListener;
    private final android.view.View.OnClickListener changeDestinationClickListener;

    public ShipmentsOutgoingSummaryOverviewFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 34-slot array, indexes 0 to 33, which must match the highest slot
        // used in sViewsWithIds (33).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ShipmentsOutgoingSummaryOverviewFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count and covers the two LiveData registrations, ids 0 and 1,
        // made in executeBindings. Each cast slot goes to the superclass in its parameter order,
        // so reordering the slots would bind the wrong views.
        super(bindingComponent, root, 2
            , (android.widget.ProgressBar) bindings[2]
            , (android.view.View) bindings[26]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[7]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[8]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[20]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[23]
            , (android.view.View) bindings[22]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[25]
            , (android.view.View) bindings[24]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[21]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[16]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[32]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[13]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[31]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[18]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[10]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[9]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[15]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.ImageView) bindings[5]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[6]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[12]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[19]
            , (android.view.View) bindings[33]
            );
        // Clearing the lookup tags leaves each view's tag free once its binding slot has been
        // resolved.
        this.loadingSummaryPb.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.statusContainer.setTag(null);
        this.successScroll = (android.widget.ScrollView) bindings[4];
        this.successScroll.setTag(null);
        this.shipmentOverviewBottomSeparator.setTag(null);
        this.shipmentOverviewBoxcode.setTag(null);
        this.shipmentOverviewBoxcodeLabel.setTag(null);
        this.shipmentOverviewChangeArticlesSeparator.setTag(null);
        this.shipmentOverviewChangeDescriptionButton.setTag(null);
        this.shipmentOverviewChangeDescriptionSeparator.setTag(null);
        this.shipmentOverviewChangeDestinationButton.setTag(null);
        this.shipmentOverviewChangeDestinationSeparator.setTag(null);
        this.shipmentOverviewChangeItemsButton.setTag(null);
        this.shipmentOverviewDescription.setTag(null);
        this.shipmentOverviewDestination.setTag(null);
        this.shipmentOverviewErrorTv.setTag(null);
        this.shipmentOverviewId.setTag(null);
        this.shipmentOverviewIdLabel.setTag(null);
        this.shipmentOverviewItems.setTag(null);
        this.shipmentOverviewItemsCount.setTag(null);
        this.shipmentOverviewPtc.setTag(null);
        this.shipmentOverviewPtcLabel.setTag(null);
        this.shipmentOverviewStatusImageIv.setTag(null);
        this.shipmentOverviewStatusTv.setTag(null);
        this.shipmentOverviewType.setTag(null);
        this.shipmentOverviewTypeLayout.setTag(null);
        this.shipmentOverviewViewItemsButton.setTag(null);
        // Ties this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        viewItemsClickListener = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        scanItemsClickListener = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 2);
        changeDescriptionClickListener = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 3);
        changeDestinationClickListener = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 4);
        // Schedules the first full pass, so every view is set and the click handlers are attached
        // before the first frame that shows bound data.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x10 is included in every mask that
                // executeBindings tests, so it alone forces a full pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or LiveData change until executeBindings zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 83 routes to the overview model and id 142 to the view model. Any other id returns
        // false, which tells the caller that this binding does not accept that variable.
        if (83 == variableId) {
            setOverviewModel((com.galneto.retail.dravavex.shipments.outgoing.summary.overview.OverviewModel) variable);
        }
        else if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.shipments.outgoing.summary.overview.OverviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only flag 0x4, so the next pass rewrites the model-driven texts, image and row
     * visibilities but leaves the viewState and menu visibilities as they were.
     */
    public void setOverviewModel(@Nullable com.galneto.retail.dravavex.shipments.outgoing.summary.overview.OverviewModel OverviewModel) {
        this.mOverviewModel = OverviewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    /**
     * Flag 0x8 makes the next pass read both LiveData objects from the new view model again and
     * move the observers onto them. Click callbacks read mViewModel at tap time, so they need no
     * rebinding.
     */
    public void setViewModel(@Nullable com.galneto.retail.dravavex.shipments.outgoing.summary.overview.OverviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for viewState and 1 for
        // menuOptionVisible. Any other slot is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewState((androidx.lifecycle.LiveData<com.galneto.retail.dravavex.shipments.outgoing.summary.overview.OverviewViewState>) object, fieldId);
            case 1 :
                return onChangeMenuOptionVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewState(androidx.lifecycle.LiveData<com.galneto.retail.dravavex.shipments.outgoing.summary.overview.OverviewViewState> ViewState, int fieldId) {
        // Only fieldId 0 is acted on. Returning true marks the change as relevant, so a rebind is
        // requested with flag 0x1 set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMenuOptionVisible(androidx.lifecycle.LiveData<java.lang.Boolean> MenuOptionVisible, int fieldId) {
        // Same pattern as onChangeViewState, but it sets flag 0x2 so that only the menu-option
        // visibilities are recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared together under the lock, so a change that arrives during
        // this pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both models are read once into locals, so a setter called partway through cannot mix
        // values from two different models in one pass.
        OverviewModel overviewModel = mOverviewModel;
        OverviewViewModel viewModel = mViewModel;
        java.lang.String overviewModelDestinationName = null;
        java.lang.String overviewModelDescription = null;
        java.lang.String overviewModelShipmentType = null;
        java.lang.String overviewModelIdentifierLabel = null;
        java.lang.String overviewModelFormattedFullIdentifier = null;
        java.lang.String overviewModelShortenedIdentifier = null;
        java.lang.String overviewModelPtc = null;
        java.lang.String overviewModelStatus = null;
        // These defaults are what a null model or a null LiveData value produces: no text, status
        // image 0, all optional rows hidden and the menu options off.
        int overviewModelStatusImage = 0;
        boolean overviewModelDescriptionNull = false;
        boolean overviewModelShipmentTypeNotNull = false;
        boolean overviewModelFormattedFullIdentifierNotNull = false;
        boolean overviewModelPtcNotNull = false;
        java.lang.String shipmentOverviewItemsText = null;
        java.lang.String shipmentOverviewItemsCountText = null;
        int loadingSummaryPbVisibility = 0;
        int statusContainerVisibility = 0;
        int successScrollVisibility = 0;
        int shipmentOverviewErrorTvVisibility = 0;
        boolean viewModelMenuOptionVisibleValue = false;

        // Mask 0x14 means the overview model changed (0x4) or a full pass was requested (0x10).
        if ((dirtyFlags & 0x14L) != 0) {
            int overviewModelItemCount = 0;
            // With a null model every string stays null and the item count stays 0. The count text
            // then becomes "0", and the plural string is resolved for quantity 0.
            if (overviewModel != null) {
                overviewModelDestinationName = overviewModel.getDestinationName();
                overviewModelDescription = overviewModel.getDescription();
                overviewModelShipmentType = overviewModel.getShipmentType();
                overviewModelIdentifierLabel = overviewModel.getIdentifierLabel();
                overviewModelFormattedFullIdentifier = overviewModel.getFormattedFullIdentifier();
                overviewModelShortenedIdentifier = overviewModel.getShortenedIdentifier();
                overviewModelItemCount = overviewModel.getItemCount();
                overviewModelPtc = overviewModel.getPtc();
                overviewModelStatus = overviewModel.getStatus();
                overviewModelStatusImage = overviewModel.getStatusImage();
            }
            overviewModelDescriptionNull = overviewModelDescription == null;
            overviewModelShipmentTypeNotNull = overviewModelShipmentType != null;
            overviewModelFormattedFullIdentifierNotNull = overviewModelFormattedFullIdentifier != null;
            // The count picks the plural form. For example, getItemCount() of 3 gives the quantity
            // string for 3 here and the text "3" on the next line.
            shipmentOverviewItemsText = shipmentOverviewItems.getResources().getQuantityString(R.plurals.shipments_summary_items, overviewModelItemCount);
            shipmentOverviewItemsCountText = java.lang.Integer.toString(overviewModelItemCount);
            overviewModelPtcNotNull = overviewModelPtc != null;
            dirtyFlags |= overviewModelDescriptionNull ? 0x100L : 0x80L;
        }
        // Mask 0x1b covers the viewState (0x1), menuOptionVisible (0x2), viewModel (0x8) and
        // full-pass (0x10) flags, so both LiveData reads below sit inside it.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                // read viewModel.viewState
                LiveData<OverviewViewState> viewModelViewState = (viewModel != null) ? viewModel.getViewState() : null;
                // Moves the slot-0 observer onto the current LiveData, or drops it when the view
                // model is null, so later value changes reach onChangeViewState.
                updateLiveDataRegistration(0, viewModelViewState);
                OverviewViewState viewState = (viewModelViewState != null) ? viewModelViewState.getValue() : null;
                // instanceof is false for null, so a missing view model or an unset state matches
                // none of the three cases.
                boolean viewStateLoading = viewState instanceof OverviewViewState.Loading;
                boolean viewStateFailed = viewState instanceof OverviewViewState.Failed;
                boolean viewStateSuccess = viewState instanceof OverviewViewState.Success;
                dirtyFlags |= viewStateLoading ? 0x1000L : 0x800L;
                dirtyFlags |= viewStateFailed ? 0x400L : 0x200L;
                dirtyFlags |= viewStateSuccess ? (0x40L | 0x4000L) : (0x20L | 0x2000L);
                // For example, a Failed state gives the progress bar GONE, the error text VISIBLE,
                // the status container VISIBLE and the scroll GONE. A null state gives the same
                // result except that the error text is GONE.
                loadingSummaryPbVisibility = viewStateLoading ? View.VISIBLE : View.GONE;
                shipmentOverviewErrorTvVisibility = viewStateFailed ? View.VISIBLE : View.GONE;
                statusContainerVisibility = viewStateSuccess ? View.GONE : View.VISIBLE;
                successScrollVisibility = viewStateSuccess ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                // read viewModel.menuOptionVisible
                LiveData<Boolean> viewModelMenuOptionVisible = (viewModel != null) ? viewModel.isMenuOptionVisible() : null;
                // Slot 1 is observed the same way as slot 0, so menu visibility follows the
                // LiveData without a new setViewModel call.
                updateLiveDataRegistration(1, viewModelMenuOptionVisible);
                // safeUnbox turns a null Boolean into false, so the menu options stay hidden until
                // the LiveData holds true.
                viewModelMenuOptionVisibleValue = safeUnbox((viewModelMenuOptionVisible != null) ? viewModelMenuOptionVisible.getValue() : null);
            }
        }
        // The replacement runs after the null check at the top of the method.
        // overviewModelDescriptionNull still reflects the model's own value, and only the text
        // that is shown changes.
        if ((dirtyFlags & 0x14L) != 0) {
            // a missing description is shown as a dash
            if (overviewModelDescriptionNull) {
                overviewModelDescription = shipmentOverviewDescription.getResources().getString(R.string.dash);
            }
        }

        // The four container visibilities are applied together, so the screen never shows two of
        // them from different states.
        if ((dirtyFlags & 0x19L) != 0) {
            this.loadingSummaryPb.setVisibility(loadingSummaryPbVisibility);
            this.statusContainer.setVisibility(statusContainerVisibility);
            this.successScroll.setVisibility(successScrollVisibility);
            this.shipmentOverviewErrorTv.setVisibility(shipmentOverviewErrorTvVisibility);
        }
        // All seven menu-related views share one Boolean and are always shown or hidden as a
        // group.
        if ((dirtyFlags & 0x1aL) != 0) {
            GenericBindingAdapter.isVisible(this.shipmentOverviewBottomSeparator, viewModelMenuOptionVisibleValue);
            GenericBindingAdapter.isVisible(this.shipmentOverviewChangeArticlesSeparator, viewModelMenuOptionVisibleValue);
            GenericBindingAdapter.isVisible(this.shipmentOverviewChangeDescriptionButton, viewModelMenuOptionVisibleValue);
            GenericBindingAdapter.isVisible(this.shipmentOverviewChangeDescriptionSeparator, viewModelMenuOptionVisibleValue);
            GenericBindingAdapter.isVisible(this.shipmentOverviewChangeDestinationButton, viewModelMenuOptionVisibleValue);
            GenericBindingAdapter.isVisible(this.shipmentOverviewChangeDestinationSeparator, viewModelMenuOptionVisibleValue);
            GenericBindingAdapter.isVisible(this.shipmentOverviewChangeItemsButton, viewModelMenuOptionVisibleValue);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.shipmentOverviewBoxcode, overviewModelShortenedIdentifier);
            TextViewBindingAdapter.setText(this.shipmentOverviewBoxcodeLabel, overviewModelIdentifierLabel);
            TextViewBindingAdapter.setText(this.shipmentOverviewDescription, overviewModelDescription);
            TextViewBindingAdapter.setText(this.shipmentOverviewDestination, overviewModelDestinationName);
            TextViewBindingAdapter.setText(this.shipmentOverviewId, overviewModelFormattedFullIdentifier);
            // The full identifier and its label are shown only when the identifier is non-null.
            // The same rule applies to the ptc pair and to the type layout below.
            GenericBindingAdapter.isVisible(this.shipmentOverviewId, overviewModelFormattedFullIdentifierNotNull);
            GenericBindingAdapter.isVisible(this.shipmentOverviewIdLabel, overviewModelFormattedFullIdentifierNotNull);
            TextViewBindingAdapter.setText(this.shipmentOverviewItems, shipmentOverviewItemsText);
            TextViewBindingAdapter.setText(this.shipmentOverviewItemsCount, shipmentOverviewItemsCountText);
            TextViewBindingAdapter.setText(this.shipmentOverviewPtc, overviewModelPtc);
            GenericBindingAdapter.isVisible(this.shipmentOverviewPtc, overviewModelPtcNotNull);
            GenericBindingAdapter.isVisible(this.shipmentOverviewPtcLabel, overviewModelPtcNotNull);
            // Status image 0 is passed through as it is when the model is null.
            BindingAdapters.setImageResource(this.shipmentOverviewStatusImageIv, overviewModelStatusImage);
            TextViewBindingAdapter.setText(this.shipmentOverviewStatusTv, overviewModelStatus);
            TextViewBindingAdapter.setText(this.shipmentOverviewType, overviewModelShipmentType);
            GenericBindingAdapter.isVisible(this.shipmentOverviewTypeLayout, overviewModelShipmentTypeNotNull);
        }
        // Only a full pass (0x10) attaches the click handlers. The listener fields never change,
        // so attaching them once is enough until invalidateAll runs again.
        if ((dirtyFlags & 0x10L) != 0) {
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.shipmentOverviewChangeDescriptionButton, changeDescriptionClickListener);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.shipmentOverviewChangeDestinationButton, changeDestinationClickListener);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.shipmentOverviewChangeItemsButton, scanItemsClickListener);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.shipmentOverviewViewItemsButton, viewItemsClickListener);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull_1 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull_2 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull_3 = false;
        // viewModel
        com.galneto.retail.dravavex.shipments.outgoing.summary.overview.OverviewViewModel viewModel = mViewModel;



        // sourceId is the id given to each listener in the constructor: 1 view items, 2 scan
        // items, 3 change description, 4 change destination. A tap with no view model set does
        // nothing.
        switch(sourceId) {
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull_1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull_1) {
                    viewModel.onChangeShipmentDescriptionTapped();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.scanItems();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull_2 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull_2) {
                    viewModel.onViewItemsTapped();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull_3 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull_3) {
                    viewModel.onChangeShipmentDestinationTapped();
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewState
        flag 1 (0x2L): menuOptionVisible
        flag 2 (0x4L): overviewModel
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
        flag mapping end*/
}
