/*
 * Shows an integer count as text in a single counter view. setCount stores the value and sets
 * dirty bit 0x1, and invalidateAll sets 0x2. executeBindings takes and clears the flags under the
 * object lock before writing the text. No LiveData is observed, so only these two calls schedule
 * work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SmallCounterBinding extends CounterBinding2 {
  private static final SparseIntArray sViewsWithIds;

  static {
    // A null table means no views are looked up by id alone; slot 0 is the root and slot 1 is the
    // tagged counter view.
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public SmallCounterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }
  private SmallCounterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
        );
    this.countView.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the initial -1 with 0x2 so the first pass writes the text even if setCount is
        // never called.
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
  public void setCount(int count) {
    // Example: setCount(42) after a finished pass leaves flags at 0x1, and the next pass writes
    // "42". Two calls before that pass show only the last value.
    this.count = count;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(115);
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
      // Copying and clearing under one lock means a setCount that arrives mid-pass sets a new bit
      // and gets its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int count = this.count;
    // Mask 0x3 is a new count or a full rebind, so the first pass always sets the text. The count
    // is shown as its decimal number.
    if ((dirtyFlags & 0x3L) != 0) {
      // the count is shown as a number
      this.countView.setText(String.valueOf(count));
    }
  }
}
