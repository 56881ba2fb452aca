/*
 * Binds a card list row with a root layout, two text views and an image. When a card model is set,
 * or the binding is fully invalidated, it passes the model and each text view to two ListItemViews
 * helpers. Setters record dirty bits under the instance lock and request a rebind. executeBindings
 * later consumes all pending bits in a single pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.list.ListItemModel;
import app.list.ListItemViews;
import res.Ids;

public class CardBinding3 extends CardBinding2 {

    private static final SparseIntArray VIEW_INDICES = new SparseIntArray();

    static {
        VIEW_INDICES.put(Ids.cardImage, 3);
    }

    public CardBinding3(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 4-slot array from the view tree, and the private constructor casts
        // each slot to the view type the superclass expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
                null, VIEW_INDICES));
    }

    private CardBinding3 (DataBindingComponent bindingComponent, View root,
                          Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
                , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
                , (android.widget.ImageView) bindings[3]
        );
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        // Leaves only the full-rebind bit set. This replaces the -1 initializer, which ran right
        // after super(...) returned.
        invalidateAll();
    }
    // bit 0: card set, bit 1: full rebind
    private long dirtyFlags = -1;

    @Override
    public void setCard(@Nullable ListItemModel Card) {

        this.card = Card;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Take and clear the flags under the lock, so a setter running during this pass keeps its
        // bit for the next pass. For example, setCard on a fresh binding gives a snapshot of 0x3
        // and a stored value of 0.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        ListItemModel cardJavaLangObjectNull = card;


        // Bit 0 (card set) or bit 1 (full rebind) reruns both helpers with the current card, which
        // may be null.
        if ((dirtyFlags & 0x3L) != 0) {
            ListItemViews.bindStatusLabel(this.nameText, cardJavaLangObjectNull);
            ListItemViews.bindNameColor(this.priceText, cardJavaLangObjectNull);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
