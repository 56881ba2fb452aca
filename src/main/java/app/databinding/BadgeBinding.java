/*
 * Binds an integer index to a counter text view inside a layout that also carries two divider
 * views. setIndex stores the value and sets bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings clears the flags and, when either bit was set, passes the index to the text
 * view. The dividers are looked up by id and handed to the parent binding but are never bound
 * here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class BadgeBinding extends IndexedDividerBinding {
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.badgeDividerEnd, 2);
    sViewsWithIds.put(ResourceIds.badgeDividerStart, 3);
  }

  /**
   * Bit 0x1 marks a new index and 0x2 a full rebind. The constructor's invalidateAll replaces -1
   * with 0x2 before any pass runs.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  private final com.galneto.retail.dravavex.view.TypeFacedTextView countView;

  public BadgeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private BadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.countView = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1];
    this.countView.setTag(null);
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

  @Override
  public void setIndex(int index) {
    this.mIndex = index;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(115);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No LiveData or observable fields are registered (the local field count is 0), so no field
    // change can trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int index = this.mIndex;
    // Example: setIndex after a finished pass leaves flags at 0x1, and 0x1 & 0x3 is nonzero, so
    // the counter text is updated.
    if ((dirtyFlags & 0x3L) != 0) {
      // the index is a string resource id
      this.countView.setText(index);
    }
  }
}
