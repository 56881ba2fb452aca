/*
 * Binds a QueueViewModel to a ConstraintLayout with two MenuItemView entries, an icon, two texts
 * and a Flow helper. Two PositionClickListener instances carry clicks back into onItemClick:
 * position 1 calls clearPrimaryQueue and position 2 calls clearSecondaryQueue. executeBindings
 * attaches those listeners only on a full refresh (bit 0x2). It applies the item's sizeLimit to
 * the Flow whenever bit 0x1 (a new item) or bit 0x2 is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.bindingadapters.ViewClickKt;
import app.bindings.list.ViewBindings;
import app.listeners.PositionClickListener;
import app.resources.AppIds;
import app.viewmodel.QueueViewModel;

import com.galneto.retail.dravavex.view.MenuItemView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class MenuActionBinding extends MenuBindingBase implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    private final Flow flow;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback6;
    // value fields
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // These three views are found by id in slots 4 to 6. Slots 1 to 3 (the two items and the
        // Flow) come from binding tags and slot 0 is the root, so there are seven slots in all.
        sViewsWithIds.put(AppIds.title, 4);
        sViewsWithIds.put(AppIds.subtitle, 5);
        sViewsWithIds.put(AppIds.icon, 6);
    }

    public MenuActionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private MenuActionBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        super(bindingComponent, root, 0
            , (MenuItemView) bindings[1], (ImageView) bindings[6], (MenuItemView) bindings[2]
            , (TypeFacedTextView) bindings[5], (TypeFacedTextView) bindings[4]);

        this.firstItem.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.flow = (Flow) bindings[3];
        this.flow.setTag(null);
        this.secondItem.setTag(null);
        setRootTag(root);
        // The numbers 2 and 1 match the cases in onItemClick. mCallback6 (1) is set on firstItem
        // and mCallback7 (2) on secondItem.
        mCallback7 = new PositionClickListener(this, 2);
        mCallback6 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable QueueViewModel item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        // item
        QueueViewModel item = this.item;
        // item != null
        boolean itemJavaLangObjectNull = false;


        // item is read once into a local, so the check and the call use the same instance. A null
        // item makes either click a no-op, and positions other than 1 and 2 do nothing.
        switch (position) {
            case 1: {

                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {


                    item.clearPrimaryQueue();
                }
                break;
            }
            case 2: {

                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {


                    item.clearSecondaryQueue();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item
        QueueViewModel item = this.item;
        // item.sizeLimit
        int itemSizeLimit = 0;

        if ((dirtyFlags & 0x3L) != 0) {


            // Without an item the size limit stays 0, and that 0 is still passed to applyFlowBias.
            if (item != null) {
                // read item.sizeLimit
                itemSizeLimit = item.getSizeLimit();
            }
        }
        // Both callbacks are final fields that never change. They are therefore attached only on
        // invalidateAll, not on every setItem.
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            ViewClickKt.setDebouncedClickListener(this.firstItem, this.mCallback6);
            ViewClickKt.setDebouncedClickListener(this.secondItem, this.mCallback7);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            ViewBindings.applyFlowBias(this.flow, itemSizeLimit);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 falls inside both masks used by executeBindings, so a full refresh sets the
            // click listeners and the Flow bias.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
