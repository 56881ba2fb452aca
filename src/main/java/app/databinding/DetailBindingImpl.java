/*
 * Binds a print-task detail screen to a PrintTaskViewModel. The progress bar, two icons and three
 * text views follow the value of the view model's printTask LiveData, and the footer text shows
 * only when previews are enabled. Taps on the first icon and on the footer call pausePrint and
 * publishPrintJobs. Setters and LiveData callbacks only OR bits into mDirtyFlags under the object
 * lock and ask for a rebind; executeBindings later takes and clears those bits in one step and
 * updates only the views whose bits are set. The constructor ends with invalidateAll so the first
 * pass binds every view and attaches the click listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.bindings.list.ViewBindings;
import app.bindingadapters.ViewClickKt;
import app.listeners.PositionClickListener;
import app.print.task.PrintJobViewBinder;
import app.print.task.PrintTaskViewModel;
import app.resources.ResourceIds;
import com.galneto.retail.domain.print.model.PrintTaskModel;

public class DetailBindingImpl extends ScreenContentBinding implements PositionClickListener.ItemClickCallback {

  /**
   * Maps the ids of views that carry no binding expression to their slots in the bindings array,
   * so mapBindings places them at indexes 7 to 15; slot 0 is the root and slots 1 to 6 are the
   * bound views.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ResourceIds.statusLayout, 7);
    sViewsWithIds.put(ResourceIds.headerText, 8);
    sViewsWithIds.put(ResourceIds.composeView, 9);
    sViewsWithIds.put(ResourceIds.scrollView, 10);
    sViewsWithIds.put(ResourceIds.labelText, 11);
    sViewsWithIds.put(ResourceIds.contentLayout, 12);
    sViewsWithIds.put(ResourceIds.dividerView, 13);
    sViewsWithIds.put(ResourceIds.fragmentContainer, 14);
    sViewsWithIds.put(ResourceIds.footerLayout, 15);
  }
  // views
  private final ConstraintLayout rootLayout;
  // listeners
  private final View.OnClickListener secondListener;
  private final View.OnClickListener firstListener;

  public DetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Sixteen slots: the root, six bound views and the nine id-only views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
  }
  private DetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the count of observed local fields; the only one is the printTask LiveData,
    // registered as field 0 in executeBindings. Each cast must match its slot number, so a new
    // view in the layout needs a slot here and, if it has no expression, an entry in
    // sViewsWithIds.
    super(bindingComponent, root, 1
        , (TypeFacedTextView) bindings[11]
        , (View) bindings[13]
        , (ComposeView) bindings[9]
        , (NestedScrollView) bindings[10]
        , (ProgressBar) bindings[2]
        , (ConstraintLayout) bindings[7]
        , (FragmentContainerView) bindings[14]
        , (AppCompatImageView) bindings[1]
        , (ConstraintLayout) bindings[12]
        , (AppCompatImageView) bindings[3]
        , (ConstraintLayout) bindings[15]
        , (TypeFacedTextView) bindings[4]
        , (TypeFacedTextView) bindings[5]
        , (TypeFacedTextView) bindings[8]
        , (TypeFacedTextView) bindings[6]
        );
    // Clears the tags that marked the bound views, after mapBindings has used them to fill their
    // slots.
    this.progressBar.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.iconImage.setTag(null);
    this.secondIcon.setTag(null);
    this.valueText.setTag(null);
    this.captionText.setTag(null);
    this.footerText.setTag(null);
    setRootTag(root);
    // listeners
    this.secondListener = new PositionClickListener(this, 2);
    // The position given to each listener is what onItemClick switches on: 1 for the first icon, 2
    // for the footer text.
    this.firstListener = new PositionClickListener(this, 1);
    // Invalidate through binding if needed.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so any pending bits are replaced by 0x4; every mask in
      // executeBindings (0x7, 0x6, 0x4) includes it, so the next pass rebinds everything.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from the moment a setter or LiveData change sets a bit until executeBindings clears
      // the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the printTask LiveData, is observed; any other id reports no change.
    switch(localFieldId) {
      case 0 :
        return onChangeViewModelState((LiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelState(LiveData data, int fieldId) {
    // field id 0 stands for any property
    if (fieldId == 0) {
      // Sets bit 0x1 so the next pass re-reads printTask's value; 0x1 falls inside 0x7 but not
      // 0x6, so the preview flag is not read again and footer visibility is left as it was.
      synchronized (this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(PrintTaskViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 is in both the printTask mask (0x7) and the preview mask (0x6), since a new view
      // model can change both.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(118);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int position, View v) {
    // Each case reads the field into a local once and does nothing when no view model is set yet.
    switch (position) {
      case 1:
        PrintTaskViewModel viewmodelPrintTaskViewModel = viewModel;
        if ((viewmodelPrintTaskViewModel) != null) {
          (viewmodelPrintTaskViewModel).pausePrint();
        }
        break;
      case 2:
        PrintTaskViewModel viewmodelPrintTaskViewModel_1 = viewModel;
        if ((viewmodelPrintTaskViewModel_1) != null) {
          (viewmodelPrintTaskViewModel_1).publishPrintJobs();
        }
        break;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy-and-clear under the lock, so a change that arrives while views are being updated sets
      // fresh bits and requests another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelGetPreviewEnabled = false;
    PrintTaskViewModel viewModel = this.viewModel;
    Object viewModelPrintTaskGetValue = null;
    PrintTaskModel viewModelPrintTaskGetValueJavaLangObjectNull = null;
    LiveData viewModelPrintTask = null;
    // 0x7 means printTask emitted, the view model was replaced, or a full invalidation is pending.
    if ((dirtyFlags & 0x7L) != 0) {

          if (((dirtyFlags & 0x6L) != 0) && viewModel != null) {
            // read viewModel.getPreviewEnabled()
            viewModelGetPreviewEnabled = viewModel.getPreviewEnabled();
          }
          if(viewModel != null) {
                // read viewModel.printTask
                viewModelPrintTask = viewModel.getPrintTask();
          }
        // Re-registers field 0 on the current LiveData, passing null when there is no view model;
        // onChangeViewModelState then fires when that LiveData emits.
        updateLiveDataRegistration(0, viewModelPrintTask);


        if (viewModelPrintTask != null) {
          // read viewModel.printTask.getValue()
          viewModelPrintTaskGetValue = viewModelPrintTask.getValue();
        }

        // do explicit cast for base class variables


          viewModelPrintTaskGetValueJavaLangObjectNull = (PrintTaskModel) viewModelPrintTaskGetValue;

    }
    if ((dirtyFlags & 0x7L) != 0) {

      // Every status view receives the same PrintTaskModel, which is null when the view model, its
      // LiveData or its value is missing, so each PrintJobViewBinder method is passed null in
      // those cases.
      PrintJobViewBinder.updateProgress(this.progressBar, (PrintTaskModel) viewModelPrintTaskGetValueJavaLangObjectNull);
      PrintJobViewBinder.updateQueueIndicator(this.iconImage, (PrintTaskModel) viewModelPrintTaskGetValueJavaLangObjectNull);
      PrintJobViewBinder.setStatusIcon(this.secondIcon, (PrintTaskModel) viewModelPrintTaskGetValueJavaLangObjectNull);
      PrintJobViewBinder.setStatusMessage(this.valueText, (PrintTaskModel) viewModelPrintTaskGetValueJavaLangObjectNull);
      PrintJobViewBinder.setStatusText(this.captionText, (PrintTaskModel) viewModelPrintTaskGetValueJavaLangObjectNull);
    }
    // Listeners never change after construction, so they are attached only on full invalidation
    // (bit 0x4).
    if ((dirtyFlags & 0x4L) != 0) {

      ViewClickKt.setDebouncedClickListener(this.iconImage, this.firstListener);
      ViewClickKt.setDebouncedClickListener(this.footerText, this.secondListener);
    }
    // A printTask emission alone (bit 0x1) skips this block.
    if ((dirtyFlags & 0x6L) != 0) {

      ViewBindings.setVisibleIf(this.footerText, viewModelGetPreviewEnabled);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): viewModel.printTask
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
