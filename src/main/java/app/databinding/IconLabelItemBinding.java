/*
 * Concrete binding for the icon-and-label message row. Each setter stores its value, sets one
 * dirty bit (count 0x1, status 0x2, title 0x4, item 0x8, color 0x10), notifies its property id and
 * requests a rebind. executeBindings then snapshots and clears the bits and updates only the views
 * whose mask matches; 0x20 from invalidateAll forces all of them. Label clicks go through a
 * PositionClickListener to onItemClick, which reads item and status at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.ViewClickKt;
import app.bindings.list.ViewBindings;
import app.listeners.PositionClickListener;
import app.message.MessageBarItem;
import app.messagebar.MessageBarWidgetListAdapter;
import app.resource.ids.ColorResourceIds;
import app.resources.AppIds;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class IconLabelItemBinding extends IconLabelBinding implements PositionClickListener.ItemClickCallback {
  /**
   * Null, so mapBindings receives no id-to-slot map; the constructor still reads slots 0 to 2
   * (root, label, icon).
   */
  private static final SparseIntArray VIEW_IDS = null;


  private final ConstraintLayout layoutRoot;

  private final View.OnClickListener clickListener;

  private long dirtyFlags = -1;

  public IconLabelItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
  }

  private IconLabelItemBinding(DataBindingComponent bindingComponent, View root, Object[] boundView) {
    super(bindingComponent, root, 0, (AppCompatImageView) boundView[2], (TypeFacedTextView) boundView[1]);
    this.icon.setTag(null);
    this.layoutRoot = (ConstraintLayout) boundView[0];
    this.layoutRoot.setTag(null);
    this.label.setTag(null);
    setRootTag(root);
    this.clickListener = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void setCount(Integer nCount) {
    this.count = nCount;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  public void setTitle(String nTitle) {
    this.title = nTitle;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(113);
    super.requestRebind();
  }

  @Override
  public void setItem(MessageBarItem nItem) {
    this.item = nItem;
    synchronized (this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(58);
    super.requestRebind();
  }

  @Override
  public void setColor(Integer nColor) {
    this.color = nColor;
    synchronized (this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(99);
    super.requestRebind();
  }

  @Override
  public void setStatus(MessageBarWidgetListAdapter.MessageActionListener nStatus) {
    this.status = nStatus;
    synchronized (this) {
      // Status has its own bit, but no mask in executeBindings tests 0x2, so changing it updates
      // no view. onItemClick picks up the new listener on the next click.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(109);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int index, View view) {
    // Item and status are read into locals at click time, so the latest setter values are used.
    // With a null status the click does nothing; a null item is passed through as is.
    app.message.MessageBarItem itemCache = this.item;
    app.messagebar.MessageBarWidgetListAdapter.MessageActionListener statusObj = status;
    if (statusObj != null) {
    statusObj.onAction(itemCache);
    }
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final java.lang.Integer count = this.count;
    final java.lang.String title = this.title;
    final app.message.MessageBarItem item = this.item;
    final java.lang.Integer color = this.color;
    // safeUnbox turns a null count into 0. The value is computed only when count changed or
    // everything is invalidated (mask 0x21).
    final int countDataBindingInt = (dirtyFlags & 0x21L) != 0 ? ViewDataBinding.safeUnbox(count) : 0;
    final int itemVisibility;
    final int branchedTextColor;
    final int backgroundColor;

    // Runs when the item changed or on a full invalidate (0x28). A null item is not an instance,
    // so it takes the hidden branch; 8 is View.GONE and 0 is View.VISIBLE.
    if ((dirtyFlags & 0x28L) != 0) {
      final boolean itemIsTapAction = item instanceof app.message.MessageBarItem.MessageWithTapAction;
      if ((dirtyFlags & 0x28L) != 0) {
        if (itemIsTapAction) {
          dirtyFlags |= 0x200L;
        }
        else {
          dirtyFlags |= 0x100L;
        }
      }
      // the icon is only shown for messages that have a tap action
      itemVisibility = itemIsTapAction ? 0 : 8;
    } else {
      itemVisibility = 0;
    }
    // On a color change (0x30), the unboxed color is used as a color resource id. The background
    // is that resource resolved against the root's context. The text color is highlightText when
    // the id equals ColorResourceIds.highlight, and defaultText otherwise.
    if ((dirtyFlags & 0x30L) != 0) {
      final int highlightColor = ColorResourceIds.highlight;
      final int colorDataBindingInt = ViewDataBinding.safeUnbox(color);
      backgroundColor = ContextCompat.getColor(getRoot().getContext(), colorDataBindingInt);
      final boolean colorIsHighlight = (colorDataBindingInt == highlightColor);
      if ((dirtyFlags & 0x30L) != 0) {
        if (colorIsHighlight) {
          dirtyFlags |= 0x80L;
        }
        else {
          dirtyFlags |= 0x40L;
        }
      }
      branchedTextColor = ViewDataBinding.getColorFromResource(this.label, colorIsHighlight ? AppIds.ColorIds.highlightText : AppIds.ColorIds.defaultText);
    } else {
      branchedTextColor = 0;
      backgroundColor = 0;
    }
    if ((dirtyFlags & 0x21L) != 0) {
      // The unboxed count is handed to setImageResourceId as the icon's image resource.
      ViewBindings.setImageResourceId(this.icon, countDataBindingInt);
    }
    if ((dirtyFlags & 0x28L) != 0) {
      this.icon.setVisibility(itemVisibility);
    }
    if ((dirtyFlags & 0x30L) != 0) {
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.label, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
      this.label.setTextColor(branchedTextColor);
    }
    if ((dirtyFlags & 0x24L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, title);
    }
    // The click listener is attached only on a full invalidate, because clickListener is final and
    // never changes after construction.
    if ((dirtyFlags & 0x20L) != 0) {
      ViewClickKt.setDebouncedClickListener(this.label, this.clickListener);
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
      dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
