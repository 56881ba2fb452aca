/*
 * Binds two LiveData strings of a print preview view model to the header: the title LiveData fills
 * the title view and the zpl LiveData fills the value view. Each LiveData sits in its own observed
 * slot, so a change in one sets only its own dirty bit, and the next pass re-reads and rewrites
 * only that text. setViewModel marks both paths dirty, which moves the observers over to the new
 * model's LiveData. The subtitle and icon are looked up by id and left unbound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class StatusDetailBinding extends ProfileHeaderBinding {
  private static final SparseIntArray sViewsWithIds;

  static {
    // Subtitle and icon get fixed slots 3 and 4 and are not bound. Slots 1 and 2 are the tagged
    // title and value views, and slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.profileSubtitle, 3);
    sViewsWithIds.put(ResourceIds.profileIcon, 4);
  }

  // dirty bits: 0x1 zplLiveData, 0x2 titleLiveData, 0x4 viewModel, 0x8 full rebind
  private long mDirtyFlags = -1L;

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public StatusDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private StatusDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 2 gives the observed slots: 0 for the zpl LiveData and 1 for the
    // title LiveData. The argument order makes bindings[1] the title, [3] the subtitle, [2] the
    // value and [4] the icon.
    super(bindingComponent, root, 2
        , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
        , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
        , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        );
    this.titleView.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.valueView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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

  /**
   * Sets 0x4, which falls in both masks 0xd and 0xe, so the next pass re-reads and re-registers
   * both LiveData. A null model unregisters both and clears both texts.
   */
  @Override
  public void setViewModel(@Nullable app.labelpreview.PrintPreviewViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(118);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onTitleChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onSubtitleChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  /**
   * Handles slot 0, which executeBindings registers to the zpl LiveData. A change with fieldId 0
   * sets 0x1, so only the value view is refreshed.
   */
  private boolean onTitleChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModel_zplLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Handles slot 1, the title LiveData. fieldId 0 sets 0x2, so only the title view is refreshed;
   * any other id is ignored.
   */
  private boolean onSubtitleChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModel_titleLiveData, int fieldId) {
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    app.labelpreview.PrintPreviewViewModel viewModel = this.viewModel;
    androidx.lifecycle.LiveData<java.lang.String> viewModelTitleLiveData = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelZplLiveData = null;
    java.lang.String viewModelTitleLiveDataGetValue = null;
    java.lang.String viewModelZplLiveDataGetValue = null;

    if ((dirtyFlags & 0xfL) != 0) {


      // 0xd is 0x1 | 0x4 | 0x8: a zpl change, a new view model or a full rebind. Example: a title
      // update alone gives flags 0x2, and 0x2 & 0xd is zero, so this block and the value view are
      // skipped.
      if ((dirtyFlags & 0xdL) != 0) {

          if (viewModel != null) {
            // read viewModel.zplLiveData
            viewModelZplLiveData = viewModel.getZplLiveData();
          }
        // Re-registering here follows a view model swap: the observer leaves the old LiveData and
        // attaches to the new one, or to nothing when it is null.
        updateLiveDataRegistration(0, viewModelZplLiveData);

        if (viewModelZplLiveData != null) {
          // read viewModel.zplLiveData.getValue()
          viewModelZplLiveDataGetValue = viewModelZplLiveData.getValue();
        }
      }
      // 0xe is 0x2 | 0x4 | 0x8, the same selection for the title path.
      if ((dirtyFlags & 0xeL) != 0) {

          if (viewModel != null) {
            // read viewModel.titleLiveData
            viewModelTitleLiveData = viewModel.getTitleLiveData();
          }
        updateLiveDataRegistration(1, viewModelTitleLiveData);

        if (viewModelTitleLiveData != null) {
          // read viewModel.titleLiveData.getValue()
          viewModelTitleLiveDataGetValue = viewModelTitleLiveData.getValue();
        }
      }
    }
    // Uses the same mask as the read above. A different mask would write a value that was never
    // read, leaving it null and blanking the title.
    if ((dirtyFlags & 0xeL) != 0) {

      TextViewBindingAdapter.setText(this.titleView, viewModelTitleLiveDataGetValue);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      TextViewBindingAdapter.setText(this.valueView, viewModelZplLiveDataGetValue);
    }
  }
}
