/*
 * Concrete binding for the licenses layout. The constructor lets mapBindings split the view tree
 * into three slots: the root at index 0, the title at 1 and the web view at 2. invalidateAll sets
 * a dirty bit and requests a rebind, and executeBindings only clears that bit, because no view
 * reads the model. setViewModel stores the model without marking anything dirty.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.settings.legal.LegalViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class SettingsLicensesFragmentBindingImpl extends SettingsLicensesFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These ids decide which slot of the bindings array each view lands in; the constructor casts
    // slots 1 and 2 in the same order.
    sViewsWithIds.put(R.id.legal_title_tv, 1);
    sViewsWithIds.put(R.id.licenses_wv, 2);
  }

  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2.
   */
  private long mDirtyFlags = -1L;

  public SettingsLicensesFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 is the slot count: the root plus the two views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private SettingsLicensesFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields, so no LiveData is watched and onFieldChange has nothing to report.
    super(bindingComponent, root, 0
        , (TypeFacedTextView) bindings[1]
        , (WebView) bindings[2]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root so a later bind on the same view can find it.
    setRootTag(root);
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
    // Only id 142 is accepted; any other id returns false so the caller knows this layout has no
    // such variable.
    if (142 == variableId) {
      setViewModel((LegalViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LegalViewModel ViewModel) {
    // No dirty bit or rebind here, so a new model changes nothing on screen.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Nothing reads the model, so a rebind only resets the flags and hasPendingBindings turns
        // false.
        mDirtyFlags = 0;
    }
  }
}
