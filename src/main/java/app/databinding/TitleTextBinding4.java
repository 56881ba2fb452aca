/*
 * Shows a plain title string in a text view. The title is a simple property rather than LiveData,
 * so nothing is observed and only setTitle or invalidateAll trigger a rebind. Setting the title
 * sets bit 0x1 and invalidateAll sets 0x2; either bit makes executeBindings copy the current title
 * into the view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import app.resources.AppIds;

public class TitleTextBinding4 extends TitleBinding2  {

    private static final android.util.SparseIntArray sViewIds;
    static {
        sViewIds = new android.util.SparseIntArray();
        // Slot 2, the frame container passed to the base class, is found by id; the outer
        // LinearLayout and the title view come from binding tags.
        sViewIds.put(AppIds.ResourceIds.frameContainer, 2);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout container3;
    @androidx.annotation.NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView titleText;

    public TitleTextBinding4(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewIds));
    }
    private TitleTextBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields are reserved, which is why onFieldChange has nothing to dispatch.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            );
        this.container3 = (android.widget.LinearLayout) bindings[0];
        this.container3.setTag(null);
        this.titleText = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // Always returns false, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        // A null title is stored as given, and the next pass passes null to setText, which clears
        // the view.
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        // Mask 0x3 covers both a new title and invalidateAll; the title is read from the field, so
        // the latest value wins even if it was set several times before the pass.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the flags to exactly 0x2, replacing the all-ones initial value, so the first
            // pass writes whatever title is present, possibly null.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
