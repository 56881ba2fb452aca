/*
 * Concrete binding for an overview list row. Setters for model, viewModel and subtitle store the
 * value, set one bit in mDirtyFlags and request a rebind; executeBindings then pushes only the
 * dirty parts into the views through plain text setters and the status, background and type-icon
 * binding adapters. A click listener created once in the constructor calls back into
 * _internalCallbackOnClick, which reads the current model and view model at tap time and forwards
 * the model id to the view model. The lock on this guards only the flag mask; the fields are
 * written outside it.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.generated.callback.OnClickListener;

public class PrepareOverviewListItemBindingImpl extends PrepareOverviewListItemBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // chevron has no data expression, so it is found by its id and placed in slot 4 rather than
    // through a binding tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.chevron, 4);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public PrepareOverviewListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: 0 root ConstraintLayout, 1 icon, 2 title, 3 subtitle, 4 chevron; the private
    // constructor casts each slot to its field.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private PrepareOverviewListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
        , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        );
    // Tags are cleared only on the views that carry bindings; chevron, found by id, is left alone.
    this.itemSubtitleTv.setTag(null);
    this.itemTitleTv.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.prepareIconIv.setTag(null);
    setRootTag(root);
    // listeners
    mCallback7 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the full-refresh bit; it selects the model, subtitle and click-listener blocks in
        // executeBindings.
        mDirtyFlags = 0x8L;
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
    // 69, 142 and 130 are the binding ids of model, viewModel and subtitle; an unknown id returns
    // false and changes nothing.
    if (69 == variableId) {
      setModel((com.galneto.retail.dravavex.prepare.list.overview.list.shared.OverviewListItemModel) variable);
    }
    else if (142 == variableId) {
      setViewModel((com.galneto.retail.dravavex.prepare.list.overview.OverviewViewModel) variable);
    }
    else if (130 == variableId) {
      setSubtitle((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.galneto.retail.dravavex.prepare.list.overview.list.shared.OverviewListItemModel Model) {
    this.model = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable com.galneto.retail.dravavex.prepare.list.overview.OverviewViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 appears in no mask in executeBindings, so a new view model changes no view; it is
      // only read on the next tap.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(142);
    super.requestRebind();
  }
  @Override
  public void setSubtitle(@Nullable java.lang.String Subtitle) {
    this.subtitle = Subtitle;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(130);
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
    com.galneto.retail.dravavex.prepare.list.overview.list.shared.OverviewListItemModel model = this.model;
    java.lang.String subtitle = this.subtitle;

    java.lang.String modelGetTitle = null;
    com.galneto.retail.domain.searchlists.model.SearchListType modelGetType = null;
    com.galneto.retail.dravavex.prepare.list.overview.list.shared.OverviewListItemModel.OverviewListItemStatus modelGetStatus = null;

    // 0x9 means the model bit or the full-refresh bit. When model is null the three locals stay
    // null and are still passed to the adapters below, which pass null on to the views.
    if ((dirtyFlags & 0x9L) != 0) {



            if (model != null) {
                // read model.title
                modelGetTitle = model.getTitle();
                // read model.type
                modelGetType = model.getType();
                // read model.status
                modelGetStatus = model.getStatus();
            }
    }
    // 0xc means the subtitle bit or the full-refresh bit; for example setSubtitle alone sets 0x4,
    // so only this block runs and the status adapters are skipped.
    if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemSubtitleTv, subtitle);
    }
    if ((dirtyFlags & 0x9L) != 0) {

            // On a pass where both blocks run, such as the first one with mask 0x8, the plain
            // subtitle text is written first and overviewStatusSubtitle runs on the same view
            // afterwards.
            com.galneto.retail.dravavex.prepare.list.overview.list.shared.OverviewListBindingAdapters.overviewStatusSubtitle(this.itemSubtitleTv, modelGetStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitleTv, modelGetTitle);
            com.galneto.retail.dravavex.prepare.list.overview.list.shared.OverviewListBindingAdapters.overviewStatusTitle(this.itemTitleTv, modelGetStatus);
            com.galneto.retail.dravavex.prepare.list.overview.list.shared.OverviewListBindingAdapters.overviewStatusBackground(this.mboundView0, modelGetStatus);
            com.galneto.retail.dravavex.widget.prepare.PrepareWidgetBindingAdapter.prepareTaskIconForType(this.prepareIconIv, modelGetType);
    }
    // The listener is attached only on a full refresh; because the callback reads the fields at
    // tap time, later model or view-model changes need no reattachment.
    if ((dirtyFlags & 0x8L) != 0) {

            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView0, mCallback7);
        }
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Reads the fields into locals once so the null check and the call use the same references.
    com.galneto.retail.dravavex.prepare.list.overview.list.shared.OverviewListItemModel model = this.model;
    // viewModelJavaLangObjectNull is true when viewModel is non-null; the tap is dropped unless
    // both it and model are set.
    boolean viewModelJavaLangObjectNull = false;
    com.galneto.retail.dravavex.prepare.list.overview.OverviewViewModel viewModel = this.viewModel;
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull && model != null) {



            viewModel.onItemTapped(model.getId());
    }
  }
  // callback impls
  private final android.view.View.OnClickListener mCallback7;
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): subtitle
      flag 3 (0x8L): null
    flag mapping end*/
}
