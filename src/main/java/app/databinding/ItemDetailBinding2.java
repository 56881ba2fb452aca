/*
 * Holds typed references to the fifteen views of a list item detail row, mostly text views plus an
 * icon, a check box, a barrier and the root layout. The constructor only stores views that a
 * concrete subclass has already located. Reading the item and screen models into those views is
 * left to that subclass's setters and binding pass, and no inflate helpers are declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.shipments.ListItemModel;
import app.shipments.nornevel.NorneVelViewModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Abstract binding for a list item detail row with two variables: the item (ListItemModel) and the
 * screen model (NorneVelViewModel). Subclasses implement both setters.
 */
public abstract class ItemDetailBinding2 extends ViewDataBinding {
    @NonNull
    public final TypeFacedTextView nameText;
    @NonNull
    public final TypeFacedTextView skuText;
    @NonNull
    public final TypeFacedTextView priceText;
    @NonNull
    public final TypeFacedTextView statusText;
    /**
     * A constraint-layout Barrier positions itself from the views it references and draws nothing
     * itself.
     */
    @NonNull
    public final Barrier labelBarrier;
    @NonNull
    public final TypeFacedTextView descriptionText;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TypeFacedTextView noteText;
    @NonNull
    public final CheckBox selectedCheckBox;
    @NonNull
    public final TypeFacedTextView quantityText;
    @NonNull
    public final TypeFacedTextView unitText;
    @NonNull
    public final TypeFacedTextView totalText;
    @NonNull
    public final TypeFacedTextView taxText;
    @NonNull
    public final TypeFacedTextView discountText;
    /**
     * The item model and the screen model are separate nullable fields, set through separate
     * setters, so either may be absent when the other is present.
     */
    @Nullable
    protected ListItemModel viewModel;
    @Nullable
    protected NorneVelViewModel detailViewModel;
    protected ItemDetailBinding2(Object _bindingComponent, View _root,
            int _localFieldCount, TypeFacedTextView nameText, TypeFacedTextView skuText,
            TypeFacedTextView priceText, TypeFacedTextView statusText, Barrier labelBarrier,
            TypeFacedTextView descriptionText, AppCompatImageView icon,
            ConstraintLayout rootLayout, TypeFacedTextView noteText, CheckBox selectedCheckBox,
            TypeFacedTextView quantityText, TypeFacedTextView unitText, TypeFacedTextView totalText,
            TypeFacedTextView taxText, TypeFacedTextView discountText) {
        // _localFieldCount is the number of observable slots the subclass reserves; the views are
        // then stored unchanged, in the order given.
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.skuText = skuText;
        this.priceText = priceText;
        this.statusText = statusText;
        this.labelBarrier = labelBarrier;
        this.descriptionText = descriptionText;
        this.icon = icon;
        this.rootLayout = rootLayout;
        this.noteText = noteText;
        this.selectedCheckBox = selectedCheckBox;
        this.quantityText = quantityText;
        this.unitText = unitText;
        this.totalText = totalText;
        this.taxText = taxText;
        this.discountText = discountText;
    }
    public abstract void setViewModel(@Nullable ListItemModel viewModel);
    public abstract void setDetailViewModel(@Nullable NorneVelViewModel detailViewModel);
}
