/*
 * Keeps the disconnected text view in step with showDisconnected using two dirty bits.
 * setShowDisconnected stores the value, sets bit 0x1 under the object's lock and requests a
 * rebind. executeBindings takes and clears the bits. It passes the value and the text view to
 * GenericBindingAdapter.isVisible whenever that bit or the invalidateAll bit 0x2 was pending.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.util.GenericBindingAdapter;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class FragmentPrinterConnectedStatusBindingImpl extends FragmentPrinterConnectedStatusBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No views are looked up by id; the single bound view is found through its binding tag.
    sViewsWithIds = null;
  }

  public FragmentPrinterConnectedStatusBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Builds a one-slot array whose slot 0 holds the only bound view, the disconnected text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private FragmentPrinterConnectedStatusBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TypeFacedTextView) bindings[0]
        );
    this.fragmentPrinterConnectedStatusDisconnected.setTag(null);
    setRootTag(root);
    // Leaves bit 0x2 set so the first pass applies the default false even if the setter is never
    // called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than ORing replaces any pending bit with the full-update bit.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 120 is handled, and other ids return false. A null or non-Boolean value throws when
    // it is unboxed.
    if (120 == variableId) {
      setShowDisconnected((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setShowDisconnected(boolean ShowDisconnected) {
    this.mShowDisconnected = ShowDisconnected;
    synchronized(this) {
      // The bit has to be set before requestRebind so the scheduled pass sees it.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(120);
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
      // Reading and zeroing the bits together under the lock means a racing setter's bit survives
      // for the next pass.
      mDirtyFlags = 0;
    }
    boolean showDisconnected = mShowDisconnected;
    // For example, after the constructor the flags are 0x2, and 0x2 & 0x3 is nonzero, so the
    // default false is applied. Later, setShowDisconnected(true) gives 0x1, which also passes the
    // mask.
    if ((dirtyFlags & 0x3L) != 0) {
      GenericBindingAdapter.isVisible(this.fragmentPrinterConnectedStatusDisconnected, showDisconnected);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): showDisconnected
      flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
