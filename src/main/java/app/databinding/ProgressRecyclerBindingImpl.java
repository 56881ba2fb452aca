/*
 * Shows either a progress bar or the item list, depending on whether the item's LiveData list is
 * empty. executeBindings reads item.getItems(), observes that LiveData in field slot 0, and sets
 * visibility from its current value. When the LiveData emits, onFieldChange sets bit 0x1 so the
 * next pass rereads the list. The bits are 0x1 for the list, 0x2 for the item and 0x4 for a full
 * invalidation, and any of them triggers the same work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import java.util.List;

public class ProgressRecyclerBindingImpl extends ProgressRecyclerBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // All three views carry binding tags, so none of them has to be looked up by id.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  @UiThread
  public ProgressRecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ProgressRecyclerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 reserves one observable field slot, which is used for the items LiveData.
    super(bindingComponent, root, 1
        , (android.widget.ProgressBar) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    this.progressBar.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.itemList.setTag(null);
    setRootTag(root);
    // Runs after the all-ones initializer and leaves only bit 0x4, so the first pass computes
    // visibility.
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
  public void setItem(@Nullable debug.database.DatabaseDetailsViewModel Item) {
    this.item = Item;
    synchronized(this) {
      // A new item can bring a different LiveData; executeBindings swaps the observed source on
      // its next pass.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(118);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only slot; returning true tells ViewDataBinding to schedule a rebind.
    switch (localFieldId) {
      case 0 :
      return onListChanged((LiveData) object, fieldId);
    }
    return false;
  }

  private boolean onListChanged(LiveData list, int fieldId) {
    switch (fieldId) {
      // Field id 0 means the LiveData value itself changed; any other field id is ignored.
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
    debug.database.DatabaseDetailsViewModel item = this.item;
    // item.items
    LiveData itemItems = null;
    // item.items.value
    List itemItemsValue = null;
    // item != null
    boolean itemJavaLangObjectNull = false;
    // item.items.value != null
    boolean itemItemsValueJavaLangObjectNull = false;
    // item.items.value != null && item.items.value.empty
    boolean itemItemsValueEmpty = false;
    // the negation of itemItemsValueEmpty
    boolean itemItemsValueEmptyFalseItemItemsValueEmpty = false;

    if ((dirtyFlags & 0x7L) != 0) {
      itemJavaLangObjectNull = (item) != (null);
      if (itemJavaLangObjectNull) {
        itemItems = item.getItems();
      }

      // Registering under slot 0 replaces any LiveData observed before, and a null source just
      // drops the old one. Emissions arrive only once the binding has a lifecycle owner.
      this.updateLiveDataRegistration(0, itemItems);

      if (itemItems != null) {
        // read item.items.value
        itemItemsValue = (List) itemItems.getValue();
      }

      // Example: a null item or a null list leaves empty false, an empty list makes it true, and a
      // list of three items makes it false.
      itemItemsValueJavaLangObjectNull = (itemItemsValue) != (null);
      if (itemItemsValueJavaLangObjectNull) {
        itemItemsValueEmpty = itemItemsValue.isEmpty();
      }

      itemItemsValueEmptyFalseItemItemsValueEmpty = !itemItemsValueEmpty;
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {
      // The progress bar gets true only for a non-null empty list, and the list always gets the
      // opposite flag, so a null list counts as not empty.
      app.bindings.list.VisibilityBindings.setVisibleIf(this.progressBar, itemItemsValueEmpty);
      app.bindings.list.VisibilityBindings.setVisibleIf(this.itemList, itemItemsValueEmptyFalseItemItemsValueEmpty);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item.items
      flag 1 (0x2L): item
      flag 2 (0x4L): null
  flag mapping end*/
}
