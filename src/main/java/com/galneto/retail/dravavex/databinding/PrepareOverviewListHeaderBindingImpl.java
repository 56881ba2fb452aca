/*
 * Concrete binding for the list header that keeps a bit mask of what has changed; executeBindings,
 * run after a rebind is requested, writes the title into the header text view. setTitle and
 * invalidateAll only set bits and schedule work, and the view is touched only inside
 * executeBindings.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PrepareOverviewListHeaderBindingImpl extends PrepareOverviewListHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public PrepareOverviewListHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills two slots for this layout, the root LinearLayout at index 0 and the title
    // text view at index 1; no included layouts or id-only views are tracked.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private PrepareOverviewListHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.prepareOverviewListHeaderTitleTv.setTag(null);
    setRootTag(root);
    // Forces a first pass so the header text is written even if setTitle is never called.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 138 is the binding id of the title variable; any other id changes nothing and returns false,
    // so callers can tell the value was not taken.
    if (138 == variableId) {
      setTitle((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitle(@Nullable Integer Title) {
    this.title = Title;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(138);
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
      // Flags are copied and cleared under the lock, so a setter that runs during this pass marks
      // bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Integer title = this.title;
    int titleGetColor = 0;
    if ((dirtyFlags & 0x3L) != 0) {
      // safeUnbox maps a null title to 0, so the text view always receives an int.
      titleGetColor = ViewDataBinding.safeUnbox(title);
    }
    // Mask 0x3 covers both the title bit and the full-refresh bit set by invalidateAll, so either
    // one rewrites the text; setText with an int reads it as a string resource id.
    if ((dirtyFlags & 0x3L) != 0) {
      this.prepareOverviewListHeaderTitleTv.setText(titleGetColor);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): title
      flag 1 (0x2L): null
    flag mapping end*/
}
