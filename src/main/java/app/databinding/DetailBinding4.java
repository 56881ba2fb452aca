/*
 * Holds the views of an option detail row (a container, a title, an image, a subtitle and top and
 * bottom dividers) and the two models a subclass binds to them. The option state model and the row
 * model are each supplied through their own abstract setter. All rendering is left to the concrete
 * subclass, so this class only carries the view references and model fields that the subclass
 * reads.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.article.optionlist.OptionViewModel;
import evvevex.OptionRowModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class DetailBinding4 extends ViewDataBinding {

    public final ConstraintLayout container;

    public final TypeFacedTextView title;

    public final ImageView image;

    public final TypeFacedTextView subtitle;

    public final View topDivider;

    public final View bottomDivider;

    protected OptionViewModel stateViewModel;

    protected OptionRowModel detailViewModel;

    protected DetailBinding4(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout container, TypeFacedTextView title, ImageView image,
            TypeFacedTextView subtitle, View topDivider, View bottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.title = title;
        this.image = image;
        this.subtitle = subtitle;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    public abstract void setStateViewModel(OptionViewModel stateViewModel);

    public abstract void setDetailViewModel(OptionRowModel detailViewModel);
}
