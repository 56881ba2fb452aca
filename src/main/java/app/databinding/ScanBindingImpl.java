/*
 * Maps the scan layout's root (slot 0, by binding tag) and its container (slot 1, by id) and
 * passes the container to the base. Flag 0x1 marks a new view model and 0x2 a full invalidation.
 * executeBindings clears both without touching any view, so they only affect hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.barcode2.ScanViewModel;

/**
 * The scan layout binds no expression: the view model is only held for the screen's children.
 */
public class ScanBindingImpl extends ScanBinding {

    private static final SparseIntArray viewIdSparseArray;
    static {
        viewIdSparseArray = new SparseIntArray();
        // The container exposed as scanContainer is the view with the id
        // mainGraphScanRemainLayout, placed in slot 1.
        viewIdSparseArray.put(app.R.id.mainGraphScanRemainLayout, 1);
    }

    private long dirtyFlags = -1L;

    public ScanBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 2, null, viewIdSparseArray));
    }

    private ScanBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange never marks this binding dirty.
        super(dataBindingComponent, root, 0, (FrameLayout) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(ScanViewModel viewModel) {
        super.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // Notifies listeners of property id 118 before the rebind, which only clears the flags.
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any pending view-model bit.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
