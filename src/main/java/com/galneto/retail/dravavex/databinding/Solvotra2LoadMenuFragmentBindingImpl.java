/*
 * Concrete binding for the load-menu layout. It maps the view tree once, taking the root
 * ConstraintLayout from slot 0 and the title view from slot 1, and observes no fields. A single
 * dirty-flag word decides whether a rebind is pending: invalidateAll sets it and executeBindings
 * clears it without writing to any view. Setting the view model only stores the reference; it
 * neither sets a flag nor requests a rebind.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.solvotra2.loadmenu.LoadMenuViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class Solvotra2LoadMenuFragmentBindingImpl extends Solvotra2LoadMenuFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No included layouts are mapped for this layout.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Gives the title view, found by its id, slot 1 of the bindings array that the private
    // constructor reads.
    sViewsWithIds.put(R.id.load_title_tv, 1);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public Solvotra2LoadMenuFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills a 2-slot array: slot 0 holds the root and slot 1 holds the title view
    // listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private Solvotra2LoadMenuFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields, so onFieldChange is never given anything to observe.
    super(bindingComponent, root, 0
        , (TypeFacedTextView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so a later lookup on that view can find it.
    setRootTag(root);
    // Marks the binding dirty and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only bit this class ever sets; any non-zero value makes hasPendingBindings
        // return true.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  /**
   * Returns true from construction, because the flags start as all ones, until executeBindings
   * first clears them.
   */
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
    // 142 is the only variable id accepted. Any other id is refused and returns false.
    if (142 == variableId) {
      setViewModel((LoadMenuViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LoadMenuViewModel viewModel) {
    // Only stores the model: executeBindings never reads it, so no flag is set.
    this.viewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so a change report never marks anything dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clears the pending state only; no view is updated.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
