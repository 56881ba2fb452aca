/*
 * Binds one list row that shows an option's name and colour, with a debounced click on its image
 * that reports the option code to a selection listener. The item and click-handler setters set
 * dirty bits 1 and 2 and request a rebind. executeBindings copies the item's texts when bit 1 or
 * the full-refresh bit 4 is set, and attaches the click listener only on a full refresh. The click
 * path reads the current item and handler at click time, so neither needs a rebind to take effect.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.ViewClickKt;
import app.listeners.PositionClickListener;
import app.takeoff.display.DisplayTakeOffDetailListItemModel;
import app.takeoff.display.TakeOffSuggestionAdapter.OptionSelectListener;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class DocumentItemBinding extends BaseItemBinding implements PositionClickListener.ItemClickCallback {

    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout container;
    private final View.OnClickListener clickListener;
    /**
     * Starts with all bits set; the constructor's invalidateAll resets it to 4.
     */
    private long dirtyFlags = -1L;

    public DocumentItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DocumentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TypeFacedTextView)bindings[2], (TypeFacedTextView)bindings[1], (ImageView)bindings[3]);
        this.container = (RelativeLayout)bindings[0];
        this.container.setTag(null);
        this.colorNameText.setTag(null);
        this.optionNameText.setTag(null);
        this.optionImage.setTag(null);
        this.setRootTag(root);
        // Source id 1 comes back into onItemClick, which ignores it because this row has only one
        // clickable view.
        this.clickListener = new PositionClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setClickHandler(OptionSelectListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            // Bit 2 triggers no view update in executeBindings; the new handler is used the next
            // time onItemClick reads the field.
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setItem(DisplayTakeOffDetailListItemModel item) {
        this.item = item;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(108);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        DisplayTakeOffDetailListItemModel item = this.item;
        OptionSelectListener clickHandler = this.clickHandler;
        // A click that arrives before both the item and the handler are set does nothing.
        if (clickHandler != null && item != null) {
            String code = item.getOptionCode();
            clickHandler.onOptionSelected(code);
        }

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        DisplayTakeOffDetailListItemModel item = this.item;
        String optionNameItemOptionName = null;
        String colorNameText = null;
        // With a null item both strings stay null, and the two text views are given null.
        if ((5L & dirtyFlags) != 0L && item != null) {
            optionNameItemOptionName = item.getOptionName();
            colorNameText = item.getColorName();
        }

        if ((5L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.colorNameText, colorNameText);
            TextViewBindingAdapter.setText(this.optionNameText, optionNameItemOptionName);
        }

        if ((dirtyFlags & 4L) != 0L) {
            // Mask 4 is set only by invalidateAll, so the listener is attached once per full
            // refresh, not on every item change.
            ViewClickKt.setDebouncedClickListener(this.optionImage, this.clickListener);
        }

    }
}
