/*
 * Declares the binding for R.layout.detail_item. It keeps references to the layout's ten views,
 * among them the title, value, label, footer and badge texts, and holds an AssignStatusViewModel
 * that a concrete subclass binds in setItem. The static inflate overloads create it through
 * ViewDataBinding.inflateInternal with the layout id and a binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.R;
import app.views.AssignStatusViewModel;

public abstract class DetailItemBinding extends ViewDataBinding {
    /**
     * Holds the ConstraintLayout passed in as root1, which is separate from the View root handed
     * to the superclass; swapping the two would store the wrong view.
     */
    public final ConstraintLayout root;
    public final TypeFacedTextView titleText;
    public final View divider;
    public final TypeFacedTextView valueText;
    public final TypeFacedTextView labelText;
    public final TypeFacedTextView subtitleText;
    public final TypeFacedTextView footerText;
    public final ConstraintLayout footerLayout;
    public final FrameLayout container;
    public final TypeFacedTextView badgeText;
    /**
     * Kept until setItem replaces it; the base class never reads it.
     */
    protected AssignStatusViewModel mItem;

    protected DetailItemBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout root1, TypeFacedTextView titleText, View divider, TypeFacedTextView valueText, TypeFacedTextView labelText, TypeFacedTextView subtitleText, TypeFacedTextView footerText, ConstraintLayout footerLayout, FrameLayout container, TypeFacedTextView badgeText) {
        super(bindingComponent, root, localFieldCount);
        this.root = root1;
        this.titleText = titleText;
        this.divider = divider;
        this.valueText = valueText;
        this.labelText = labelText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.footerLayout = footerLayout;
        this.container = container;
        this.badgeText = badgeText;
    }

    public abstract void setItem(AssignStatusViewModel item);

    public static DetailItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The overload below receives the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes inflateInternal returns the binding class registered for
     * R.layout.detail_item.
     */
    public static DetailItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (DetailItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.detail_item, root, attachToRoot, bindingComponent);
    }
}
