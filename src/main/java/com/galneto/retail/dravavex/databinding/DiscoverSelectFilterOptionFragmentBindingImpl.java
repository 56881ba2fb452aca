/*
 * Binds the select-filter-option fragment layout to a group name and a
 * SelectFilterOptionViewModel. The subtitle shows the group name, while the model's
 * confirmButtonEnabled LiveData drives the enabled state of both the confirm button and its label.
 * Setters and change callbacks only set bits in mDirtyFlags and request a rebind; executeBindings
 * takes and clears them under the lock and updates just the views whose masks match. The one click
 * listener forwards to the model's confirm handler.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt;

public class DiscoverSelectFilterOptionFragmentBindingImpl extends DiscoverSelectFilterOptionFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only title_tv and subtitle_divider are found by id, at slots 4 and 5; the rest are views the
    // layout marks with binding tags.
    sViewsWithIds.put(R.id.title_tv, 4);
    sViewsWithIds.put(R.id.subtitle_divider, 5);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @Nullable
  private final android.view.View.OnClickListener mCallback3;
  // dirty flag bits: 0x1/0x2 confirmButtonEnabled, 0x4 viewModel, 0x8 groupName, 0x10 invalidate all
  private long mDirtyFlags = -1L;

  public DiscoverSelectFilterOptionFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // The 6-entry array holds, by index, the root ConstraintLayout, subtitle, confirm button,
      // its label, title (4) and divider (5).
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DiscoverSelectFilterOptionFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 2
      , (android.widget.LinearLayout) bindings[2]
      , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
      , (android.view.View) bindings[5]
      , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
      , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
      );
    this.confirmButton.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.startButtonTv.setTag(null);
    this.subtitleTv.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 alone matches every mask in executeBindings (0x17, 0x15, 0x16, 0x10, 0x18), so a
        // full pass touches every view.
        mDirtyFlags = 0x10L;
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
    // 142 selects viewModel and 38 groupName, the same ids passed to notifyPropertyChanged; any
    // other id returns false.
    if (142 == variableId) {
        setViewModel((com.galneto.retail.dravavex.displays.discover.selectfilteroption.SelectFilterOptionViewModel) variable);
    }
    else if (38 == variableId) {
        setGroupName((String) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.galneto.retail.dravavex.displays.discover.selectfilteroption.SelectFilterOptionViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // 0x4 matches masks 0x15 and 0x16, so both enabled states refresh, but not 0x18, so the
        // subtitle is left alone.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(142);
    super.requestRebind();
  }

  @Override
  public void setGroupName(@Nullable String GroupName) {
    this.mGroupName = GroupName;
    synchronized(this) {
        // 0x8 only matches mask 0x18: setting the group name updates the subtitle text and
        // re-reads no LiveData.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Both slots watch the same confirmButtonEnabled LiveData, so one value change sets 0x1 and
    // 0x2 together.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelConfirmButtonEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        case 1 :
            return onChangeGroupNameConfirmButtonEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelConfirmButtonEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelConfirmButtonEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeGroupNameConfirmButtonEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> GroupNameConfirmButtonEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Reading and clearing in one locked step means a change that lands mid-update sets fresh
        // bits for another pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.Boolean viewModelConfirmButtonEnabledGetValue = null;
    com.galneto.retail.dravavex.displays.discover.selectfilteroption.SelectFilterOptionViewModel viewModel = mViewModel;
    java.lang.String groupName = mGroupName;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelConfirmButtonEnabled = null;
    java.lang.Boolean groupNameConfirmButtonEnabledGetValue = null;
    boolean viewModelConfirmButtonEnabledGetValueUnboxed = false;
    boolean groupNameConfirmButtonEnabledGetValueUnboxed = false;

    if ((dirtyFlags & 0x17L) != 0) {


        // Runs for 0x1, 0x4 or 0x10; e.g. a slot-0 change gives 0x1 & 0x15 = 0x1, re-reading the
        // value for the label.
        if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    // read viewModel.confirmButtonEnabled
                    viewModelConfirmButtonEnabled = viewModel.isConfirmButtonEnabled();
                }
                // Called even with null, so a cleared or replaced model stops being observed
                // through its old LiveData.
                updateLiveDataRegistration(0, viewModelConfirmButtonEnabled);


                if (viewModelConfirmButtonEnabled != null) {
                    // read viewModel.confirmButtonEnabled.getValue()
                    viewModelConfirmButtonEnabledGetValue = viewModelConfirmButtonEnabled.getValue();
                }


                // read safeUnbox(viewModel.confirmButtonEnabled.getValue())
                viewModelConfirmButtonEnabledGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConfirmButtonEnabledGetValue);
        }
        // Reads the same LiveData again and registers it under slot 1; this copy of the value
        // drives the confirm button itself.
        if ((dirtyFlags & 0x16L) != 0) {

                if (viewModel != null) {
                    // read viewModel.confirmButtonEnabled
                    viewModelConfirmButtonEnabled = viewModel.isConfirmButtonEnabled();
                }
                updateLiveDataRegistration(1, viewModelConfirmButtonEnabled);


                if (viewModelConfirmButtonEnabled != null) {
                    // read viewModel.confirmButtonEnabled.getValue()
                    groupNameConfirmButtonEnabledGetValue = viewModelConfirmButtonEnabled.getValue();
                }


                // read safeUnbox(viewModel.confirmButtonEnabled.getValue())
                groupNameConfirmButtonEnabledGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(groupNameConfirmButtonEnabledGetValue);
        }
    }
    if ((dirtyFlags & 0x16L) != 0) {

        this.confirmButton.setEnabled(groupNameConfirmButtonEnabledGetValueUnboxed);
    }
    // Click handling depends on no data, so it is attached only on a full pass.
    if ((dirtyFlags & 0x10L) != 0) {

        SafeOnClickBindingAdapterKt.onSafeClick(this.confirmButton, mCallback3);
    }
    if ((dirtyFlags & 0x15L) != 0) {

        this.startButtonTv.setEnabled(viewModelConfirmButtonEnabledGetValueUnboxed);
    }
    if ((dirtyFlags & 0x18L) != 0) {

        // A null group name leaves the subtitle empty.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleTv, groupName);
    }
  }
  // callback impls
  @Override
  @SuppressWarnings("GeneratedJavaIssues")
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    com.galneto.retail.dravavex.displays.discover.selectfilteroption.SelectFilterOptionViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // Reading mViewModel once into a local means a click with no model set does nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {


        // read viewModel.onConfirmFilterButtonTapped()
        viewModel.onConfirmFilterButtonTapped();
    }
  }
}
