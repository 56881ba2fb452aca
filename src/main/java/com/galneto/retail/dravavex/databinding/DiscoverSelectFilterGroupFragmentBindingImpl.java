/*
 * Binds the select-filter-group fragment layout to SelectFilterGroupViewModel: the start label
 * follows the model's startButtonText LiveData, an Integer handed to setText as an int, and the
 * reset button's enabled state follows resetEnabled. Setters and LiveData change callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock, re-reads only the affected LiveData, renews its observation and pushes values to
 * the views. Clicks on the two buttons arrive through listeners carrying ids 1 and 2 and are
 * routed in _internalCallbackOnClick to the current model.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt;

public class DiscoverSelectFilterGroupFragmentBindingImpl extends DiscoverSelectFilterGroupFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Only title_tv and subtitle_tv are found by id, at slots 4 and 5; slots 0 to 3 are views the
    // layout marks with binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_tv, 4);
    sViewsWithIds.put(R.id.subtitle_tv, 5);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @Nullable
  private final android.view.View.OnClickListener mCallback2;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  // dirty flag bits: 0x1 startButtonText, 0x2 resetEnabled, 0x4 viewModel, 0x8 invalidate all
  private long mDirtyFlags = -1L;

  public DiscoverSelectFilterGroupFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // The 6-entry array holds, by index, the root ConstraintLayout, reset button, start button,
      // start label, title (4) and subtitle (5).
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DiscoverSelectFilterGroupFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Two observed slots: 0 for startButtonText and 1 for resetEnabled, matching onFieldChange.
      super(bindingComponent, root, 2
      , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
      , (android.widget.LinearLayout) bindings[2]
      , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
      , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
      , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clearing the tags removes the binding markers the lookup relied on.
    this.mboundView0.setTag(null);
    this.resetFilterButton.setTag(null);
    this.startButton.setTag(null);
    this.startButtonTv.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 2);
    mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
    // Schedules the first full pass, so click handlers are attached even before any view model is
    // set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigned rather than OR-ed, since 0x8 alone already matches every mask tested in
        // executeBindings (0xf, 0xd, 0xe, 0x8).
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
    // 142 is the id for viewModel, the same one passed to notifyPropertyChanged; any other id
    // returns false and changes nothing.
    if (142 == variableId) {
        setViewModel((com.galneto.retail.dravavex.displays.discover.selectfiltergroup.SelectFilterGroupViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.galneto.retail.dravavex.displays.discover.selectfiltergroup.SelectFilterGroupViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // A new model means new LiveData, so 0x4 is in both masks 0xd and 0xe and refreshes the
        // label and the reset state together.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(142);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelStartButtonText((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        case 1 :
            return onChangeViewModelResetEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelStartButtonText(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelStartButtonText, int fieldId) {
    // LiveData value changes report fieldId 0; any other id returns false and queues no rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelResetEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelResetEnabled, int fieldId) {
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
        // Reading and clearing in one locked step means a change that lands while views are being
        // updated sets fresh bits for another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.galneto.retail.dravavex.displays.discover.selectfiltergroup.SelectFilterGroupViewModel viewModel = mViewModel;
    java.lang.Integer viewModelStartButtonTextGetValue = null;
    java.lang.Boolean viewModelResetEnabledGetValue = null;
    boolean viewModelResetEnabledGetValueUnboxed = false;
    int viewModelStartButtonTextGetValueUnboxed = 0;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelStartButtonText = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelResetEnabled = null;

    if ((dirtyFlags & 0xfL) != 0) {


            // Runs for 0x1 (label value changed), 0x4 (new model) or 0x8 (full pass); after
            // setViewModel, for example, 0x4 & 0xd = 0x4, so the label is re-read.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.startButtonText
                    viewModelStartButtonText = viewModel.getStartButtonText();
                }
                // Called even with null, so a cleared or replaced model stops being observed
                // through its old LiveData.
                updateLiveDataRegistration(0, viewModelStartButtonText);


                // A null model, LiveData or value leaves the Integer null, and safeUnbox turns
                // that into 0 for setText.
                if (viewModelStartButtonText != null) {
                    // read viewModel.startButtonText.getValue()
                    viewModelStartButtonTextGetValue = viewModelStartButtonText.getValue();
                }


                // read safeUnbox(viewModel.startButtonText.getValue())
                viewModelStartButtonTextGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStartButtonTextGetValue);
            }
            if ((dirtyFlags & 0xeL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.resetEnabled
                        viewModelResetEnabled = viewModel.isResetEnabled();
                    }
                    updateLiveDataRegistration(1, viewModelResetEnabled);


                    // A missing value unboxes to false, so the reset button stays disabled until
                    // resetEnabled holds true.
                    if (viewModelResetEnabled != null) {
                        // read viewModel.resetEnabled.getValue()
                        viewModelResetEnabledGetValue = viewModelResetEnabled.getValue();
                    }


                    // read safeUnbox(viewModel.resetEnabled.getValue())
                    viewModelResetEnabledGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelResetEnabledGetValue);
            }
    }
    if ((dirtyFlags & 0xeL) != 0) {

        this.resetFilterButton.setEnabled(viewModelResetEnabledGetValueUnboxed);
    }
    // Click handlers depend on no data, so they are attached only on a full pass.
    if ((dirtyFlags & 0x8L) != 0) {

        SafeOnClickBindingAdapterKt.onSafeClick(this.resetFilterButton, mCallback1);
        SafeOnClickBindingAdapterKt.onSafeClick(this.startButton, mCallback2);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        this.startButtonTv.setText(viewModelStartButtonTextGetValueUnboxed);
    }
  }
  // callback impls
  @Override
  @SuppressWarnings("GeneratedJavaIssues")
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    com.galneto.retail.dravavex.displays.discover.selectfiltergroup.SelectFilterGroupViewModel viewModel = mViewModel;

    // Reading mViewModel once into a local means a click with no model set does nothing.
    switch(sourceId) {
        case 1: {
            // viewModel != null
            final boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // read viewModel.onResetFilterButtonTapped()
                viewModel.onResetFilterButtonTapped();
            }
            break;
        }
        case 2: {
            // viewModel != null
            final boolean viewModelJavaLangObjectNull1 = (viewModel) != (null);
            if (viewModelJavaLangObjectNull1) {


                // read viewModel.onButtonTapped()
                viewModel.onButtonTapped();
            }
            break;
        }
    }
  }
}
