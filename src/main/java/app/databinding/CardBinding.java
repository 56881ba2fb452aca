/*
 * Binds the card layout to a LoadingViewModel. The public constructor maps the view tree into two
 * slots: slot 0 is the root ConstraintLayout, and slot 1 is the label registered in VIEW_IDS,
 * which is handed to HeaderBinding. A single dirty-flag word tracks whether a rebind is pending:
 * invalidateAll sets it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.AppIds;

import com.galneto.retail.dravavex.view.TypeFacedTextView;
import widget.loading.LoadingViewModel;

public class CardBinding extends HeaderBinding {
  /**
   * Maps the cardLabel view id to slot 1 of the array that mapBindings fills; slot 0 holds the
   * root.
   */
  private static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
      VIEW_IDS.put(AppIds.ResourceIds.cardLabel, 1);
  }

  /**
   * Starts at -1, so every bit is set and hasPendingBindings reports true even before the
   * constructor's invalidateAll narrows it to 0x2.
   */
  private long dirtyFlags = -1;

  private final ConstraintLayout root;

  public CardBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
  }

  private CardBinding(DataBindingComponent bindingComponent, View root, Object[] boundView) {
    super(bindingComponent, root, 0, (TypeFacedTextView) boundView[1]);
    this.root = (ConstraintLayout) boundView[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setViewModel(LoadingViewModel nViewModel) {
    this.viewModel = nViewModel;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
