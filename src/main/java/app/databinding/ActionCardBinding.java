/*
 * Binds a team count item model to a card whose subtitle view is enabled, clickable and
 * click-wired from that model. Setting the item, or a change in its enabled LiveData, sets bits in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * object lock and pushes the values to the views. A click on the subtitle goes through a
 * PositionClickListener back to onItemClick, which calls triggerReset on the current item.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.ViewClickKt;
import app.listeners.PositionClickListener;
import app.resources.ResourceIds;

public class ActionCardBinding extends ItemComposeBinding implements PositionClickListener.ItemClickCallback {
  /**
   * Maps the layout ids of views that are only looked up, not bound, to their slots in the
   * five-slot bindings array. Slots 0 and 1 are left to the root and the one tagged view.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.actionCardTitle, 2);
    sViewsWithIds.put(ResourceIds.actionCardCompose, 3);
    sViewsWithIds.put(ResourceIds.actionCardContent, 4);
  }

  /**
   * Bit 0x1 marks the enabled LiveData, 0x2 the item and 0x4 a full rebind. The constructor's
   * invalidateAll replaces the initial -1 with 0x4.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout3;

  @Nullable
  private final android.view.View.OnClickListener clickListener;

  public ActionCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private ActionCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.compose.ui.platform.ComposeView) bindings[3]
        , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
        , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
        );
    this.subtitleView.setTag(null);
    this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout3.setTag(null);
    setRootTag(root);
    // Created once and reused. Each pass with bit 0x4 hands this same listener to the subtitle,
    // and its clicks arrive in onItemClick.
    this.clickListener = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs, because a full rebind covers every bit, so pending item or
        // enabled changes need no separate record.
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

  /**
   * Only bit 0x2 is added, so the next pass re-reads enabled from the new item but does not
   * reattach the click listener, which is tied to 0x4. Example: flags go from 0 to 0x2; 0x2 & 0x7
   * is nonzero, while 0x2 & 0x4 is zero.
   */
  @Override
  public void setItem(@Nullable app.teamcount4.TeamCountViewModel item) {
    this.mItem = item;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(118);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onEnabledChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  /**
   * Local field 0 is the enabled LiveData registered in executeBindings. Only fieldId 0 sets bit
   * 0x1 and returns true to request a rebind; any other id is ignored.
   */
  private boolean onEnabledChanged(androidx.lifecycle.LiveData<java.lang.Boolean> Item_enabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared together under the lock. A change that arrives during this pass
    // therefore sets fresh bits and triggers a later pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.lang.Boolean> enabledLiveData = null;
    app.teamcount4.TeamCountViewModel item = this.mItem;
    java.lang.Boolean itemEnabled = null;
    boolean itemEnabled_ = false;

    if ((dirtyFlags & 0x7L) != 0) {


      if ((dirtyFlags & 0x7L) != 0) {

          if (item != null) {
            // read item.enabled
            enabledLiveData = item.getEnabled();
          }
        // Points observed slot 0 at the current item's LiveData, dropping the observer on any
        // previous one. A null item passes null, so nothing is observed.
        updateLiveDataRegistration(0, enabledLiveData);

        // A null item, a null LiveData or a null value all end as false after unboxing, which
        // leaves the subtitle disabled and not clickable.
        if (enabledLiveData != null) {
          // read item.enabled.getValue()
          itemEnabled = enabledLiveData.getValue();
        }


        // read ViewDataBinding.safeUnbox(item.enabled.getValue())
        itemEnabled_ = ViewDataBinding.safeUnbox(itemEnabled);
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      this.subtitleView.setClickable(itemEnabled_);
      this.subtitleView.setEnabled(itemEnabled_);
    }
    // Only a full rebind attaches the listener, so it is set after construction or invalidateAll,
    // not on every item change.
    if ((dirtyFlags & 0x4L) != 0) {

      ViewClickKt.setDebouncedClickListener(this.subtitleView, (android.view.View.OnClickListener)this.clickListener);
    }
  }

  @Override
  public final void onItemClick(int index, android.view.View view) {
    app.teamcount4.TeamCountViewModel item = this.mItem;
    boolean itemJavaLangObjectNull = false;



    // The click index is not used. The action always goes to whichever item is bound at click
    // time, and nothing happens when none is bound.
    itemJavaLangObjectNull = (item) != (null);
    if (itemJavaLangObjectNull) {


      item.triggerReset();
    }
  }
}
