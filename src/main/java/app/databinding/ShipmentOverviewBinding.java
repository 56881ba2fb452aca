/*
 * Declares typed, non-null references for every view of a shipment overview layout, plus two
 * nullable model slots. The views cover a progress bar, header, dividers and row texts, and the
 * summary, details and footer sections. Instances come only from inflate, which hands the layout
 * id to the binding library. The concrete subclass it builds fills the final fields through the
 * protected constructor and implements setSummary and setOverview.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.overview2.OverviewModel;
import app.resources.ResourceIdsBlockOne;

import com.galneto.retail.dravavex.shipments.outgoing.summary.overview.OverviewViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ShipmentOverviewBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final View headerDivider;
    @NonNull
    public final TypeFacedTextView headerTitle;
    @NonNull
    public final TypeFacedTextView headerSubtitle;
    @NonNull
    public final View rowDivider1;
    @NonNull
    public final View rowDivider2;
    @NonNull
    public final TypeFacedTextView rowTitle1;
    @NonNull
    public final View rowDivider3;
    @NonNull
    public final TypeFacedTextView rowTitle2;
    @NonNull
    public final View rowDivider4;
    @NonNull
    public final TypeFacedTextView rowValue1;
    @NonNull
    public final TypeFacedTextView rowValue2;
    @NonNull
    public final TypeFacedTextView rowValue3;
    @NonNull
    public final TypeFacedTextView rowValue4;
    @NonNull
    public final TypeFacedTextView rowValue5;
    @NonNull
    public final TypeFacedTextView rowValue6;
    @NonNull
    public final TypeFacedTextView rowValue7;
    @NonNull
    public final TypeFacedTextView rowValue8;
    @NonNull
    public final ConstraintLayout summaryLayout;
    @NonNull
    public final TypeFacedTextView totalLabel;
    @NonNull
    public final TypeFacedTextView totalValue;
    @NonNull
    public final TypeFacedTextView countLabel;
    @NonNull
    public final TypeFacedTextView countValue;
    @NonNull
    public final ConstraintLayout detailsLayout;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TypeFacedTextView statusLabel;
    @NonNull
    public final TypeFacedTextView statusValue;
    @NonNull
    public final TypeFacedTextView footerLabel;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final TypeFacedTextView footerValue;
    @NonNull
    public final View footerDivider;
    /**
     * Nullable slots for the two models; nothing in this class writes them, so readers must handle
     * null before either setter has run.
     */
    @Nullable
    protected OverviewViewModel mOverview;
    @Nullable
    protected OverviewModel mSummary;

    /**
     * Arguments are stored one per final field; localFieldCount goes unchanged to ViewDataBinding
     * as its number of observable slots.
     */
    protected ShipmentOverviewBinding(Object component, View root, int localFieldCount, ProgressBar progressBar, View headerDivider, TypeFacedTextView headerTitle, TypeFacedTextView headerSubtitle, View rowDivider1, View rowDivider2, TypeFacedTextView rowTitle1, View rowDivider3, TypeFacedTextView rowTitle2, View rowDivider4, TypeFacedTextView rowValue1, TypeFacedTextView rowValue2, TypeFacedTextView rowValue3, TypeFacedTextView rowValue4, TypeFacedTextView rowValue5, TypeFacedTextView rowValue6, TypeFacedTextView rowValue7, TypeFacedTextView rowValue8, ConstraintLayout summaryLayout, TypeFacedTextView totalLabel, TypeFacedTextView totalValue, TypeFacedTextView countLabel, TypeFacedTextView countValue, ConstraintLayout detailsLayout, ImageView statusIcon, TypeFacedTextView statusLabel, TypeFacedTextView statusValue, TypeFacedTextView footerLabel, ConstraintLayout footerLayout, TypeFacedTextView footerValue, View footerDivider) {
        super(component, root, localFieldCount);
        this.progressBar = progressBar;
        this.headerDivider = headerDivider;
        this.headerTitle = headerTitle;
        this.headerSubtitle = headerSubtitle;
        this.rowDivider1 = rowDivider1;
        this.rowDivider2 = rowDivider2;
        this.rowTitle1 = rowTitle1;
        this.rowDivider3 = rowDivider3;
        this.rowTitle2 = rowTitle2;
        this.rowDivider4 = rowDivider4;
        this.rowValue1 = rowValue1;
        this.rowValue2 = rowValue2;
        this.rowValue3 = rowValue3;
        this.rowValue4 = rowValue4;
        this.rowValue5 = rowValue5;
        this.rowValue6 = rowValue6;
        this.rowValue7 = rowValue7;
        this.rowValue8 = rowValue8;
        this.summaryLayout = summaryLayout;
        this.totalLabel = totalLabel;
        this.totalValue = totalValue;
        this.countLabel = countLabel;
        this.countValue = countValue;
        this.detailsLayout = detailsLayout;
        this.statusIcon = statusIcon;
        this.statusLabel = statusLabel;
        this.statusValue = statusValue;
        this.footerLabel = footerLabel;
        this.footerLayout = footerLayout;
        this.footerValue = footerValue;
        this.footerDivider = footerDivider;
    }

    @NonNull
    public static ShipmentOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Overload taking an explicit component; a null component means no DataBindingComponent
     * supplies instance binding adapters.
     */
    @NonNull
    public static ShipmentOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the new root is not added to root, which then only supplies
        // layout parameters; the cast needs the binding class for shipmentOverviewLayout to extend
        // this type.
        return (ShipmentOverviewBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsBlockOne.shipmentOverviewLayout, root, attachToRoot, component);
    }

    /**
     * Implemented by the concrete binding; OverviewModel and OverviewViewModel are separate types
     * and fill separate slots, each through its own setter.
     */
    public abstract void setSummary(@Nullable OverviewModel summaryViewModel);

    public abstract void setOverview(@Nullable OverviewViewModel overviewViewModel);
}
