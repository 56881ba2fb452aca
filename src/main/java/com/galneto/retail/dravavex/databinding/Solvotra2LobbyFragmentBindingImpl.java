/*
 * Concrete lobby binding: it maps nine views, observes three LiveData values from the
 * LobbyViewModel and turns them into visibility and enabled state. It also sets two title strings
 * and routes two click callbacks back into the model. All state is shared through one dirty-flag
 * word. setViewModel, invalidateAll and each LiveData change set bits under the object lock, and
 * executeBindings snapshots and clears the word, then updates only the views whose bits are set.
 * Each pass re-fetches the model's LiveData and replaces the registration in its slot, so a new
 * model's values are the ones observed.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.galneto.retail.domain.counting.differencelist.DifferenceList;
import com.galneto.retail.domain.filterbuilder.FilterBuilderModule;
import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.generated.callback.OnClickListener;
import com.galneto.retail.dravavex.solvotra2.lobby.LobbyViewModel;
import com.galneto.retail.dravavex.util.GenericBindingAdapter;
import com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class Solvotra2LobbyFragmentBindingImpl extends Solvotra2LobbyFragmentBinding
    implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Looks button_wrapper up by id into slot 8 of the 9-slot bindings array that the private
    // constructor reads.
    sViewsWithIds.put(R.id.button_wrapper, 8);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  /**
   * Click callback for the reset button, source id 1.
   */
  @Nullable
  private final View.OnClickListener mCallback1;
  /**
   * Click callback for the check-and-finish text, source id 2.
   */
  @Nullable
  private final View.OnClickListener mCallback2;

  public Solvotra2LobbyFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private Solvotra2LobbyFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots map to views as follows: 1 is the title, 2 the reset button, 3 and 4 the two wrappers,
    // 5 checkButton, 6 the check-and-finish text, 7 finishButton and 8 buttonWrapper. The three
    // local fields are 0 teamCountVisible, 1 expectedStockStatus and 2 hasCounted.
    super(bindingComponent, root, 3
        , (FrameLayout) bindings[8]
        , (LinearLayout) bindings[5]
        , (FrameLayout) bindings[7]
        , (TypeFacedTextView) bindings[6]
        , (AppCompatImageView) bindings[2]
        , (TypeFacedTextView) bindings[1]
        , (FrameLayout) bindings[4]
        , (FrameLayout) bindings[3]
        );
    // Tags are cleared on every bound view except buttonWrapper, which is only looked up.
    this.checkButton.setTag(null);
    this.finishButton.setTag(null);
    this.lobbyCheckAndFinishTv.setTag(null);
    this.lobbyResetButton.setTag(null);
    this.lobbyTitleTv.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.wrapFragmentTeamStatusBar.setTag(null);
    this.wrapFragmentGarnoRen.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new OnClickListener(this, 1);
    // The ids 1 and 2 pick the branch in _internalCallbackOnClick. Both callbacks exist before
    // invalidateAll, so the first pass can attach them.
    mCallback2 = new OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 stands for everything: it is part of the 0x19, 0x1a and 0x1c masks and alone
        // triggers the one-time text and click setup.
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
    // 142 is the only variable id accepted. Any other id returns false and changes nothing.
    if (142 == variableId) {
      setViewModel((LobbyViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LobbyViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x8 is part of all three LiveData masks, so a new model makes every branch re-fetch and
      // re-register its LiveData.
      mDirtyFlags |= 0x8L;
    }
    // Reports property 142 as changed to observers of this binding before the rebind is scheduled.
    notifyPropertyChanged(142);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateLiveDataRegistration: 0 sets bit 0x1, 1 sets 0x2
    // and 2 sets 0x4. Any other slot returns false.
    switch (localFieldId) {
        case 0 :
            return onTeamCountVisibleChanged((LiveData<Boolean>) object, fieldId);
        case 1 :
            return onExpectedStockStatusChanged((LiveData<DifferenceList.ExpectedStockStatus>) object, fieldId);
        case 2 :
            return onHasCountedChanged((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onTeamCountVisibleChanged(LiveData<Boolean> ViewModelTeamCountVisible, int fieldId) {
    // Only fieldId 0 marks the flag and returns true; other ids leave the flags untouched.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onExpectedStockStatusChanged(LiveData<DifferenceList.ExpectedStockStatus> ViewModelExpectedStockStatus, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onHasCountedChanged(LiveData<Boolean> ViewModelHasCounted, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Snapshots and clears the flags under the lock, so any change that arrives during this
        // pass sets fresh bits for the next one.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    LobbyViewModel viewModel = this.viewModel;
    if ((dirtyFlags & 0x10L) != 0) {
        dirtyFlags |= FilterBuilderModule.INSTANCE.hasInstance() ? 0x400L : 0x200L;
    }
    // These defaults are written to views only under the same masks that compute them, so an
    // uncomputed default never reaches a view.
    boolean boolean0 = false;
    int viewModelTeamCountVisibleViewVISIBLEViewINVISIBLE = 0;
    int viewModelExpectedStockStatusBooleanTrueViewVISIBLEViewGONE = 0;
    int viewModelExpectedStockStatusBooleanTrueViewVISIBLEViewGONE2 = 0;
    boolean viewModelHasCountedGetValue = false;

    // 0x1f covers any of the five bits. Each inner mask adds 0x8 (new model) and 0x10 (all) to its
    // own LiveData bit, for example 0x19 = 0x1 | 0x8 | 0x10.
    if ((dirtyFlags & 0x1fL) != 0) {
        if ((dirtyFlags & 0x19L) != 0) {
            LiveData<Boolean> viewModelTeamCountVisible = null;
            if (viewModel != null) {
                viewModelTeamCountVisible = viewModel.getTeamCountVisible();
            }
            // With a null model this registers null in slot 0, so nothing is observed there.
            updateLiveDataRegistration(0, viewModelTeamCountVisible);
            // safeUnbox turns a null LiveData or null value into false.
            boolean0 = ViewDataBinding.safeUnbox(viewModelTeamCountVisible != null ? viewModelTeamCountVisible.getValue() : null);
            dirtyFlags |= boolean0 ? 0x1000L : 0x800L;
            viewModelTeamCountVisibleViewVISIBLEViewINVISIBLE = boolean0 ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            LiveData<DifferenceList.ExpectedStockStatus> viewModelExpectedStockStatus = null;
            if (viewModel != null) {
                viewModelExpectedStockStatus = viewModel.getExpectedStockStatus();
            }
            updateLiveDataRegistration(1, viewModelExpectedStockStatus);
            // Only a Loaded status gives true, while null or any other subtype gives false. For
            // example, Loaded makes checkButton VISIBLE and finishButton GONE, and any other
            // status gives the reverse.
            boolean viewModelExpectedStockStatusBooleanTrue = ((viewModelExpectedStockStatus != null) ? viewModelExpectedStockStatus.getValue() : null) instanceof DifferenceList.ExpectedStockStatus.Loaded;
            if (viewModelExpectedStockStatusBooleanTrue) {
                dirtyFlags |= 0x40L | 0x100L;
            }
            else {
                dirtyFlags |= 0x20L | 0x80L;
            }
            viewModelExpectedStockStatusBooleanTrueViewVISIBLEViewGONE = viewModelExpectedStockStatusBooleanTrue ? View.VISIBLE : View.GONE;
            viewModelExpectedStockStatusBooleanTrueViewVISIBLEViewGONE2 = viewModelExpectedStockStatusBooleanTrue ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            LiveData<Boolean> viewModelHasCounted = null;
            if (viewModel != null) {
                viewModelHasCounted = viewModel.getHasCounted();
            }
            updateLiveDataRegistration(2, viewModelHasCounted);
            // A null LiveData or value unboxes to false, which leaves the reset button disabled.
            viewModelHasCountedGetValue = ViewDataBinding.safeUnbox(viewModelHasCounted != null ? viewModelHasCounted.getValue() : null);
        }
    }

    if ((dirtyFlags & 0x1aL) != 0) {
        this.checkButton.setVisibility(viewModelExpectedStockStatusBooleanTrueViewVISIBLEViewGONE);
        this.finishButton.setVisibility(viewModelExpectedStockStatusBooleanTrueViewVISIBLEViewGONE2);
    }
    // Runs only on full invalidation because these strings and listeners read no LiveData; the
    // click handlers read the model when the click happens.
    if ((dirtyFlags & 0x10L) != 0) {
        TextViewBindingAdapter.setText(this.lobbyCheckAndFinishTv, this.lobbyCheckAndFinishTv.getResources().getString(R.string.count_general_check_and_send));
        SafeOnClickBindingAdapterKt.onSafeClick(this.lobbyCheckAndFinishTv, mCallback2);
        SafeOnClickBindingAdapterKt.onSafeClick(this.lobbyResetButton, mCallback1);
        // FilterBuilderModule is checked only when 0x10 is set, so a later change in its state
        // leaves the title as it is until invalidateAll.
        String viewModelLobbyTitleTvAndroidStringCountLobbyHeaderTitleAndroidStringSettingsFunctionalityMenuPartialcount = FilterBuilderModule.INSTANCE.hasInstance()
            ? this.lobbyTitleTv.getResources().getString(R.string.settings_functionality_menu_partialcount)
            : this.lobbyTitleTv.getResources().getString(R.string.count_lobby_header_title);
        TextViewBindingAdapter.setText(this.lobbyTitleTv, viewModelLobbyTitleTvAndroidStringCountLobbyHeaderTitleAndroidStringSettingsFunctionalityMenuPartialcount);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
        // Enabled exactly when hasCounted unboxed to true.
        this.lobbyResetButton.setEnabled(viewModelHasCountedGetValue);
    }
    if ((dirtyFlags & 0x19L) != 0) {
        // Both wrappers follow one boolean. The status bar goes through
        // GenericBindingAdapter.isVisible, while the other uses INVISIBLE, which keeps its layout
        // space when hidden.
        GenericBindingAdapter.isVisible(this.wrapFragmentTeamStatusBar, boolean0);
        this.wrapFragmentGarnoRen.setVisibility(viewModelTeamCountVisibleViewVISIBLEViewINVISIBLE);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // sourceId is the id given to the OnClickListener in the constructor. With a null model,
    // either click does nothing.
    switch (sourceId) {
        case 1: {
            // localize variables for thread safety
            LobbyViewModel viewModel = this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.onResetTapped();
            }
            break;
        }
        case 2: {
            // localize variables for thread safety
            LobbyViewModel viewModel = this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.onCheckAndFinishTapped();
            }
            break;
        }
    }
  }
  // dirty flag bits: 0x1 teamCountVisible, 0x2 expectedStockStatus, 0x4 hasCounted, 0x8 viewModel, 0x10 all
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
