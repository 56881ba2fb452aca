/*
 * Binds a three-item menu to an AvailabilityViewModel. setViewModel sets dirty bit 0x1 and
 * requests a rebind. executeBindings reads the model's count and manualEnabled, shows thirdItem
 * only when manualEnabled is true, and passes count to applyFlowBias on the Flow helper. Clicks on
 * the three MenuItemViews arrive at onItemClick with positions 1 to 3 and call triggerReset,
 * triggerSubmit or triggerCancel on the current model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import availability.AvailabilityViewModel;
import app.bindingadapters.ViewClickKt;
import app.bindings.list.ViewBindings;
import app.listeners.PositionClickListener;
import app.resources.AppIds;

import com.galneto.retail.dravavex.view.MenuItemView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class MenuBinding2 extends MenuBinding implements PositionClickListener.ItemClickCallback {
  /**
   * Registers the two labels and the image under slots 5, 6 and 7 of the eight-slot array. The
   * constructor reads slots 0 to 4 as the root, the three items and the flow.
   */
  private static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
      VIEW_IDS.put(AppIds.ResourceIds.menuFirstLabel, 5);
      VIEW_IDS.put(AppIds.ResourceIds.menuImage, 6);
      VIEW_IDS.put(AppIds.ResourceIds.menuSecondLabel, 7);
  }

  private long dirtyFlags = -1;

  private final ConstraintLayout layoutRoot;

  private final View.OnClickListener thirdClickListener;

  private final View.OnClickListener secondClickListener;

  private final View.OnClickListener firstClickListener;

  private final Flow flow;

  public MenuBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
  }

  private MenuBinding2(DataBindingComponent bindingComponent, View root, Object[] boundView) {
    // Slot 7 (menuSecondLabel) is passed ahead of slot 5 (menuFirstLabel) in the super call.
    super(bindingComponent, root, 0, (MenuItemView) boundView[1], (MenuItemView) boundView[2], (MenuItemView) boundView[3], (TypeFacedTextView) boundView[7], (TypeFacedTextView) boundView[5], (AppCompatImageView) boundView[6]);
    this.firstItem.setTag(null);
    this.secondItem.setTag(null);
    this.thirdItem.setTag(null);
    this.layoutRoot = (ConstraintLayout) boundView[0];
    this.layoutRoot.setTag(null);
    this.flow = (Flow) boundView[4];
    this.flow.setTag(null);
    setRootTag(root);
    this.firstClickListener = new PositionClickListener(this, 1);
    this.secondClickListener = new PositionClickListener(this, 2);
    this.thirdClickListener = new PositionClickListener(this, 3);
    invalidateAll();
  }

  @Override
  public void setViewModel(AvailabilityViewModel nViewModel) {
    this.viewModel = nViewModel;
    synchronized (this) {
      // Bit 0x1 marks a new model and 0x2 comes only from invalidateAll, so the 0x3 masks in
      // executeBindings cover both.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(118);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int index, View view) {
    switch (index) {
      case 1: {
        // The model is read at click time; if none is set, the click is ignored.
        availability.AvailabilityViewModel viewModelObj = viewModel;
        if (viewModelObj != null) {
          viewModelObj.triggerReset();
        }
        break;
      }
      case 2: {
        availability.AvailabilityViewModel viewModelObj = viewModel;
        if (viewModelObj != null) {
          viewModelObj.triggerSubmit();
        }
        break;
      }
      case 3: {
        availability.AvailabilityViewModel viewModelObj = viewModel;
        if (viewModelObj != null) {
          viewModelObj.triggerCancel();
        }
        break;
      }
    }
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final int count;
    final boolean secondItemVisibility;
    final availability.AvailabilityViewModel viewModel = this.viewModel;

    // Model values are read only when bit 0x1 or 0x2 is set, and a null model gives count 0 with
    // thirdItem hidden. Changes inside the model do not trigger a rebind, because onFieldChange
    // returns false and nothing is registered for observation. New values are picked up only when
    // setViewModel or invalidateAll runs again.
    if ((dirtyFlags & 0x3L) != 0) {
      if (viewModel != null) {
        // read viewModel.count
        count = viewModel.getCount();
        // read viewModel.manualEnabled
        secondItemVisibility = viewModel.getManualEnabled();
      } else {
        count = 0;
        secondItemVisibility = false;
      }
    } else {
      count = 0;
      secondItemVisibility = false;
    }
    // The listeners are final, so they are attached only on a full invalidate.
    if ((dirtyFlags & 0x2L) != 0) {
      ViewClickKt.setDebouncedClickListener(this.firstItem, this.firstClickListener);
      ViewClickKt.setDebouncedClickListener(this.secondItem, this.secondClickListener);
      ViewClickKt.setDebouncedClickListener(this.thirdItem, this.thirdClickListener);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ViewBindings.setVisibleIf(this.thirdItem, secondItemVisibility);
      ViewBindings.applyFlowBias(this.flow, count);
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
