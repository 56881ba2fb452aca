/*
 * Connects a menu screen of twenty menu items, two icons and a container to a MainMenuViewModel
 * through data binding. Three LiveData values from the view model are observed in slots 0 to 2: a
 * feature-flags model and two Booleans. A change in one of them, a new view model or invalidateAll
 * sets bits in dirtyFlags and asks for a rebind. executeBindings then takes and clears those bits,
 * reads only the values the bits call for, and sets item visibility, the states passed to
 * ViewStateAdapters and the click listeners. Clicks come back through onItemClick with a fixed
 * number per listener, which calls the matching trigger on the current view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.bindingadapters.ViewClickKt;
import app.features.EnabledFeaturesModel;
import app.features.MainMenuViewModel;
import app.listeners.PositionClickListener;
import app.resources.ResourceIds;
import app.viewstate.ViewStateAdapters;

public class MainMenuBinding extends MenuBinding6 implements PositionClickListener.ItemClickCallback {
  /**
   * Maps the resource IDs of three views to fixed indices in the 27-slot array from mapBindings;
   * the private constructor reads them back as bindings[24], bindings[25] and bindings[26].
   */
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(ResourceIds.menuHeader, 24);
    viewIds.put(ResourceIds.menuHeaderImage, 25);
    viewIds.put(ResourceIds.menuComposeView, 26);
  }

  /**
   * Pending-change bits: 0x1, 0x2 and 0x4 mark a change in LiveData slots 0, 1 and 2, 0x8 a new
   * view model and 0x10 a full rebind; higher bits are added only inside executeBindings to pick
   * which feature values to read. The -1 start value is replaced by invalidateAll at the end of
   * the constructor.
   */
  private long dirtyFlags = -1;

  /**
   * Second word of derived bits; nothing outside executeBindings sets bits here, and invalidateAll
   * zeroes it.
   */
  private long dirtyFlags_1 = -1;

  /**
   * Each listener below is a PositionClickListener built in the constructor with a number matching
   * one case of onItemClick; the number, not the field name, selects which trigger runs.
   */
  private final View.OnClickListener onEditClick;

  private final View.OnClickListener onRefreshClick;

  private final View.OnClickListener onDeleteClick;

  private final View.OnClickListener onCancelClick;

  private final View.OnClickListener onSaveClick;

  private final View.OnClickListener onShareClick;

  private final View.OnClickListener onCopyClick;

  private final View.OnClickListener onMoveClick;

  private final View.OnClickListener onRenameClick;

  private final View.OnClickListener onSortClick;

  private final View.OnClickListener onFilterClick;

  private final View.OnClickListener onExportClick;

  private final View.OnClickListener onImportClick;

  private final View.OnClickListener onOpenClick;

  private final View.OnClickListener onCloseClick;

  private final View.OnClickListener onPrintClick;

  private final View.OnClickListener onHelpClick;

  private final View.OnClickListener onSettingsClick;

  private final View.OnClickListener onLogoutClick;

  private final View.OnClickListener onProfileClick;

  private final View.OnClickListener onHomeClick;

  private final View.OnClickListener onBackClick;

  /**
   * Builds the binding for an already inflated root by first collecting its views into a 27-slot
   * array.
   */
  public MainMenuBinding(DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 27, null, viewIds));
  }

  /**
   * Takes each view out of the mapped array by index; the 3 passed to the superclass matches the
   * three local field IDs handled in onFieldChange.
   */
  private MainMenuBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 3
        , (com.galneto.retail.dravavex.view.MenuItemView) bindings[11]
        , (ComposeView) bindings[26]
        , (com.galneto.retail.dravavex.view.MenuItemView) bindings[4]
        , (com.galneto.retail.dravavex.view.MenuItemView) bindings[16]
        , (com.galneto.retail.dravavex.view.MenuItemView) bindings[20]
        , (FrameLayout) bindings[3]
        , (com.galneto.retail.dravavex.view.MenuItemView) bindings[13]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
        , (ConstraintLayout) bindings[24]
        , (com.galneto.retail.dravavex.view.MenuItemView) bindings[10]
        , (com.galneto.retail.dravavex.view.MenuItemView) bindings[5]
        , (com.galneto.retail.dravavex.view.MenuItemView) bindings[9]
        , (com.galneto.retail.dravavex.view.MenuItemView) bindings[8]
        , (com.galneto.retail.dravavex.view.MenuItemView) bindings[12]
        , (com.galneto.retail.dravavex.view.MenuItemView) bindings[17]
        , (com.galneto.retail.dravavex.view.MenuItemView) bindings[18]
        , (com.galneto.retail.dravavex.view.MenuItemView) bindings[15]
        , (com.galneto.retail.dravavex.view.MenuItemView) bindings[23]
        , (com.galneto.retail.dravavex.view.MenuItemView) bindings[6]
        , (com.galneto.retail.dravavex.view.MenuItemView) bindings[19]
        , (com.galneto.retail.dravavex.view.MenuItemView) bindings[22]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (RelativeLayout) bindings[0]
        , (com.galneto.retail.dravavex.view.MenuItemView) bindings[21]
        , (com.galneto.retail.dravavex.view.MenuItemView) bindings[14]
        , (com.galneto.retail.dravavex.view.MenuItemView) bindings[7]
        );
    // Clears the tags on the bound views once mapBindings has used them to locate the views.
    this.firstMenuItem.setTag(null);
    this.secondMenuItem.setTag(null);
    this.thirdMenuItem.setTag(null);
    this.fourthMenuItem.setTag(null);
    this.frameContainer.setTag(null);
    this.fifthMenuItem.setTag(null);
    this.startIcon.setTag(null);
    this.sixthMenuItem.setTag(null);
    this.seventhMenuItem.setTag(null);
    this.eighthMenuItem.setTag(null);
    this.ninthMenuItem.setTag(null);
    this.tenthMenuItem.setTag(null);
    this.eleventhMenuItem.setTag(null);
    this.twelfthMenuItem.setTag(null);
    this.thirteenthMenuItem.setTag(null);
    this.fourteenthMenuItem.setTag(null);
    this.fifteenthMenuItem.setTag(null);
    this.sixteenthMenuItem.setTag(null);
    this.seventeenthMenuItem.setTag(null);
    this.badgeIcon.setTag(null);
    this.contentRelative.setTag(null);
    this.eighteenthMenuItem.setTag(null);
    this.nineteenthMenuItem.setTag(null);
    this.twentiethMenuItem.setTag(null);
    setRootTag(root);
    // Each number must match a case in onItemClick; for example onEditClick carries 13, which
    // onItemClick turns into triggerSearch, and a number with no case falls to the default branch
    // and does nothing.
    this.onEditClick = new PositionClickListener(this, 13);
    this.onRefreshClick = new PositionClickListener(this, 1);
    this.onDeleteClick = new PositionClickListener(this, 16);
    this.onCancelClick = new PositionClickListener(this, 2);
    this.onSaveClick = new PositionClickListener(this, 14);
    this.onShareClick = new PositionClickListener(this, 18);
    this.onCopyClick = new PositionClickListener(this, 17);
    this.onMoveClick = new PositionClickListener(this, 11);
    this.onRenameClick = new PositionClickListener(this, 12);
    this.onSortClick = new PositionClickListener(this, 9);
    this.onFilterClick = new PositionClickListener(this, 21);
    this.onExportClick = new PositionClickListener(this, 5);
    this.onImportClick = new PositionClickListener(this, 22);
    this.onOpenClick = new PositionClickListener(this, 10);
    this.onCloseClick = new PositionClickListener(this, 3);
    this.onPrintClick = new PositionClickListener(this, 7);
    this.onHelpClick = new PositionClickListener(this, 19);
    this.onSettingsClick = new PositionClickListener(this, 15);
    this.onLogoutClick = new PositionClickListener(this, 6);
    this.onProfileClick = new PositionClickListener(this, 20);
    this.onHomeClick = new PositionClickListener(this, 8);
    this.onBackClick = new PositionClickListener(this, 4);
    // Sets the full-rebind bit so the first executeBindings pass applies every view property and
    // listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x10L;
      dirtyFlags_1 = 0x0L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
      if (dirtyFlags_1 != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeEnabled((LiveData) object, fieldId);
      case 1 :
        return onChangeLoading((LiveData) object, fieldId);
      case 2 :
        return onChangeTutorials((LiveData) object, fieldId);
    }
    return false;
  }

  /**
   * Only fieldId 0, a change of the LiveData value as a whole, marks bit 0x1; any other field ID
   * returns false and leaves the flags untouched.
   */
  private boolean onChangeEnabled(LiveData enabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Sets 0x2 for slot 1, the state LiveData; in executeBindings that bit alone is enough to
   * recompute item visibility and the states of frameContainer and startIcon.
   */
  private boolean onChangeLoading(LiveData loading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Sets 0x4 for slot 2; that bit passes only the 0x1c gate in executeBindings, so a change here
   * updates badgeIcon alone.
   */
  private boolean onChangeTutorials(LiveData tutorials, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(MainMenuViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(118);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int sourceId, View callbackArg_0) {
    switch(sourceId) {
      // sourceId 1 comes from onRefreshClick, which executeBindings sets on startIcon.
      case 1: {
        MainMenuViewModel viewModelObj = this.viewModel;
        if (viewModelObj != null) {
          viewModelObj.triggerPickList();
        }
        break;
      }
      // sourceId 2 comes from onCancelClick, which executeBindings sets on badgeIcon.
      case 2: {
        MainMenuViewModel viewModelObj = this.viewModel;
        if (viewModelObj != null) {
          viewModelObj.triggerCountList();
        }
        break;
      }
      case 3: {
        MainMenuViewModel viewModelObj = this.viewModel;
        if (viewModelObj != null) {
          viewModelObj.triggerTransfer();
        }
        break;
      }
      case 4: {
        MainMenuViewModel viewModelObj = this.viewModel;
        if (viewModelObj != null) {
          viewModelObj.triggerGoodsIn();
        }
        break;
      }
      case 5: {
        MainMenuViewModel viewModelObj = this.viewModel;
        if (viewModelObj != null) {
          viewModelObj.triggerRefill();
        }
        break;
      }
      case 6: {
        MainMenuViewModel viewModelObj = this.viewModel;
        if (viewModelObj != null) {
          viewModelObj.triggerStockView();
        }
        break;
      }
      case 7: {
        MainMenuViewModel viewModelObj = this.viewModel;
        if (viewModelObj != null) {
          viewModelObj.triggerDispatch();
        }
        break;
      }
      case 8: {
        MainMenuViewModel viewModelObj = this.viewModel;
        if (viewModelObj != null) {
          viewModelObj.triggerHelp();
        }
        break;
      }
      case 9: {
        MainMenuViewModel viewModelObj = this.viewModel;
        if (viewModelObj != null) {
          viewModelObj.triggerSixthMenuItem();
        }
        break;
      }
      case 10: {
        MainMenuViewModel viewModelObj = this.viewModel;
        if (viewModelObj != null) {
          viewModelObj.triggerAudit();
        }
        break;
      }
      case 11: {
        MainMenuViewModel viewModelObj = this.viewModel;
        if (viewModelObj != null) {
          viewModelObj.triggerReturns();
        }
        break;
      }
      case 12: {
        MainMenuViewModel viewModelObj = this.viewModel;
        if (viewModelObj != null) {
          viewModelObj.triggerPutAway();
        }
        break;
      }
      case 13: {
        MainMenuViewModel viewModelObj = this.viewModel;
        if (viewModelObj != null) {
          viewModelObj.triggerSearch();
        }
        break;
      }
      case 14: {
        MainMenuViewModel viewModelObj = this.viewModel;
        if (viewModelObj != null) {
          viewModelObj.triggerSettings();
        }
        break;
      }
      case 15: {
        MainMenuViewModel viewModelObj = this.viewModel;
        if (viewModelObj != null) {
          viewModelObj.triggerLabels();
        }
        break;
      }
      case 16: {
        MainMenuViewModel viewModelObj = this.viewModel;
        if (viewModelObj != null) {
          viewModelObj.triggerRelocate();
        }
        break;
      }
      case 17: {
        MainMenuViewModel viewModelObj = this.viewModel;
        if (viewModelObj != null) {
          viewModelObj.triggerPrint();
        }
        break;
      }
      case 18: {
        MainMenuViewModel viewModelObj = this.viewModel;
        if (viewModelObj != null) {
          viewModelObj.triggerSync();
        }
        break;
      }
      case 19: {
        MainMenuViewModel viewModelObj = this.viewModel;
        if (viewModelObj != null) {
          viewModelObj.triggerReports();
        }
        break;
      }
      case 20: {
        MainMenuViewModel viewModelObj = this.viewModel;
        if (viewModelObj != null) {
          viewModelObj.triggerScan();
        }
        break;
      }
      case 21: {
        MainMenuViewModel viewModelObj = this.viewModel;
        if (viewModelObj != null) {
          viewModelObj.triggerOffsite();
        }
        break;
      }
      // sourceId 22 comes from onImportClick, which executeBindings sets on fourteenthMenuItem.
      case 22: {
        MainMenuViewModel viewModelObj = this.viewModel;
        if (viewModelObj != null) {
          viewModelObj.triggerShowTutorial();
        }
        break;
      }
      // Any number outside 1 to 22 is ignored.
      default:
        break;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    long dirtyFlags_1 = 0;
    // Snapshots both flag words and zeroes them under the lock, so changes that arrive while this
    // pass runs set fresh bits for a later pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
      dirtyFlags_1 = this.dirtyFlags_1;
      this.dirtyFlags_1 = 0;
    }
    // Read once per pass; a null view model leaves each LiveData null, its registration cleared
    // and each unboxed Boolean false, which hides all twenty menu items.
    MainMenuViewModel viewModel = this.viewModel;
    EnabledFeaturesModel enabledFeaturesValue = null;
    boolean tutorialsEnabledValue = false;
    boolean tutorialsEnabledStateValue = false;
    boolean frameContainerState = false;

    // 0x1f covers every input bit, so this block is skipped only when no input changed.
    if ((dirtyFlags & 0x1fL) != 0) {
      // Gate 0x1b (feature model, state, view model or full rebind) re-reads the state LiveData,
      // since every item visibility depends on it.
      long stateDirtyFlags = dirtyFlags & 0x1bL;
      if (stateDirtyFlags != 0) {
        LiveData tutorialsEnabledState = null;
        if (viewModel != null) {
          tutorialsEnabledState = viewModel.getTutorialsEnabledState();
        }
        updateLiveDataRegistration(1, tutorialsEnabledState);
        Boolean tutorialsEnabledStateGetValue = null;
        if (tutorialsEnabledState != null) {
          tutorialsEnabledStateGetValue = (Boolean) tutorialsEnabledState.getValue();
        }
        // 0x1a leaves out the feature-model bit, so the container state follows only the state
        // LiveData, a new view model and full rebinds.
        if ((dirtyFlags & 0x1aL) != 0) {
          frameContainerState = ViewDataBinding.safeUnbox(tutorialsEnabledStateGetValue);
        }
        tutorialsEnabledStateValue = ViewDataBinding.safeUnbox(tutorialsEnabledStateGetValue);
        // The state picks which derived bits to add: true adds exactly the bits tested by the
        // feature reads below, plus 0x1 and 0x4 in dirtyFlags_1, while false adds bits none of
        // them test. For example, true sets 0x400, so isThirdMenuItemEnabled is read; false leaves
        // the feature model neither read nor re-registered.
        if (stateDirtyFlags != 0) {
          if (tutorialsEnabledStateValue) {
            dirtyFlags |= 0x5155500454040400L;
            dirtyFlags_1 |= 0x5L;
          } else {
            dirtyFlags |= 0xa8aaa8022a020200L;
            dirtyFlags_1 |= 0x2L;
          }
        }
      }
      // Gate 0x1c: only the tutorials LiveData, a new view model or a full rebind cause this value
      // to be re-read.
      if ((dirtyFlags & 0x1cL) != 0) {
        LiveData tutorialsEnabled = null;
        if (viewModel != null) {
          tutorialsEnabled = viewModel.getTutorialsEnabled();
        }
        updateLiveDataRegistration(2, tutorialsEnabled);
        Boolean tutorialsEnabledGetValue = null;
        if (tutorialsEnabled != null) {
          tutorialsEnabledGetValue = (Boolean) tutorialsEnabled.getValue();
        }
        tutorialsEnabledValue = ViewDataBinding.safeUnbox(tutorialsEnabledGetValue);
      }
    }

    boolean firstMenuItemEnabled = false;
    boolean secondMenuItemEnabled = false;
    boolean thirdMenuItemEnabled = false;
    boolean groupedMenuItemsEnabled = false;
    boolean fifthMenuItemEnabled = false;
    boolean sixthMenuItemEnabled = false;
    boolean seventhMenuItemEnabled = false;
    boolean eighthMenuItemEnabled = false;
    boolean ninthMenuItemEnabled = false;
    boolean tenthMenuItemEnabled = false;
    boolean eleventhMenuItemEnabled = false;
    boolean twelfthMenuItemEnabled = false;
    boolean thirteenthMenuItemEnabled = false;
    boolean fifteenthMenuItemEnabled = false;
    boolean sixteenthMenuItemEnabled = false;
    boolean nineteenthMenuItemEnabled = false;
    boolean twentiethMenuItemEnabled = false;

    // Entered only when the state value was true in this pass, since only that branch sets these
    // bits. Each read below tests one bit of that mask, covering seventeen values, and a null
    // feature model leaves every value false.
    if ((dirtyFlags & 0x5155500454040400L) != 0 || (dirtyFlags_1 & 0x5L) != 0) {
      LiveData enabledFeatures = null;
      if (viewModel != null) {
        enabledFeatures = viewModel.getEnabledFeatures();
      }
      updateLiveDataRegistration(0, enabledFeatures);
      if (enabledFeatures != null) {
        enabledFeaturesValue = (EnabledFeaturesModel) enabledFeatures.getValue();
      }
      if ((dirtyFlags & 0x40000000000000L) != 0 && enabledFeaturesValue != null) {
        twelfthMenuItemEnabled = enabledFeaturesValue.isTwelfthMenuItemEnabled();
      }
      if ((dirtyFlags & 0x100000000000L) != 0 && enabledFeaturesValue != null) {
        eighthMenuItemEnabled = enabledFeaturesValue.isEighthMenuItemEnabled();
      }
      if ((dirtyFlags & 0x1000000000000000L) != 0 && enabledFeaturesValue != null) {
        secondMenuItemEnabled = enabledFeaturesValue.isSecondMenuItemEnabled();
      }
      if ((dirtyFlags & 0x400L) != 0 && enabledFeaturesValue != null) {
        thirdMenuItemEnabled = enabledFeaturesValue.isThirdMenuItemEnabled();
      }
      if ((dirtyFlags & 0x1000000000000L) != 0 && enabledFeaturesValue != null) {
        sixthMenuItemEnabled = enabledFeaturesValue.isSixthMenuItemEnabled();
      }
      // These two values are gated by bits 0x4 and 0x1 of dirtyFlags_1, which are set alongside
      // the main mask when the state is true.
      if ((dirtyFlags_1 & 0x4L) != 0 && enabledFeaturesValue != null) {
        nineteenthMenuItemEnabled = enabledFeaturesValue.isNineteenthMenuItemEnabled();
      }
      if ((dirtyFlags & 0x40000L) != 0 && enabledFeaturesValue != null) {
        sixteenthMenuItemEnabled = enabledFeaturesValue.isSixteenthMenuItemEnabled();
      }
      if ((dirtyFlags & 0x100000000000000L) != 0 && enabledFeaturesValue != null) {
        fifteenthMenuItemEnabled = enabledFeaturesValue.isFifteenthMenuItemEnabled();
      }
      if ((dirtyFlags & 0x10000000000000L) != 0 && enabledFeaturesValue != null) {
        firstMenuItemEnabled = enabledFeaturesValue.isFirstMenuItemEnabled();
      }
      if ((dirtyFlags & 0x40000000L) != 0 && enabledFeaturesValue != null) {
        groupedMenuItemsEnabled = enabledFeaturesValue.isGroupedMenuItemsEnabled();
      }
      if ((dirtyFlags & 0x400000000000L) != 0 && enabledFeaturesValue != null) {
        tenthMenuItemEnabled = enabledFeaturesValue.isTenthMenuItemEnabled();
      }
      if ((dirtyFlags & 0x4000000000000L) != 0 && enabledFeaturesValue != null) {
        fifthMenuItemEnabled = enabledFeaturesValue.isFifthMenuItemEnabled();
      }
      if ((dirtyFlags & 0x400000000L) != 0 && enabledFeaturesValue != null) {
        seventhMenuItemEnabled = enabledFeaturesValue.isSeventhMenuItemEnabled();
      }
      if ((dirtyFlags & 0x4000000L) != 0 && enabledFeaturesValue != null) {
        ninthMenuItemEnabled = enabledFeaturesValue.isNinthMenuItemEnabled();
      }
      if ((dirtyFlags & 0x4000000000000000L) != 0 && enabledFeaturesValue != null) {
        eleventhMenuItemEnabled = enabledFeaturesValue.isEleventhMenuItemEnabled();
      }
      if ((dirtyFlags_1 & 0x1L) != 0 && enabledFeaturesValue != null) {
        thirteenthMenuItemEnabled = enabledFeaturesValue.isThirteenthMenuItemEnabled();
      }
      if ((dirtyFlags & 0x10000000L) != 0 && enabledFeaturesValue != null) {
        twentiethMenuItemEnabled = enabledFeaturesValue.isTwentiethMenuItemEnabled();
      }
    }

    // Visibilities default to 0, which is View.VISIBLE, but they reach the views only under the
    // same 0x1b gate that recomputes them.
    int firstMenuItemVisibility = 0;
    int secondMenuItemVisibility = 0;
    int thirdMenuItemVisibility = 0;
    int groupedMenuItemsVisibility = 0;
    int fifthMenuItemVisibility = 0;
    int sixthMenuItemVisibility = 0;
    int seventhMenuItemVisibility = 0;
    int eighthMenuItemVisibility = 0;
    int ninthMenuItemVisibility = 0;
    int tenthMenuItemVisibility = 0;
    int eleventhMenuItemVisibility = 0;
    int twelfthMenuItemVisibility = 0;
    int thirteenthMenuItemVisibility = 0;
    int fifteenthMenuItemVisibility = 0;
    int sixteenthMenuItemVisibility = 0;
    int nineteenthMenuItemVisibility = 0;
    int twentiethMenuItemVisibility = 0;

    long visibilityDirtyFlags = dirtyFlags & 0x1bL;
    if (visibilityDirtyFlags != 0) {
      // An item is shown only when both the state flag and its feature flag are set.
      if (!tutorialsEnabledStateValue) {
        thirdMenuItemEnabled = false;
      }
      if (!tutorialsEnabledStateValue) {
        sixteenthMenuItemEnabled = false;
      }
      if (!tutorialsEnabledStateValue) {
        ninthMenuItemEnabled = false;
      }
      if (!tutorialsEnabledStateValue) {
        twentiethMenuItemEnabled = false;
      }
      if (!tutorialsEnabledStateValue) {
        groupedMenuItemsEnabled = false;
      }
      if (!tutorialsEnabledStateValue) {
        seventhMenuItemEnabled = false;
      }
      if (!tutorialsEnabledStateValue) {
        eighthMenuItemEnabled = false;
      }
      if (!tutorialsEnabledStateValue) {
        tenthMenuItemEnabled = false;
      }
      if (!tutorialsEnabledStateValue) {
        sixthMenuItemEnabled = false;
      }
      if (!tutorialsEnabledStateValue) {
        fifthMenuItemEnabled = false;
      }
      if (!tutorialsEnabledStateValue) {
        firstMenuItemEnabled = false;
      }
      if (!tutorialsEnabledStateValue) {
        twelfthMenuItemEnabled = false;
      }
      if (!tutorialsEnabledStateValue) {
        fifteenthMenuItemEnabled = false;
      }
      if (!tutorialsEnabledStateValue) {
        secondMenuItemEnabled = false;
      }
      if (!tutorialsEnabledStateValue) {
        eleventhMenuItemEnabled = false;
      }
      if (!tutorialsEnabledStateValue) {
        thirteenthMenuItemEnabled = false;
      }
      if (!tutorialsEnabledStateValue) {
        nineteenthMenuItemEnabled = false;
      }
      if (visibilityDirtyFlags != 0) {
        dirtyFlags |= thirdMenuItemEnabled ? 0x1000L : 0x800L;
      }
      if ((dirtyFlags & 0x1bL) != 0) {
        dirtyFlags |= sixteenthMenuItemEnabled ? 0x4000000000L : 0x2000000000L;
      }
      if ((dirtyFlags & 0x1bL) != 0) {
        dirtyFlags |= ninthMenuItemEnabled ? 0x100L : 0x80L;
      }
      if ((dirtyFlags & 0x1bL) != 0) {
        dirtyFlags |= seventhMenuItemEnabled ? 0x10000000000L : 0x8000000000L;
      }
      if ((dirtyFlags & 0x1bL) != 0) {
        dirtyFlags |= eighthMenuItemEnabled ? 0x400000L : 0x200000L;
      }
      if ((dirtyFlags & 0x1bL) != 0) {
        dirtyFlags |= tenthMenuItemEnabled ? 0x10000L : 0x8000L;
      }
      if ((dirtyFlags & 0x1bL) != 0) {
        dirtyFlags |= sixthMenuItemEnabled ? 0x4000L : 0x2000L;
      }
      if ((dirtyFlags & 0x1bL) != 0) {
        dirtyFlags |= fifthMenuItemEnabled ? 0x100000L : 0x80000L;
      }
      if ((dirtyFlags & 0x1bL) != 0) {
        dirtyFlags |= twelfthMenuItemEnabled ? 0x100000000L : 0x80000000L;
      }
      if ((dirtyFlags & 0x1bL) != 0) {
        dirtyFlags |= fifteenthMenuItemEnabled ? 0x400000000000000L : 0x200000000000000L;
      }
      if ((dirtyFlags & 0x1bL) != 0) {
        dirtyFlags |= secondMenuItemEnabled ? 0x40000000000L : 0x20000000000L;
      }
      if ((dirtyFlags & 0x1bL) != 0) {
        dirtyFlags |= eleventhMenuItemEnabled ? 0x1000000L : 0x800000L;
      }
      if ((dirtyFlags & 0x1bL) != 0) {
        dirtyFlags |= thirteenthMenuItemEnabled ? 0x40L : 0x20L;
      }
      if ((dirtyFlags & 0x1bL) != 0) {
        dirtyFlags |= nineteenthMenuItemEnabled ? 0x1000000000L : 0x800000000L;
      }
      // GONE hides the item and removes its space from the layout. For example, state true with
      // isFifthMenuItemEnabled true gives VISIBLE for the fifth item, while state false gives GONE
      // whatever the feature model says.
      thirdMenuItemVisibility = thirdMenuItemEnabled ? android.view.View.VISIBLE : android.view.View.GONE;
      sixteenthMenuItemVisibility = sixteenthMenuItemEnabled ? android.view.View.VISIBLE : android.view.View.GONE;
      ninthMenuItemVisibility = ninthMenuItemEnabled ? android.view.View.VISIBLE : android.view.View.GONE;
      groupedMenuItemsVisibility = groupedMenuItemsEnabled ? android.view.View.VISIBLE : android.view.View.GONE;
      seventhMenuItemVisibility = seventhMenuItemEnabled ? android.view.View.VISIBLE : android.view.View.GONE;
      eighthMenuItemVisibility = eighthMenuItemEnabled ? android.view.View.VISIBLE : android.view.View.GONE;
      tenthMenuItemVisibility = tenthMenuItemEnabled ? android.view.View.VISIBLE : android.view.View.GONE;
      sixthMenuItemVisibility = sixthMenuItemEnabled ? android.view.View.VISIBLE : android.view.View.GONE;
      secondMenuItemVisibility = secondMenuItemEnabled ? android.view.View.VISIBLE : android.view.View.GONE;
      eleventhMenuItemVisibility = eleventhMenuItemEnabled ? android.view.View.VISIBLE : android.view.View.GONE;
      twelfthMenuItemVisibility = twelfthMenuItemEnabled ? android.view.View.VISIBLE : android.view.View.GONE;
      thirteenthMenuItemVisibility = thirteenthMenuItemEnabled ? android.view.View.VISIBLE : android.view.View.GONE;
      twentiethMenuItemVisibility = twentiethMenuItemEnabled ? android.view.View.VISIBLE : android.view.View.GONE;
      nineteenthMenuItemVisibility = nineteenthMenuItemEnabled ? android.view.View.VISIBLE : android.view.View.GONE;
      fifteenthMenuItemVisibility = fifteenthMenuItemEnabled ? android.view.View.VISIBLE : android.view.View.GONE;
      firstMenuItemVisibility = firstMenuItemEnabled ? android.view.View.VISIBLE : android.view.View.GONE;
      fifthMenuItemVisibility = fifthMenuItemEnabled ? android.view.View.VISIBLE : android.view.View.GONE;
    }

    // Applied only when an input behind visibility changed, so a change in slot 2 alone leaves
    // every item as it is.
    if ((dirtyFlags & 0x1bL) != 0) {
      this.firstMenuItem.setVisibility(firstMenuItemVisibility);
      this.secondMenuItem.setVisibility(secondMenuItemVisibility);
      this.thirdMenuItem.setVisibility(thirdMenuItemVisibility);
      // The fourth, fourteenth, seventeenth and eighteenth items share the grouped flag and show
      // or hide together.
      this.fourthMenuItem.setVisibility(groupedMenuItemsVisibility);
      this.fifthMenuItem.setVisibility(fifthMenuItemVisibility);
      this.sixthMenuItem.setVisibility(sixthMenuItemVisibility);
      this.seventhMenuItem.setVisibility(seventhMenuItemVisibility);
      this.eighthMenuItem.setVisibility(eighthMenuItemVisibility);
      this.ninthMenuItem.setVisibility(ninthMenuItemVisibility);
      this.tenthMenuItem.setVisibility(tenthMenuItemVisibility);
      this.eleventhMenuItem.setVisibility(eleventhMenuItemVisibility);
      this.twelfthMenuItem.setVisibility(twelfthMenuItemVisibility);
      this.thirteenthMenuItem.setVisibility(thirteenthMenuItemVisibility);
      this.fourteenthMenuItem.setVisibility(groupedMenuItemsVisibility);
      this.fifteenthMenuItem.setVisibility(fifteenthMenuItemVisibility);
      this.sixteenthMenuItem.setVisibility(sixteenthMenuItemVisibility);
      this.seventeenthMenuItem.setVisibility(groupedMenuItemsVisibility);
      this.eighteenthMenuItem.setVisibility(groupedMenuItemsVisibility);
      this.nineteenthMenuItem.setVisibility(nineteenthMenuItemVisibility);
      this.twentiethMenuItem.setVisibility(twentiethMenuItemVisibility);
    }
    // Listeners are final fields, so they are set only on a full rebind. For example,
    // firstMenuItem gets onOpenClick, number 10, which onItemClick sends to triggerAudit.
    if ((dirtyFlags & 0x10L) != 0) {
      ViewClickKt.setDebouncedClickListener(this.firstMenuItem, onOpenClick);
      ViewClickKt.setDebouncedClickListener(this.secondMenuItem, onCloseClick);
      ViewClickKt.setDebouncedClickListener(this.thirdMenuItem, onSettingsClick);
      ViewClickKt.setDebouncedClickListener(this.fourthMenuItem, onHelpClick);
      ViewClickKt.setDebouncedClickListener(this.fifthMenuItem, onRenameClick);
      ViewClickKt.setDebouncedClickListener(this.startIcon, onRefreshClick);
      ViewClickKt.setDebouncedClickListener(this.sixthMenuItem, onSortClick);
      ViewClickKt.setDebouncedClickListener(this.seventhMenuItem, onBackClick);
      ViewClickKt.setDebouncedClickListener(this.eighthMenuItem, onHomeClick);
      ViewClickKt.setDebouncedClickListener(this.ninthMenuItem, onPrintClick);
      ViewClickKt.setDebouncedClickListener(this.tenthMenuItem, onMoveClick);
      ViewClickKt.setDebouncedClickListener(this.eleventhMenuItem, onDeleteClick);
      ViewClickKt.setDebouncedClickListener(this.twelfthMenuItem, onCopyClick);
      ViewClickKt.setDebouncedClickListener(this.thirteenthMenuItem, onSaveClick);
      ViewClickKt.setDebouncedClickListener(this.fourteenthMenuItem, onImportClick);
      ViewClickKt.setDebouncedClickListener(this.fifteenthMenuItem, onExportClick);
      ViewClickKt.setDebouncedClickListener(this.sixteenthMenuItem, onShareClick);
      ViewClickKt.setDebouncedClickListener(this.seventeenthMenuItem, onFilterClick);
      ViewClickKt.setDebouncedClickListener(this.badgeIcon, onCancelClick);
      ViewClickKt.setDebouncedClickListener(this.eighteenthMenuItem, onProfileClick);
      ViewClickKt.setDebouncedClickListener(this.nineteenthMenuItem, onEditClick);
      ViewClickKt.setDebouncedClickListener(this.twentiethMenuItem, onLogoutClick);
    }
    // frameContainer and startIcon both take the state value; 0x1a leaves out 0x1, so a
    // feature-model change does not reach them.
    if ((dirtyFlags & 0x1aL) != 0) {
      ViewStateAdapters.setState(this.frameContainer, frameContainerState);
      ViewStateAdapters.setState(this.startIcon, tutorialsEnabledStateValue);
    }
    // badgeIcon follows only the Boolean from getTutorialsEnabled.
    if ((dirtyFlags & 0x1cL) != 0) {
      ViewStateAdapters.setState(this.badgeIcon, tutorialsEnabledValue);
    }
  }
}
