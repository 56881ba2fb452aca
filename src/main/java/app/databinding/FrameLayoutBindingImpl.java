/*
 * Binds a layout whose root FrameLayout is the only view and to which no expression is bound. The
 * view model is only stored for the code that owns this binding. The dirty flag exists just so the
 * framework's pending and execute cycle ends, and executeBindings clears it without updating any
 * view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import app.identify.RfidIdentifyViewModel;

/**
 * Binds frame_layout, the RFID scan fragment's view: the root is the container, and no view
 * depends on the view model, so binding only clears the dirty flags.
 */
public class FrameLayoutBindingImpl extends FrameLayoutBinding {

    public FrameLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot: the root, which is also the container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private FrameLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields, and the root from slot 0 becomes the container field.
        super(bindingComponent, root, 0, (FrameLayout) bindings[0]);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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

    /**
     * Returns false for every id, so a view model passed through setVariable is ignored;
     * setViewModel must be called directly.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setViewModel(RfidIdentifyViewModel viewModel) {
        // Sets no dirty bit and requests no rebind, because no view depends on the model.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits set, so hasPendingBindings is true until the first executeBindings clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
