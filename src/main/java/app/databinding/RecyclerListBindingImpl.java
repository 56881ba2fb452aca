/*
 * Implements TextRecyclerBinding for a GroupViewModel: it observes the model's liveGroups LiveData
 * and passes the current list to TextBindings.bindEmptyVisibility for the title view. setItem sets
 * bit 0x2 and requests a rebind, a LiveData emission sets bit 0x1 through onFieldChange, and
 * invalidateAll sets 0x4. executeBindings clears the bits under the lock and reruns the same step
 * for any of them. The RecyclerView is exposed to callers but not bound here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import java.util.List;

public class RecyclerListBindingImpl extends TextRecyclerBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The list has no binding tag, so it is found by id and placed in slot 2. The tagged root and
    // title fill slots 0 and 1.
    sViewsWithIds.put(app.resources.AppIds.ResourceIds.itemList, 2);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  @UiThread
  public RecyclerListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private RecyclerListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable field slot is reserved for liveGroups.
    super(bindingComponent, root, 1
        , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    // Only the tagged title and root have their binding tags reset, because the list was located
    // by id.
    this.titleView.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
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
  public void setItem(@Nullable app.groupview.GroupViewModel Item) {
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(118);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only observed field; returning true makes ViewDataBinding schedule a rebind.
    switch (localFieldId) {
      case 0 :
      return onListChanged((LiveData) object, fieldId);
    }
    return false;
  }

  private boolean onListChanged(LiveData list, int fieldId) {
    switch (fieldId) {
      // Field id 0 is a change in the LiveData value.
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // item
    app.groupview.GroupViewModel item = this.item;
    // item != null
    boolean itemJavaLangObjectNull = false;
    // item.liveGroups
    LiveData itemLiveGroups = null;
    // item.liveGroups.value
    List itemLiveGroupsValue = null;

    if ((dirtyFlags & 0x7L) != 0) {
      itemJavaLangObjectNull = (item) != (null);
      if (itemJavaLangObjectNull) {
        itemLiveGroups = item.getLiveGroups();
      }

      // Registration follows the current item, so a new or null item replaces or drops the
      // observer held in slot 0.
      this.updateLiveDataRegistration(0, itemLiveGroups);

      if (itemLiveGroups != null) {
        // read item.liveGroups.value
        itemLiveGroupsValue = (List) itemLiveGroups.getValue();
      }
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {
      // The list may be null when the item, its LiveData or the LiveData value is null, and it is
      // passed on unchanged.
      app.groupview.TextBindings.bindEmptyVisibility(this.titleView, itemLiveGroupsValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item.liveGroups
      flag 1 (0x2L): item
      flag 2 (0x4L): null
  flag mapping end*/
}
