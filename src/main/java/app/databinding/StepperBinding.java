/*
 * Binds a stepper row of four clickable text views and a value label. Setters for position (0x1),
 * enabled (0x2), click listener (0x4) and increase-enabled (0x8) store the value, mark a dirty bit
 * and request a rebind; invalidateAll marks 0x10. executeBindings shows the position as text in
 * valueView2, enables titleView and subtitleView from enabled and valueView and detailView from
 * increase-enabled, and gives all four the same listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.ViewClickKt;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class StepperBinding extends BaseFourTextBinding {
  private static final SparseIntArray VIEW_IDS = null;

  // views

  private final LinearLayout layout;

  /**
   * The label at slot 3 that displays the position as text.
   */
  private final TypeFacedTextView valueView2;

  private long dirtyFlags = -1;

  public StepperBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
  }

  private StepperBinding(DataBindingComponent bindingComponent, View root, Object[] boundView) {
    super(bindingComponent, root, 0, (TypeFacedTextView) boundView[2], (TypeFacedTextView) boundView[1], (TypeFacedTextView) boundView[4], (TypeFacedTextView) boundView[5]);
    this.layout = (LinearLayout) boundView[0];
    this.layout.setTag(null);
    this.valueView2 = (TypeFacedTextView) boundView[3];
    this.valueView2.setTag(null);
    // Each of the four clickable views gets its own fixed string tag, while the root and
    // valueView2 have theirs cleared. Since one listener serves all four views, each tag is
    // available to it through the clicked View.
    this.titleView.setTag("-1");
    this.subtitleView.setTag("-10");
    this.valueView.setTag("1");
    this.detailView.setTag("10");
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setEnabled(boolean nEnabled) {
    this.mEnabled = nEnabled;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(59);
    super.requestRebind();
  }

  @Override
  public void setPosition(int nPosition) {
    this.mPosition = nPosition;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(66);
    super.requestRebind();
  }

  /**
   * The parameter is named nExpanded but sets mIncreaseEnabled, which executeBindings applies to
   * valueView and detailView.
   */
  @Override
  public void setIncreaseEnabled(boolean nExpanded) {
    this.mIncreaseEnabled = nExpanded;
    synchronized (this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(76);
    super.requestRebind();
  }

  @Override
  public void setClickListener(View.OnClickListener nClickListener) {
    this.mClickListener = nClickListener;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(88);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final int position = this.mPosition;
    final boolean enabled = this.mEnabled;
    final View.OnClickListener clickListener = this.mClickListener;
    final boolean expanded = this.mIncreaseEnabled;
    // String.valueOf turns the int position into text; for example, 3 becomes "3". The string is
    // built only when the position changed or on a full invalidate (0x11).
    final java.lang.String javaLangStringOfPosition = (dirtyFlags & 0x11L) != 0 ? String.valueOf(position) : null;

    if ((dirtyFlags & 0x11L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView2, javaLangStringOfPosition);
    }
    if ((dirtyFlags & 0x12L) != 0) {
      this.titleView.setEnabled(enabled);
      this.subtitleView.setEnabled(enabled);
    }
    // The same listener, possibly null, goes to all four views whenever it changes or on a full
    // invalidate.
    if ((dirtyFlags & 0x14L) != 0) {
      ViewClickKt.setDebouncedClickListener(this.titleView, clickListener);
      ViewClickKt.setDebouncedClickListener(this.subtitleView, clickListener);
      ViewClickKt.setDebouncedClickListener(this.valueView, clickListener);
      ViewClickKt.setDebouncedClickListener(this.detailView, clickListener);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      this.valueView.setEnabled(expanded);
      this.detailView.setEnabled(expanded);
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
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
}
