/*
 * Keeps the queue screen's empty-list text in step with jobListEmpty, using a bit set of pending
 * changes. The setter records the value, sets a dirty bit under the object's lock and requests a
 * rebind. executeBindings later takes and clears the bits. When either the value bit or a full
 * invalidation is pending, it hands the value and the text view to
 * GenericBindingAdapter.isVisible. The constructor locates the three views once and forces a first
 * full bind.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.util.GenericBindingAdapter;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class FragmentPrintStationQueueBindingImpl extends FragmentPrintStationQueueBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The RecyclerView is found by its id and placed in slot 2 of the bindings array. Slots 0 and
    // 1 are filled from the tagged root layout and the empty-list text.
    sViewsWithIds.put(R.id.fragment_print_station_queue_rv, 2);
  }
  // views
  @NonNull
  private final LinearLayout mRootLayout;
  @NonNull
  private final TypeFacedTextView mEmptyListText;

  public FragmentPrintStationQueueBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks root once and returns a three-slot array, indexed by sViewsWithIds and the
    // layout's binding tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentPrintStationQueueBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[2]
        );
    this.mRootLayout = (LinearLayout) bindings[0];
    // Clearing the tag that was used to locate the view leaves that tag free for other use.
    this.mRootLayout.setTag(null);
    this.mEmptyListText = (TypeFacedTextView) bindings[1];
    this.mEmptyListText.setTag(null);
    setRootTag(root);
    // Makes the first executeBindings write the empty-list text even if setJobListEmpty is never
    // called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs: any pending bits are replaced by the invalidateAll bit,
        // which executeBindings() treats as "update everything".
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reads under the same lock the setters use, so a bit set on another thread is seen here.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 52 is handled. Any other id returns false, so the caller knows the value was not
    // applied. Unboxing a null or non-Boolean value here throws.
    if (52 == variableId) {
      setJobListEmpty((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setJobListEmpty(boolean JobListEmpty) {
    this.mJobListEmpty = JobListEmpty;
    synchronized(this) {
      // The bit must be set before requestRebind so that the scheduled pass sees the change.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(52);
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
      // Reading and zeroing the bits in one locked step means a setter that races with this pass
      // sets a fresh bit for the next pass rather than having it lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean jobListEmpty = mJobListEmpty;
    // The mask 0x3 covers jobListEmpty (0x1) and invalidateAll (0x2). For example, after
    // setJobListEmpty(true) the flags are 0x1, and 0x1 & 0x3 = 0x1, so the adapter runs.
    if ((dirtyFlags & 0x3L) != 0) {
      GenericBindingAdapter.isVisible(this.mEmptyListText, jobListEmpty);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): jobListEmpty
      flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
