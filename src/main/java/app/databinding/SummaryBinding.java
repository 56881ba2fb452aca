/*
 * Declares the view fields of the summary layout and a static inflate that returns the generated
 * binding typed as this class. A subclass implements setModel for a TaskListViewModel and does the
 * rebinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.resources.ResourceIdsBlockOne;
import app.sync.tasks2.TaskListViewModel;

public abstract class SummaryBinding extends ViewDataBinding {
    /**
     * Protected so that a subclass can store the model passed to setModel.
     */
    protected TaskListViewModel mModel;
    public final TypeFacedTextView actionText;
    public final TypeFacedTextView amountText;
    public final TypeFacedTextView badgeText;
    public final View bottomLine;
    public final TypeFacedTextView detailText;
    public final View divider;
    public final TypeFacedTextView discountText;
    public final View footerView;
    public final ImageView icon;
    public final TypeFacedTextView labelText;
    public final TypeFacedTextView noteText;
    public final TypeFacedTextView priceText;
    public final TypeFacedTextView quantityText;
    public final View rowDivider;
    public final View rowEnd;
    public final View separatorLine;
    public final TypeFacedTextView statusText;
    public final TypeFacedTextView subtitleText;
    public final TypeFacedTextView titleText;
    public final TypeFacedTextView totalText;
    public final TypeFacedTextView valueText;

    public abstract void setModel(TaskListViewModel model);

    /**
     * Views arrive by position in this parameter order, which differs from the order the fields
     * are declared in, so a subclass must pass each view in its matching position. localFieldCount
     * goes to ViewDataBinding as the number of observables.
     */
    protected SummaryBinding(Object bindingComponent, View root, int localFieldCount, View divider, TypeFacedTextView titleText, TypeFacedTextView priceText, TypeFacedTextView subtitleText, TypeFacedTextView amountText, TypeFacedTextView quantityText, TypeFacedTextView actionText, TypeFacedTextView discountText, TypeFacedTextView statusText, TypeFacedTextView badgeText, TypeFacedTextView detailText, View separatorLine, TypeFacedTextView noteText, View footerView, TypeFacedTextView totalText, View rowDivider, View rowEnd, ImageView icon, TypeFacedTextView labelText, TypeFacedTextView valueText, View bottomLine) {
        super(bindingComponent, root, localFieldCount);
        this.actionText = actionText;
        this.amountText = amountText;
        this.badgeText = badgeText;
        this.bottomLine = bottomLine;
        this.detailText = detailText;
        this.divider = divider;
        this.discountText = discountText;
        this.footerView = footerView;
        this.icon = icon;
        this.labelText = labelText;
        this.noteText = noteText;
        this.priceText = priceText;
        this.quantityText = quantityText;
        this.rowDivider = rowDivider;
        this.rowEnd = rowEnd;
        this.separatorLine = separatorLine;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.totalText = totalText;
        this.valueText = valueText;
    }

    /**
     * Inflates with a null binding component; attachToParent decides whether the root joins
     * parent.
     */
    public static SummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflateInternal(inflater, parent, attachToParent, null);
    }

    public static SummaryBinding inflateInternal(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // The cast requires the binding built for summaryLayout to extend this class; otherwise a
        // ClassCastException is thrown.
        return (SummaryBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsBlockOne.summaryLayout, parent, attachToParent, bindingComponent);
    }
}
