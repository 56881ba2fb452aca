/*
 * Provides a card layout with a title text view and a fragment container. Both are looked up by id
 * and passed to the parent binding, with no values bound to them. setViewModel only stores the
 * loading view model, and executeBindings just clears the pending flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class FragmentCardBinding extends FragmentContainerBinding3 {
  private static final SparseIntArray sViewsWithIds;

  static {
    // Title and container take slots 1 and 2 of the three-slot bindings array; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.fragmentCardTitle, 1);
    sViewsWithIds.put(ResourceIds.fragmentCardContainer, 2);
  }

  /**
   * Only invalidateAll sets a bit here (0x2), and it keeps hasPendingBindings true until the next
   * executeBindings.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public FragmentCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private FragmentCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.fragment.app.FragmentContainerView) bindings[2]
        , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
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
   * Stores the model without marking anything dirty or requesting a rebind, since no view in this
   * layout reads from it.
   */
  @Override
  public void setViewModel(@Nullable loading.LoadingViewModel viewModel) {
    this.mViewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Nothing is bound, so a pass only resets the flags, which makes hasPendingBindings false again.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
