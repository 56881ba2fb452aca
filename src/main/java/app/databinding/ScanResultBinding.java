/*
 * Binds a scan layout whose only named child is a frame container, which is found by id and passed
 * to the parent binding. setViewModel stores the scan view model without triggering a rebind.
 * executeBindings only clears the pending flags, because no view reads a value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class ScanResultBinding extends ScanFrameBinding {
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 of the two-slot bindings array is filled from the container's id; slot 0 is the root.
    sViewsWithIds.put(ResourceIds.scanResultContainer, 1);
  }

  /**
   * Only invalidateAll sets a bit here (0x2), and the constructor's call replaces the initial -1
   * before any pass.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ScanResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }
  private ScanResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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

  /**
   * Stores the model only. No flag is set, since nothing in executeBindings reads it.
   */
  @Override
  public void setViewModel(@Nullable com.galneto.retail.dravavex.scan.ScanViewModel viewModel) {
    this.mViewModel = viewModel;
  }

  /**
   * With no observed fields registered, no field change ever asks for a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
