/*
 * Binds a title string to the text view in a layout that also holds a PhotoView; the PhotoView
 * goes to the base class, and this binding never updates it. setTitle stores the value, marks it
 * dirty and requests a rebind, and executeBindings then copies the stored title into the text
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources.ResourceIds;

import com.github.chrisbanes.photoview.PhotoView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class PhotoTextBinding extends PhotoBinding {

    private static final SparseIntArray viewIdSparseArray;
    static {
        viewIdSparseArray = new SparseIntArray();
        // The PhotoView is found by resource id into slot 2; the container and the text view in
        // slots 0 and 1 come from binding tags.
        viewIdSparseArray.put(ResourceIds.photoView, 2);
    }
    private final LinearLayout container;
    private final TypeFacedTextView textView;
    /**
     * Bit 1 marks a new title and bit 2 a full invalidation.
     */
    private long dirtyFlags = -1L;
    public PhotoTextBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 3, null, viewIdSparseArray));
    }
    private PhotoTextBinding(DataBindingComponent retailDataBindingComponent, View root, Object[] bindings) {
        super(retailDataBindingComponent, root, 0, (PhotoView) bindings[2]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.textView = (TypeFacedTextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void setTitle(String Title) {
        super.title = Title;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String title;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        title = super.title;
        // Mask 3 rebinds the text on either a new title or an invalidation, so the constructor's
        // first pass writes whatever title is already stored, null if none.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.textView, title);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int retailTypedViewDataBinderLocalFieldId, Object object, int fieldId) {
        // No LiveData or observable fields are registered, so no field change is handled.
        switch (retailTypedViewDataBinderLocalFieldId) {
        }
        return false;
    }
}
