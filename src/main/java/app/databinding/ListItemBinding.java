/*
 * Connects a list option row to an option model (item) and a list view model (header). Each setter
 * stores its value, sets a dirty bit and requests a rebind. executeBindings later takes and clears
 * the bits under the object lock, then pushes to the views only the values whose bits were set.
 * Clicks and long clicks on the root layout arrive in onItemClick and onItemLongClick, which read
 * the current header and item fields and call into the header. The shared dirty bits are 0x1 for
 * item, 0x2 for header and 0x4 for a full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.listeners.PositionClickListener;
import app.listeners.PositionLongClickListener;
import app.resources.ResourceIds;

public class ListItemBinding extends DetailBinding8 implements PositionLongClickListener.ItemLongClickCallback, PositionClickListener.ItemClickCallback {
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The two line views have ids but no binding expressions. mapBindings places them at slots 6
    // and 7 of the eight-slot bindings array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.optionTopLine, 6);
    sViewsWithIds.put(ResourceIds.optionBottomLine, 7);
  }
  // listeners
  @Nullable
  private final android.view.View.OnLongClickListener mCallback2;
  @Nullable
  private final android.view.View.OnClickListener mCallback3;

  public ListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private ListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the type of the matching base constructor parameter, so the slot order
    // here must follow that parameter order. A mismatch fails with ClassCastException.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
        , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
        , (android.view.View) bindings[6]
        , (android.widget.ImageView) bindings[2]
        , (android.view.View) bindings[7]
        );
    // Clears the tags on the mapped views, then tags the root with this binding.
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    this.iconView.setTag(null);
    this.subtitleView.setTag(null);
    this.priceView.setTag(null);
    this.badgeView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new app.listeners.PositionLongClickListener(this, 1);
    mCallback3 = new app.listeners.PositionClickListener(this, 2);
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
  public void setItem(@Nullable app.difference.DifferenceListOptionModel Item) {
    // Sets bit 0x1 only. notifyPropertyChanged informs observers of this binding, and
    // requestRebind schedules executeBindings.
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(68);
    super.requestRebind();
  }
  @Override
  public void setHeader(@Nullable app.difference.DifferenceListViewModel Header) {
    this.header = Header;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(118);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so pending item and header bits are dropped. Nothing is lost,
        // because 0x4 overlaps every mask tested in executeBindings.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (the local field count is 0), so there is no field change
    // to react to.
    return false;
  }
  @Override
  public final boolean onItemLongClick(int sourceId, android.view.View callbackArg_0) {
    // header
    app.difference.DifferenceListViewModel header = this.header;
    // item
    app.difference.DifferenceListOptionModel item = this.item;
    // header != null
    boolean headerJavaLangObjectNull = false;



    // Returns false when header is null. Otherwise header.selectOption decides the result, and
    // item is passed to it even when null.
    boolean headerSelectOptionItem = false;
    headerJavaLangObjectNull = (header) != (null);
    if (headerJavaLangObjectNull) {


      headerSelectOptionItem = header.selectOption(item);
    }
    return headerSelectOptionItem;
  }
  @Override
  public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
    // header
    app.difference.DifferenceListViewModel header = this.header;
    // item
    app.difference.DifferenceListOptionModel item = this.item;
    // header != null
    boolean headerJavaLangObjectNull = false;
    // header != null && item != null
    boolean headerJavaLangObjectNullItemJavaLangObjectNull = false;
    // item.optionCode
    java.lang.Long itemOptionCode = null;



    headerJavaLangObjectNull = (header) != (null);
    // Both header and item must be non-null. The option code is a Long read from item and handed
    // to toggleOption unchanged, so a null code reaches it as is.
    headerJavaLangObjectNullItemJavaLangObjectNull = (headerJavaLangObjectNull) && ((item) != (null));
    if (headerJavaLangObjectNullItemJavaLangObjectNull) {




      itemOptionCode = item.getOptionCode();

      header.toggleOption(itemOptionCode);
    }
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The bits are taken and cleared in one synchronized step. A setter running during binding
    // therefore sets fresh bits and gets its own later pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    app.difference.DifferenceListOptionModel item = this.item;
    app.difference.DifferenceListViewModel header = this.header;
    java.lang.String itemAmountCountedText = null;
    java.lang.String itemOptionName = null;
    boolean headerIsInitialSelection = false;
    boolean itemIsExpanded = false;

    if ((dirtyFlags & 0x7L) != 0) {



        // Item values are read only when the item bit or the full-refresh bit is set. With a null
        // item they stay null and false.
        if ((dirtyFlags & 0x5L) != 0) {
          if (item != null) {
            // read item.amountCountedText
            itemAmountCountedText = item.getAmountCountedText();
            // read item.isExpanded
            itemIsExpanded = item.isExpanded();
            // read item.optionName
            itemOptionName = item.getOptionName();
          }
        }
        if (header != null) {
          // read header.isInitialSelection
          headerIsInitialSelection = header.isInitialSelection();
        }
    }
    // Listeners are attached only on a full refresh (0x4). Ordinary item or header changes leave
    // them as they are.
    if ((dirtyFlags & 0x4L) != 0) {

      this.rootLayout.setOnLongClickListener(mCallback2);
      app.bindingadapters.ViewClickKt.setDebouncedClickListener(this.rootLayout, mCallback3);
    }
    // Example: after setItem alone the bits are 0x1. This block and the final 0x7 block run, while
    // the 0x6 visibility block is skipped because 0x1 & 0x6 is 0.
    if ((dirtyFlags & 0x5L) != 0) {

      app.difference.ArticleBindingsKt.setOptionBackground(this.rootLayout, item);
      TextViewBindingAdapter.setText(this.titleView, itemAmountCountedText);
      app.difference.ArticleBindingsKt.setImageRotation(this.iconView, itemIsExpanded);
      TextViewBindingAdapter.setText(this.priceView, itemOptionName);
      app.difference.ArticleBindingsKt.setOptionVisibility(this.badgeView, item);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      // titleView gets its text from item above but its visibility from header here.
      app.difference.ArticleBindingsKt.setViewVisible(this.titleView, headerIsInitialSelection);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      app.difference.ArticleBindingsKt.setOptionText(this.subtitleView, headerIsInitialSelection, item);
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): header
      flag 2 (0x4L): null
    flag mapping end*/
}
