/*
 * Declares the binding for R.layout.shipment_detail: a header, five label lines, five value lines,
 * dividers, a footer, a badge and a progress bar. It holds two variables, a
 * PreparedShipmentViewModel and a ShipmentData, which a concrete subclass binds through
 * setPrepared and setSummary. Callers get it through the inflate overloads, which route to
 * ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.R;
import app.shipment.ShipmentData;
import com.galneto.retail.dravavex.shipments.outgoing.prepared.PreparedShipmentViewModel;

public abstract class ShipmentDetailBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final View divider1;
    public final TypeFacedTextView titleText;
    public final ImageView iconImage;
    public final ConstraintLayout headerLayout;
    public final TypeFacedTextView line1Text;
    public final TypeFacedTextView line2Text;
    public final TypeFacedTextView line3Text;
    public final TypeFacedTextView line4Text;
    public final TypeFacedTextView line5Text;
    public final View divider2;
    public final TypeFacedTextView value1Text;
    public final TypeFacedTextView value2Text;
    public final TypeFacedTextView value3Text;
    public final TypeFacedTextView value4Text;
    public final TypeFacedTextView value5Text;
    public final View divider3;
    public final TypeFacedTextView footerText;
    public final ConstraintLayout footerLayout;
    public final TypeFacedTextView badgeText;
    /**
     * Both variables stay null until their setters run; the base class never reads them.
     */
    protected PreparedShipmentViewModel mPrepared;
    protected ShipmentData mSummary;

    /**
     * Every view arrives already resolved from the inflated layout, in parameter order, and is
     * kept in the matching final field.
     */
    protected ShipmentDetailBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar progressBar, View divider1, TypeFacedTextView titleText, ImageView iconImage, ConstraintLayout headerLayout, TypeFacedTextView line1Text, TypeFacedTextView line2Text, TypeFacedTextView line3Text, TypeFacedTextView line4Text, TypeFacedTextView line5Text, View divider2, TypeFacedTextView value1Text, TypeFacedTextView value2Text, TypeFacedTextView value3Text, TypeFacedTextView value4Text, TypeFacedTextView value5Text, View divider3, TypeFacedTextView footerText, ConstraintLayout footerLayout, TypeFacedTextView badgeText) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.divider1 = divider1;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.headerLayout = headerLayout;
        this.line1Text = line1Text;
        this.line2Text = line2Text;
        this.line3Text = line3Text;
        this.line4Text = line4Text;
        this.line5Text = line5Text;
        this.divider2 = divider2;
        this.value1Text = value1Text;
        this.value2Text = value2Text;
        this.value3Text = value3Text;
        this.value4Text = value4Text;
        this.value5Text = value5Text;
        this.divider3 = divider3;
        this.footerText = footerText;
        this.footerLayout = footerLayout;
        this.badgeText = badgeText;
    }

    /**
     * Abstract, so the concrete binding decides whether setting the summary triggers a rebind.
     */
    public abstract void setSummary(ShipmentData summary);

    /**
     * Like setSummary, implemented in the concrete binding.
     */
    public abstract void setPrepared(PreparedShipmentViewModel prepared);

    /**
     * Hands a null binding component to the overload below.
     */
    public static ShipmentDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * The cast assumes inflateInternal returns the binding class registered for
     * R.layout.shipment_detail; attachToRoot decides whether the inflated view is added to root.
     */
    public static ShipmentDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ShipmentDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.shipment_detail, root, attachToRoot, bindingComponent);
    }
}
