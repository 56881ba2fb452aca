/*
 * Binds a toggle row to an OutgoingShipmentViewModel and observes two of its LiveData values. The
 * presenter's editable LiveData enables the icon, and its loading LiveData controls titleText
 * visibility. Both are registered as local fields 0 and 1, so a change to either reaches
 * onFieldChange, sets dirty bit 0x1 or 0x2 and leads to a rebind. A click on the icon calls
 * onItemsChecked, and a click on titleText calls onOpenShipment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.bindingadapters.ViewClickKt;
import app.bindings.list.ViewBindings;
import app.listeners.PositionClickListener;
import app.outgoing.shipment.OutgoingShipmentViewModel;
import app.resources.AppIds;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class ToggleRowBinding extends ItemRowBinding2 implements PositionClickListener.ItemClickCallback {
  private static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
      VIEW_IDS.put(AppIds.ResourceIds.toggleRowFirstLabel, 3);
      VIEW_IDS.put(AppIds.ResourceIds.toggleRowSecondLabel, 4);
      VIEW_IDS.put(AppIds.ResourceIds.toggleRowView, 5);
  }


  private final ConstraintLayout layoutRoot;

  private final View.OnClickListener secondClickListener;

  private final View.OnClickListener firstClickListener;

  private long dirtyFlags = -1;

  public ToggleRowBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
  }

  private ToggleRowBinding(DataBindingComponent bindingComponent, View root, Object[] boundView) {
    // The 2 is the number of observed local fields, matching the registration ids 0 and 1 used in
    // executeBindings.
    super(bindingComponent, root, 2, (AppCompatImageView) boundView[1], (TypeFacedTextView) boundView[2], (TypeFacedTextView) boundView[4], (TypeFacedTextView) boundView[3], (View) boundView[5]);
    this.icon.setTag(null);
    this.layoutRoot = (ConstraintLayout) boundView[0];
    this.layoutRoot.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    this.firstClickListener = new PositionClickListener(this, 1);
    this.secondClickListener = new PositionClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void setPresenter(OutgoingShipmentViewModel nPresenter) {
    this.presenter = nPresenter;
    synchronized (this) {
      // 0x4 marks a new presenter. 0x8 is the full-invalidate bit, and 0x1 and 0x2 come from the
      // two LiveData observers.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(118);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int index, View view) {
    switch (index) {
      case 1: {
        // The presenter is read at click time; with none set, the click is ignored.
        app.outgoing.shipment.OutgoingShipmentViewModel presenterObj = presenter;
        if (presenterObj != null) {
          presenterObj.onItemsChecked();
        }
        break;
      }
      case 2: {
        app.outgoing.shipment.OutgoingShipmentViewModel presenterObj = presenter;
        if (presenterObj != null) {
          presenterObj.onOpenShipment();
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
    boolean iconEnabled = false;
    boolean textVisibility = false;
    final app.outgoing.shipment.OutgoingShipmentViewModel presenter = this.presenter;

    if ((dirtyFlags & 0xfL) != 0) {
      // Mask 0xd covers an editable change, a new presenter or a full invalidate.
      // updateLiveDataRegistration moves the observer on field 0 to the current LiveData, or drops
      // it when the presenter is null. A null LiveData or value unboxes to false, which disables
      // the icon.
      if ((dirtyFlags & 0xdL) != 0) {
        LiveData enabledLiveData = presenter != null ? presenter.getEditable() : null;
        updateLiveDataRegistration(0, enabledLiveData);
        iconEnabled = ViewDataBinding.safeUnbox(enabledLiveData != null ? (Boolean) enabledLiveData.getValue() : null);
      }
      // Mask 0xe works the same way for loading on field 1. For example, a loading value of true
      // makes titleText visible, and a null presenter hides it.
      if ((dirtyFlags & 0xeL) != 0) {
        LiveData loadingLiveData = presenter != null ? presenter.getLoading() : null;
        updateLiveDataRegistration(1, loadingLiveData);
        textVisibility = ViewDataBinding.safeUnbox(loadingLiveData != null ? (Boolean) loadingLiveData.getValue() : null);
      }
    }
    if ((dirtyFlags & 0xdL) != 0) {
      this.icon.setEnabled(iconEnabled);
    }
    // The click listeners are final, so they are attached only on a full invalidate.
    if ((dirtyFlags & 0x8L) != 0) {
      ViewClickKt.setDebouncedClickListener(this.icon, this.firstClickListener);
      ViewClickKt.setDebouncedClickListener(this.titleText, this.secondClickListener);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      ViewBindings.setVisibleIf(this.titleText, textVisibility);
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
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onEnabledChanged((LiveData<Boolean>) object, fieldId);
      case 1 :
        return onLoadingChanged((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onEnabledChanged(LiveData<Boolean> EnabledLiveData, int fieldId) {
    // Only a change reported with field id 0 marks the editable bit 0x1. Any other id returns
    // false, and no rebind follows.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onLoadingChanged(LiveData<Boolean> LoadingLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
}
