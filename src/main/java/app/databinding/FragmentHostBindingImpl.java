/*
 * Binds a layout that holds a title text and a fragment container under a root ConstraintLayout;
 * neither view has a binding expression, so both are only located by id. The
 * LoadingWidgetViewModel passed to setViewModel is stored for the base class but drives no view,
 * and executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import androidx.databinding.DataBindingComponent;

import ui.loading.LoadingWidgetViewModel;
import app.resources.ResourceIds;

public class FragmentHostBindingImpl extends FragmentHostBinding4 {

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ResourceIds.hostTitle, 1);
    sViewsWithIds.put(ResourceIds.hostContainer, 2);
  }
  // views
  private final ConstraintLayout rootLayout;

  public FragmentHostBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root at 0, the title at 1 and the container at 2, as placed by
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private FragmentHostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields, so onFieldChange has no field to report and always returns false.
    super(bindingComponent, root, 0
        , (FragmentContainerView) bindings[2]
        , (TypeFacedTextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Invalidate through binding if needed.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 is the only flag this binding uses; it just marks that a pass is pending.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch(localFieldId) {
      default :
        return false;
    }
  }

  @Override
  public void setViewModel(LoadingWidgetViewModel ViewModel) {
    // Sets no dirty bit and requests no rebind, since no binding expression reads the view model.
    this.viewModel = ViewModel;
  }

  @Override
  protected void executeBindings() {
    // With nothing to bind, a pass only clears the pending bit that hasPendingBindings reports.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
