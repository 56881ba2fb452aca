/*
 * Fills one location row from a SelectableLocation and the SelectSubLocationViewModel, and routes
 * taps on the row to the view model. The two setters and the observed teamCountVisible LiveData
 * set bits in mDirtyFlags and request a rebind. executeBindings takes and clears the bits and runs
 * three groups: location texts under mask 0xa, status visibility under 0xd, and click-listener
 * installation only under 0x8, the full-invalidate bit. The click callback reads the current
 * fields at tap time rather than values captured at bind time.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation.SelectSubLocationViewModel;

/**
 * Bits: 0x1 means the teamCountVisible LiveData changed, 0x2 the location model was set, 0x4 the
 * view model was set, and 0x8 a full invalidate. So 0xa means location model or invalidate, and
 * 0xd means LiveData, view model or invalidate.
 */
public class Solvotra2LobbyLocationslistRowBindingImpl extends Solvotra2LobbyLocationslistRowBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The barrier and the chevron are found by id into slots 7 and 8 and get no tag clearing or
    // bound values; slots 0 to 6 come from binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.select_sub_location_barrier, 7);
    sViewsWithIds.put(R.id.select_sub_location_items_chevron, 8);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  public Solvotra2LobbyLocationslistRowBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: 0 root, 1 name, 2 status label, 3 status text, 4 items counted, 5 counted
    // postfix, 6 items expected, 7 barrier, 8 chevron.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private Solvotra2LobbyLocationslistRowBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // One observed field: slot 0, the view model's teamCountVisible LiveData.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.Barrier) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
        , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
        , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[6]
        , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
        , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
        , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.selectSubLocationItemsCounted.setTag(null);
    this.selectSubLocationItemsCountedPostfix.setTag(null);
    this.selectSubLocationItemsExpected.setTag(null);
    this.selectSubLocationName.setTag(null);
    this.selectSubLocationStatusLabel.setTag(null);
    this.selectSubLocationStatusText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
    // The listener is built before invalidateAll so the first pass, which carries 0x8, can attach
    // it to the root view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only 0x8 causes the click listener to be set, and 0x8 also satisfies both other masks,
        // so this triggers every update.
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
    // 61 is the location model and 142 the view model; any other id returns false.
    if (61 == variableId) {
      setLocationModel((com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation.models.ListItem.SelectableLocation) variable);
    }
    else if (142 == variableId) {
      setViewModel((com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation.SelectSubLocationViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setLocationModel(
      @Nullable com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation.models.ListItem.SelectableLocation LocationModel) {
    this.mLocationModel = LocationModel;
    synchronized(this) {
        // 0x2 is outside 0xd, so setting a new location model updates the texts but does not
        // recompute team-count visibility.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(61);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable SelectSubLocationViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // 0x4 falls only in 0xd: a new view model re-observes its teamCountVisible and refreshes
        // the two visibilities, while the texts, which do not depend on it, are left alone.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(142);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTeamCountVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeTeamCountVisible(androidx.lifecycle.LiveData<java.lang.Boolean> TeamCountVisible,
      int fieldId) {
    // Only fieldId 0 marks 0x1; that bit is in 0xd alone, so a LiveData change touches only the
    // two status visibilities.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy and clear under the lock; bits set while binding cause a later pass rather than being
      // lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String locationModelName = null;
    java.lang.String selectSubLocationStatusLabelAndroidStringCountLobbySolvoTraParticipantsSelectSubLocationStatusLabelAndroidStringCountLobbySolvoTraNoParticipants = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelTeamCountVisible = null;
    int locationModelItemsCounted = 0;
    int locationModelItemsCounted1 = 0;
    com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation.models.ListItem.SelectableLocation locationModel = mLocationModel;
    java.util.List<com.galneto.retail.domain.count.models.ClientModel> locationModelClientsCounting = null;
    com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation.SelectSubLocationViewModel viewModel = mViewModel;
    int locationModelClientsCountingSize = 0;
    boolean hasClientsCounting = false;
    java.lang.String selectSubLocationItemsCountedPostfixAndroidStringGeneralItemsSubscriptLocationModelItemsCounted = null;
    boolean viewModelTeamCountVisibleBooleanTrueBooleanFalseViewModelGetValue = false;

    if ((dirtyFlags & 0xaL) != 0) {



        // With a null location model the counts stay 0 and the name and client list stay null, so
        // the name text is cleared and the status label shows the no-participants string.
        if (locationModel != null) {
          // read locationModel.itemsCounted
          locationModelItemsCounted = locationModel.getItemsCounted();
          // read locationModel.locationName
          locationModelName = locationModel.getLocationName();
          // read locationModel.clientsCounting
          locationModelClientsCounting = locationModel.getClientsCounting();
        }


        // read locationModel.itemsCounted
        locationModelItemsCounted1 = locationModelItemsCounted;


        // read @plurals/general_items_subscript
        selectSubLocationItemsCountedPostfixAndroidStringGeneralItemsSubscriptLocationModelItemsCounted = selectSubLocationItemsCountedPostfix.getResources().getQuantityString(R.plurals.general_items_subscript, locationModelItemsCounted);
        // read locationModel.clientsCounting.size()
        if (locationModelClientsCounting != null) {
          // A null client list counts as size 0. Example: a list of 2 clients makes
          // hasClientsCounting true and selects the participants label, while an empty or null
          // list selects the no-participants label.
          locationModelClientsCountingSize = locationModelClientsCounting.size();
        }


        // read locationModel.clientsCounting.size() > 0
        hasClientsCounting = (locationModelClientsCountingSize) > 0;

        if((dirtyFlags & 0xaL) != 0) {
          if(hasClientsCounting) {
            dirtyFlags |= 0x20L;
          }
          else {
            dirtyFlags |= 0x10L;
          }
        }


        // read @string/count_lobby_team_counting_participants : @string/count_lobby_team_counting_no_participants
        selectSubLocationStatusLabelAndroidStringCountLobbySolvoTraParticipantsSelectSubLocationStatusLabelAndroidStringCountLobbySolvoTraNoParticipants = ((hasClientsCounting) ? (selectSubLocationStatusLabel.getResources().getString(R.string.count_lobby_team_counting_participants)) : (selectSubLocationStatusLabel.getResources().getString(R.string.count_lobby_team_counting_no_participants)));
    }
    // read viewModel.teamCountVisible
    if ((dirtyFlags & 0xdL) != 0) {



        // A null view model registers null in slot 0, and the visibility flag then becomes false.
        if (viewModel != null) {
          // read viewModel.teamCountVisible
          viewModelTeamCountVisible = viewModel.getTeamCountVisible();
        }
        // Swaps the observed LiveData to the current view model's, so changes from a previous view
        // model no longer reach this row.
        updateLiveDataRegistration(0, viewModelTeamCountVisible);


        // read viewModel.teamCountVisible.getValue()
        viewModelTeamCountVisibleBooleanTrueBooleanFalseViewModelGetValue = androidx.databinding.ViewDataBinding.safeUnbox((viewModelTeamCountVisible != null) ? viewModelTeamCountVisible.getValue() : null);
    }
    if ((dirtyFlags & 0x8L) != 0) {

      // Installed only on a full invalidate, because the callback reads mLocationModel and
      // mViewModel at tap time and never needs rebinding.
      com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView0, mCallback1);
    }
    if ((dirtyFlags & 0xaL) != 0) {

      // The count goes through the thousands-separator adapter, and the postfix is the
      // general_items_subscript plural chosen by the same count.
      com.galneto.retail.dravavex.util.ThousandSeparatorBindingAdapterKt.formatWithThousandSeparators(this.selectSubLocationItemsCounted, locationModelItemsCounted1);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectSubLocationItemsCountedPostfix, selectSubLocationItemsCountedPostfixAndroidStringGeneralItemsSubscriptLocationModelItemsCounted);
      // expectedItemCount and clientsCountingHere receive the whole model and the client list as
      // they are, null included.
      com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation.SelectSubLocationItemBindingAdaptersKt.expectedItemCount(this.selectSubLocationItemsExpected, locationModel);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectSubLocationName, locationModelName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectSubLocationStatusLabel, selectSubLocationStatusLabelAndroidStringCountLobbySolvoTraParticipantsSelectSubLocationStatusLabelAndroidStringCountLobbySolvoTraNoParticipants);
      com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation.SelectSubLocationItemBindingAdaptersKt.clientsCountingHere(this.selectSubLocationStatusText, locationModelClientsCounting);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      // safeUnbox turns a null or unset LiveData value into false, which is then passed to
      // isVisible for both the label and the text.
      com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.selectSubLocationStatusLabel, viewModelTeamCountVisibleBooleanTrueBooleanFalseViewModelGetValue);
      com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.selectSubLocationStatusText, viewModelTeamCountVisibleBooleanTrueBooleanFalseViewModelGetValue);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // viewModel.onLocationTapped(locationModel.locationId)
    com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation.models.ListItem.SelectableLocation locationModel = mLocationModel;
    // viewModel
    com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation.SelectSubLocationViewModel viewModel = mViewModel;
    // locationModel != null
    boolean locationModelJavaLangObjectNull = false;



    locationModelJavaLangObjectNull = (locationModel) != (null);
    // The tap is dropped when either field is null, for example on a row tapped before its model
    // or view model is set; otherwise onLocationTapped gets the model's locationId.
    if ((viewModel != null) && locationModelJavaLangObjectNull) {




      viewModel.onLocationTapped(locationModel.getLocationId());
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
