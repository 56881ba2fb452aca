/*
 * Shows one SyncErrorLogItem in a MotionLayout row. setItem stores the item, marks its dirty bit
 * and requests a rebind. executeBindings then copies the item's title, body, message and date into
 * four text views. Five more views are located by id and passed to the base class, but they get no
 * data here. Dirty bits are read and cleared under the binding's lock, so a set made during a pass
 * waits for the next one.
 */
package app.databinding;

import android.view.View;

import app.resources.ResourceIds;

public class MotionItemBinding extends MotionItemBindingBase  {

    /**
     * These label views have ids but no binding tags; they map to slots 5 to 9 of the array that
     * mapBindings builds.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.syncErrorTitleLabel, 5);
        sViewsWithIds.put(ResourceIds.syncErrorBodyLabel, 6);
        sViewsWithIds.put(ResourceIds.syncErrorMessageLabel, 7);
        sViewsWithIds.put(ResourceIds.syncErrorDateLabel, 8);
        sViewsWithIds.put(ResourceIds.syncErrorDetailsLabel, 9);
    }
    // views
    private final androidx.constraintlayout.motion.widget.MotionLayout mboundView0;

    public MotionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: slot 0 is the MotionLayout root, slots 1 to 4 are the tagged text views, and
        // slots 5 to 9 are the labels mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private MotionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in this argument order, not slot order, so moving an argument would put
        // a label where a bound text view is expected.
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[6]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[7]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[9]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[8]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
            );
        this.bodyText.setTag(null);
        this.dateText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit. The 0x3 mask in executeBindings includes that
                // bit, so the next pass rewrites all four texts.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts with every bit set, so this is true from construction until a
            // pass clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(app.sync.errorlog.SyncErrorLogItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null item all four strings stay null, and null is what each text view's setText
        // receives.
        app.sync.errorlog.SyncErrorLogItem item = this.item;
        java.lang.String getMessage = null;
        java.lang.String getTitle = null;
        java.lang.String getBody = null;
        java.lang.String getDate = null;

        // Example: setItem sets 0x1, and 0x1 & 0x3 is nonzero, so the getters run. The same mask
        // guards the writes below, so reading and writing always happen together.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.body
                    getBody = item.getBody();
                    // read item.date
                    getDate = item.getDate();
                    // read item.message
                    getMessage = item.getMessage();
                    // read item.title
                    getTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyText, getBody);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, getDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, getMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, getTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
