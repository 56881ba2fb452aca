/*
 * Binding for the tag-quantity layout, holding the root (slot 0) and the quantity EditText (slot
 * 1, found by id) and exposing the EditText. There are no variables or observed fields, so the
 * single dirty flag only records whether a first binding pass is still pending. executeBindings
 * clears that flag without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.R;
import app.resources.ResourceIdsBlockOne;

/**
 * Binding of print_tag_quantity_fragment: the quantity input of the tag-quantity widget. No
 * variables are bound.
 */
public class PrintTagQuantityFragmentBinding extends ViewDataBinding {
    /**
     * Puts tag_quantity_input in slot 1. The root takes slot 0 through its binding tag.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.tag_quantity_input, 1);
    }
    private long mDirtyFlags;

    @NonNull
    public final EditText quantityInput;

    public PrintTagQuantityFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the quantity input.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }

    private PrintTagQuantityFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.quantityInput = (EditText) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag so hasPendingBindings reports true until the first executeBindings runs.
        invalidateAll();
    }

    @NonNull
    public static PrintTagQuantityFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the layout resource and returns whatever binding the mapper creates for it,
        // typed by the generic call.
        return ViewDataBinding.<PrintTagQuantityFragmentBinding>inflateInternal(inflater, ResourceIdsBlockOne.PRINT_TAG_QUANTITY_FRAGMENT, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag value 1 is the only bit this binding uses.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
