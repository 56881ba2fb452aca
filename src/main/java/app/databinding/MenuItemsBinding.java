/*
 * Binds a menu screen to a ProgramMenuViewModel; the screen has three MenuItemView entries laid
 * out by a Flow helper. setItem sets bit 0x1 and requests a rebind. executeBindings then reads the
 * item count and the manual flag, sets the flow bias and shows or hides the third entry. A click
 * on any entry reaches onItemClick with a source id that selects which flow on the model to start.
 * Bit 0x2 stands for a full refresh, the only case in which the click listeners are attached.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.listeners.PositionClickListener;
import app.resources.ResourceIds;
import app.bindings.list.ViewBindings;

import com.galneto.retail.dravavex.program.menu.ProgramMenuViewModel;
import com.galneto.retail.dravavex.view.MenuItemView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class MenuItemsBinding extends MenuBinding11 implements PositionClickListener.ItemClickCallback {
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The title, logo and subtitle have ids but no expressions. mapBindings puts them at slots 5,
    // 6 and 7 of the eight-slot array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.menuTitle, 5);
    sViewsWithIds.put(ResourceIds.menuLogo, 6);
    sViewsWithIds.put(ResourceIds.menuSubtitle, 7);
  }
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback7;
  @Nullable
  private final android.view.View.OnClickListener mCallback5;
  @Nullable
  private final android.view.View.OnClickListener mCallback6;
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;
  @NonNull
  private final androidx.constraintlayout.helper.widget.Flow flow;

  public MenuItemsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private MenuItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 7, 5 and 6 go to the base class in its parameter order, not in slot order. Slots 1 to
    // 3 are the three menu entries.
    super(bindingComponent, root, 0
        , (TypeFacedTextView) bindings[7]
        , (TypeFacedTextView) bindings[5]
        , (ImageView) bindings[6]
        , (MenuItemView) bindings[1]
        , (MenuItemView) bindings[2]
        , (MenuItemView) bindings[3]
        );
    // Root layout and flow are kept as private fields here because the base constructor takes
    // neither of them.
    this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout2.setTag(null);
    this.flow = (androidx.constraintlayout.helper.widget.Flow) bindings[4];
    this.flow.setTag(null);
    this.firstItemView.setTag(null);
    this.secondItemView.setTag(null);
    this.thirdItemView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback7 = new app.listeners.PositionClickListener(this, 3);
    mCallback5 = new app.listeners.PositionClickListener(this, 1);
    mCallback6 = new app.listeners.PositionClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setItem(@Nullable ProgramMenuViewModel Item) {
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(118);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns 0x2 outright. Both masks tested in executeBindings include 0x2, so a full
        // refresh runs every block.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
    // Reads this.item at click time, so the most recently set model is used. A null model makes
    // the click do nothing, and an id other than 1, 2 or 3 matches no case.
    switch(sourceId) {
      case 1: {
        ProgramMenuViewModel item = this.item;
        // item != null
        boolean itemJavaLangObjectNull = false;



        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {




          item.startBarcodeFlow();
        }
        break;
      }
      case 2: {
        ProgramMenuViewModel item = this.item;
        // item != null
        boolean itemJavaLangObjectNull = false;



        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {




          item.startListFlow();
        }
        break;
      }
      case 3: {
        ProgramMenuViewModel item = this.item;
        // item != null
        boolean itemJavaLangObjectNull = false;



        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {




          item.startManualFlow();
        }
        break;
      }
    }
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ProgramMenuViewModel item = this.item;
    int itemItemCount = 0;
    boolean itemIsManualEnabled = false;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null item the count stays 0 and the manual flag false. The flow bias is then
        // applied for 0, and the third entry follows a false flag.
        if (item != null) {
          // read item.itemCount
          itemItemCount = item.getItemCount();
          // read item.manualEnabled
          itemIsManualEnabled = item.getManualEnabled();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      ViewBindings.applyFlowBias(this.flow, itemItemCount);
      ViewBindings.setVisibleIf(this.thirdItemView, itemIsManualEnabled);
    }
    // Click listeners are set only on a full refresh. Later setItem calls set only bit 0x1 and do
    // not touch them.
    if ((dirtyFlags & 0x2L) != 0) {

      app.bindingadapters.ViewClickKt.setDebouncedClickListener(this.firstItemView, mCallback5);
      app.bindingadapters.ViewClickKt.setDebouncedClickListener(this.secondItemView, mCallback6);
      app.bindingadapters.ViewClickKt.setDebouncedClickListener(this.thirdItemView, mCallback7);
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
