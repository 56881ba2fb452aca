/*
 * Declares a binding with an icon and two text views, bound from a FilterGroupModel and a
 * FilterGroupViewModel through abstract setters. It has no inflate helpers, so an instance is
 * created only through a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.facets.FilterGroupModel;
import app.filter.FilterGroupViewModel;

public abstract class BaseItemBinding2 extends ViewDataBinding {
    public final ImageView icon;
    public final TypeFacedTextView titleText;
    public final TypeFacedTextView subtitleText;
    protected FilterGroupModel mPrice;
    protected FilterGroupViewModel mViewModel;

    /**
     * Stores the resolved views so callers can reach them without looking them up.
     */
    protected BaseItemBinding2(Object bindingComponent, View root, int localFieldCount, ImageView icon, TypeFacedTextView titleText, TypeFacedTextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setPrice(FilterGroupModel price);

    public abstract void setViewModel(FilterGroupViewModel viewModel);
}
