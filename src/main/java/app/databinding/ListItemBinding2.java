/*
 * Declares the views of a list item layout and two model slots: a suggestion listener for the item
 * and a list item model for the header. Both setters are abstract, so a subclass stores the models
 * and binds the check box, texts and icons. It declares no inflate helper of its own.
 */
package app.databinding;

import android.view.View;

public abstract class ListItemBinding2 extends androidx.databinding.ViewDataBinding  {

    protected app.display.PutOnAdapter.SuggestionListener itemViewModel;
    protected app.display.DisplayPutOnListItemModel headerViewModel;
    public final android.widget.CheckBox checkBox;
    public final com.galneto.retail.dravavex.view.TypeFacedTextView titleText;
    public final com.galneto.retail.dravavex.view.TypeFacedTextView subtitleText;
    public final com.galneto.retail.dravavex.view.TypeFacedTextView valueText;
    public final android.widget.ImageView iconStart;
    public final android.widget.ImageView iconEnd;
    public final android.widget.RelativeLayout rootLayout;

    /**
     * Assigns the seven views in parameter order. iconStart and iconEnd share a type, as do the
     * three text views, so a subclass must pass them in exactly this order.
     */
    protected ListItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox checkBox, com.galneto.retail.dravavex.view.TypeFacedTextView titleText, com.galneto.retail.dravavex.view.TypeFacedTextView subtitleText, com.galneto.retail.dravavex.view.TypeFacedTextView valueText, android.widget.ImageView iconStart, android.widget.ImageView iconEnd, android.widget.RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.rootLayout = rootLayout;
    }

    public abstract void setItemViewModel(app.display.PutOnAdapter.SuggestionListener ItemViewModel);

    public abstract void setHeaderViewModel(app.display.DisplayPutOnListItemModel HeaderViewModel);

}
