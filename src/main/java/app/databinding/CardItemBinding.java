/*
 * Abstract binding for the card_item layout that holds references to the card's text views,
 * images, dividers and sublayouts, plus the OverviewViewModel item. Subclasses receive the views
 * already looked up and implement setItem. The static inflate methods inflate the layout and cast
 * the result to this type, so they expect the layout to produce a CardItemBinding subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.overview3.OverviewViewModel;
import app.resources.LayoutIds;

public abstract class CardItemBinding extends ViewDataBinding {

    /**
     * The item is stored here by the subclass's setItem and is read from here during that
     * subclass's binding pass.
     */
    protected OverviewViewModel mItem;
    public final View divider;
    public final TypeFacedTextView titleText;
    public final TypeFacedTextView subtitleText;
    public final TypeFacedTextView valueText;
    public final TypeFacedTextView statusText;
    public final TypeFacedTextView labelText;
    public final TypeFacedTextView detailText;
    public final TypeFacedTextView hintText;
    public final TypeFacedTextView unitText;
    public final View separator;
    public final TypeFacedTextView nameText;
    public final TypeFacedTextView codeText;
    public final ConstraintLayout contentLayout;
    public final ImageView icon;
    public final TypeFacedTextView countText;
    public final ConstraintLayout actionLayout;
    public final ImageView arrowIcon;
    public final TypeFacedTextView footerTitle;
    public final View footerDivider;
    public final TypeFacedTextView footerText;
    public final View bottomDivider;

    /**
     * Every view argument is stored unchanged in its matching public final field. localFieldCount
     * tells the base class how many observable fields the subclass tracks.
     */
    protected CardItemBinding(Object bindingComponent, View root, int localFieldCount
        , View divider
        , TypeFacedTextView titleText
        , TypeFacedTextView subtitleText
        , TypeFacedTextView valueText
        , TypeFacedTextView statusText
        , TypeFacedTextView labelText
        , TypeFacedTextView detailText
        , TypeFacedTextView hintText
        , TypeFacedTextView unitText
        , View separator
        , TypeFacedTextView nameText
        , TypeFacedTextView codeText
        , ConstraintLayout contentLayout
        , ImageView icon
        , TypeFacedTextView countText
        , ConstraintLayout actionLayout
        , ImageView arrowIcon
        , TypeFacedTextView footerTitle
        , View footerDivider
        , TypeFacedTextView footerText
        , View bottomDivider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.statusText = statusText;
        this.labelText = labelText;
        this.detailText = detailText;
        this.hintText = hintText;
        this.unitText = unitText;
        this.separator = separator;
        this.nameText = nameText;
        this.codeText = codeText;
        this.contentLayout = contentLayout;
        this.icon = icon;
        this.countText = countText;
        this.actionLayout = actionLayout;
        this.arrowIcon = arrowIcon;
        this.footerTitle = footerTitle;
        this.footerDivider = footerDivider;
        this.footerText = footerText;
        this.bottomDivider = bottomDivider;
    }

    /**
     * Implementations are expected to store the item and schedule a rebind so that the views
     * reflect it.
     */
    public abstract void setItem(OverviewViewModel Item);

    /**
     * Calls getDefaultComponent without using its result and then delegates with a null component,
     * so inflation runs without a binding component.
     */
    public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * attachToRoot decides whether the inflated view is added to root. The cast fails if the
     * card_item layout does not produce a CardItemBinding.
     */
    public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (CardItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.card_item,
                    root, attachToRoot, component);
    }

}
