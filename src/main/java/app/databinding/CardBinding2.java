/*
 * Declares a data-binding holder for a card layout with a root ConstraintLayout, two text views
 * and an image. Generated subclasses pass those views into the constructor and implement setCard
 * for the list item model.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import androidx.databinding.ViewDataBinding;
import app.list.ListItemModel;

public abstract class CardBinding2 extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final TypeFacedTextView nameText;

    public final TypeFacedTextView priceText;

    public final ImageView image;

    /**
     * Null until a subclass assigns it. Subclasses read it when they bind the card's views.
     */
    protected ListItemModel card;

    protected CardBinding2(Object bindingComponent, View rootView, int localFieldCount, ConstraintLayout rootLayout, TypeFacedTextView nameText, TypeFacedTextView priceText, ImageView image) {
        super(bindingComponent, rootView, localFieldCount);
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.priceText = priceText;
        this.image = image;
    }

    public abstract void setCard(ListItemModel card);
}
