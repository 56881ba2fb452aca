/*
 * Declares the shared fields of a detail row binding: eight public view references fixed at
 * construction, plus two protected variables, item and header. Subclasses supply setItem and
 * setHeader.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.difference.DifferenceListOptionModel;
import app.difference.DifferenceListViewModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class DetailBinding8 extends ViewDataBinding {

    public final View dividerView;

    public final ImageView iconView;

    public final ConstraintLayout rootLayout;

    public final TypeFacedTextView priceView;

    public final TypeFacedTextView subtitleView;

    public final ImageView badgeView;

    public final View footerView;

    public final TypeFacedTextView titleView;

    /**
     * Both start as null; only subclasses can assign them.
     */
    protected DifferenceListOptionModel item;
    protected DifferenceListViewModel header;
    /**
     * The view arguments come in a different order from the field declarations. Each one is stored
     * by name, so callers must follow this parameter order, not the field order, or a view lands
     * in the wrong field.
     */
    protected DetailBinding8(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, TypeFacedTextView titleView, ImageView iconView, TypeFacedTextView subtitleView, TypeFacedTextView priceView, View dividerView, ImageView badgeView, View footerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.dividerView = dividerView;
        this.badgeView = badgeView;
        this.footerView = footerView;
    }

    public abstract void setItem(DifferenceListOptionModel item);
    public abstract void setHeader(DifferenceListViewModel header);
}
