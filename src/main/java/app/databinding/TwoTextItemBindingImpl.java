/*
 * Binds a TeamCountViewModel to a two-text row by writing the item's group name into the title
 * view; the subtitle view is located but not bound here. setItem sets bit 0x1 and invalidateAll
 * sets bit 0x2, each followed by a rebind request. executeBindings takes and clears the bits under
 * the lock before updating the title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class TwoTextItemBindingImpl extends TwoTextItemBinding2 {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The subtitle has no binding tag, so it is found by id and placed in slot 2. The tagged root
    // and title fill slots 0 and 1.
    sViewsWithIds.put(app.resources.AppIds.ResourceIds.subtitleView, 2);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  @UiThread
  public TwoTextItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private TwoTextItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 goes first because the superclass takes the subtitle before the title.
    super(bindingComponent, root, 0
        , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
        , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
        );
    this.titleView.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after the all-ones initializer and leaves 0x2, so the first pass sets the title.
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
  public void setItem(@Nullable app.teamcount2.TeamCountViewModel Item) {
    this.item = Item;
    synchronized(this) {
      // Bit 0x1 lies inside the 0x3 mask used in executeBindings, so a new item always rewrites
      // the title.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(118);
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
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // item
    app.teamcount2.TeamCountViewModel item = this.item;
    // item != null
    boolean itemJavaLangObjectNull = false;
    // item.groupName
    java.lang.String itemGroupName = null;

    // Example: after setItem the bits are 0x1, and 0x1 & 0x3 = 0x1, so the name is read. A null
    // item leaves the name null.
    if ((dirtyFlags & 0x3L) != 0) {
      itemJavaLangObjectNull = (item) != (null);
      if (itemJavaLangObjectNull) {
        itemGroupName = item.getGroupName();
      }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      // A null group name clears the title text.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemGroupName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
  flag mapping end*/
}
