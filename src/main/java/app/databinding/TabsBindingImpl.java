/*
 * Binds a tutorial pager header to a TutorialViewModel. Three LiveData values drive the header's
 * alpha, the back control's visibility and the step title, and the tutorial's title fills the
 * subtitle. Each LiveData is observed as its own local field with its own dirty bit, so an
 * emission rebinds only the views that depend on it; replacing the view model (0x8) or a full
 * invalidation (0x10) rebinds all of them. Taps on the back and forward containers call previous
 * and next on the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.bindingadapters.ViewClickKt;
import app.bindings.list.ViewBindings;
import app.listeners.PositionClickListener;
import app.resources.ResourceIds;
import tutorial.TutorialViewModel;
import tutorial.ViewFader;
import app.tutorial.Tutorial;
import app.tutorial.TutorialStep;

public class TabsBindingImpl extends TabsBinding5 implements PositionClickListener.ItemClickCallback {

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The view pager, back and forward icons and tab layout have ids but no binding expressions
    // and fill slots 6 to 9; slots 1 to 5 are the bound views and slot 0 is the root.
    sViewsWithIds.put(ResourceIds.viewPager, 6);
    sViewsWithIds.put(ResourceIds.backIcon, 7);
    sViewsWithIds.put(ResourceIds.forwardIcon, 8);
    sViewsWithIds.put(ResourceIds.tabLayout, 9);
  }
  // views
  private final ConstraintLayout rootLayout;
  // listeners
  private final View.OnClickListener firstClickListener;
  private final View.OnClickListener secondClickListener;

  public TabsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Ten slots: the root, five bound views and four id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }
  private TabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three observed fields: 0 is progress, 1 is hasPrevious and 2 is currentStep, matching the
    // ids passed to updateLiveDataRegistration and the cases in onFieldChange.
    super(bindingComponent, root, 3
        , (AppCompatImageView) bindings[7]
        , (ConstraintLayout) bindings[3]
        , (AppCompatImageView) bindings[8]
        , (ConstraintLayout) bindings[5]
        , (TabLayout) bindings[9]
        , (TypeFacedTextView) bindings[4]
        , (ConstraintLayout) bindings[2]
        , (ViewPager2) bindings[6]
        , (TypeFacedTextView) bindings[1]
        );
    this.backContainer.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.forwardContainer.setTag(null);
    this.titleText.setTag(null);
    this.headerLayout.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    // listeners
    this.firstClickListener = new PositionClickListener(this, 1);
    // Position 1 goes to the back container and calls previous; position 2 goes to the forward
    // container and calls next.
    this.secondClickListener = new PositionClickListener(this, 2);
    // Invalidate through binding if needed.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 is set in every mask executeBindings tests, so it forces each branch, including the
      // listener setup that runs only on full invalidation.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Routes an emission from one of the three LiveData fields to the handler that sets its bit;
    // unknown ids report no change.
    switch(localFieldId) {
      case 0 :
        return onChangeProgress((LiveData) object, fieldId);
      case 1 :
        return onChangeHasPrevious((LiveData) object, fieldId);
      case 2 :
        return onChangeCurrentStep((LiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeProgress(LiveData data, int fieldId) {
    // field id 0 stands for any property
    if (fieldId == 0) {
      synchronized (this) {
        // Bit 0x1 reaches only masks 0x1f and 0x19, so just the header alpha is recomputed.
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }
  private boolean onChangeHasPrevious(LiveData data, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        // Bit 0x2 reaches only masks 0x1f and 0x1a, so only the back container's visibility
        // updates.
        mDirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }
  private boolean onChangeCurrentStep(LiveData data, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        // Bit 0x4 reaches only masks 0x1f and 0x1c, so only the step title is re-read and set.
        mDirtyFlags |= 0x4L;
        return true;
      }
    }
    return false;
  }

  @Override
  public void setTabsViewModel(TutorialViewModel TabsViewModel) {
    this.mTabsViewModel = TabsViewModel;
    synchronized(this) {
      // 0x8 is part of every data mask (0x19, 0x1a, 0x1c, 0x18), so a new view model re-registers
      // all three LiveData and rereads the tutorial title.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(118);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int position, View v) {
    // Each case reads mTabsViewModel into a local and skips the call when none is set.
    switch (position) {
      case 1:
        TutorialViewModel viewmodelTutorialViewModel = mTabsViewModel;
        if ((viewmodelTutorialViewModel) != null) {
          (viewmodelTutorialViewModel).previous();
        }
        break;
      case 2:
        TutorialViewModel viewmodelTutorialViewModel_1 = mTabsViewModel;
        if ((viewmodelTutorialViewModel_1) != null) {
          (viewmodelTutorialViewModel_1).next();
        }
        break;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the bits under the lock means an emission during this pass sets new
      // bits for a later pass instead of being cleared unseen.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    float dataProgressGetAlpha0 = 0;
    boolean dataHasPreviousValue = false;
    int dataTutorialStepGetValue = 0;
    int dataTutorialGetTitle = 0;
    TutorialViewModel TabsViewModel = mTabsViewModel;
    LiveData dataHasPrevious = null;
    TutorialStep dataTutorialStep = null;
    LiveData dataProgress = null;
    LiveData dataCurrentStep = null;
    Tutorial dataTutorial = null;

    // The outer guard accepts any of the five bits and each inner block checks its own mask; for a
    // hasPrevious emission the flags are 0x2, so 0x2 & 0x19 = 0 and 0x2 & 0x1a = 0x2, and only the
    // hasPrevious block runs.
    if ((dirtyFlags & 0x1fL) != 0) {


        if ((dirtyFlags & 0x19L) != 0) {
          if (TabsViewModel != null) {
            // read tabsViewModel.progress
            dataProgress = TabsViewModel.getProgress();
          }
          // Registration happens even with no view model, passing null, so field 0 always follows
          // the current view model's progress LiveData or none.
          updateLiveDataRegistration(0, dataProgress);


          // safeUnbox turns a null or unset value into 0f rather than throwing.
          if (dataProgress != null) {
            // read tabsViewModel.progress.getValue()
            dataProgressGetAlpha0 = safeUnbox((Float) dataProgress.getValue());
          }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
          if (TabsViewModel != null) {
            // read tabsViewModel.hasPrevious
            dataHasPrevious = TabsViewModel.getHasPrevious();
          }
          updateLiveDataRegistration(1, dataHasPrevious);


          // A null Boolean unboxes to false, so setVisibleIf receives false until hasPrevious
          // holds true.
          if (dataHasPrevious != null) {
            // read tabsViewModel.hasPrevious.getValue()
            dataHasPreviousValue = safeUnbox((Boolean) dataHasPrevious.getValue());
          }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
          if (TabsViewModel != null) {
            // read tabsViewModel.currentStep
            dataCurrentStep = TabsViewModel.getCurrentStep();
          }
          updateLiveDataRegistration(2, dataCurrentStep);


          if (dataCurrentStep != null) {
            // read tabsViewModel.currentStep.getValue()
            dataTutorialStep = (TutorialStep) dataCurrentStep.getValue();
          }


          // The int from the step is used below as a string resource id by setText.
          if (dataTutorialStep != null) {
            // read tabsViewModel.currentStep.getValue().getValue()
            dataTutorialStepGetValue = dataTutorialStep.getValue();
          }
        }
        // The tutorial comes from a plain getter, not LiveData, so it is reread only when the view
        // model is replaced or on full invalidation (mask 0x18).
        if ((dirtyFlags & 0x18L) != 0) {


          if (TabsViewModel != null) {
            // read tabsViewModel.tutorial
            dataTutorial = TabsViewModel.getTutorial();
          }


          if (dataTutorial != null) {
            // read tabsViewModel.tutorial.getTitle()
            dataTutorialGetTitle = dataTutorial.getTitle();
          }
        }
    }
    // The listeners never change, so they are attached only on full invalidation.
    if ((dirtyFlags & 0x10L) != 0) {

      ViewClickKt.setDebouncedClickListener(this.backContainer, this.firstClickListener);
      ViewClickKt.setDebouncedClickListener(this.forwardContainer, this.secondClickListener);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      ViewBindings.setVisibleIf(this.backContainer, dataHasPreviousValue);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

      this.titleText.setText(dataTutorialStepGetValue);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      // The header's alpha follows the progress value, which is 0 when progress or its value is
      // absent.
      ViewFader.applyAlpha(this.headerLayout, dataProgressGetAlpha0);
    }
    if ((dirtyFlags & 0x18L) != 0) {

      this.subtitleText.setText(dataTutorialGetTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): tabsViewModel.progress
        flag 1 (0x2L): tabsViewModel.hasPrevious
        flag 2 (0x4L): tabsViewModel.currentStep
        flag 3 (0x8L): tabsViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
