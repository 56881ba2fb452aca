/*
 * Declares the row binding for one selectable location in the sub-location list. It holds the
 * eight row views as final fields plus the two bound variables, a SelectableLocation and the
 * SelectSubLocationViewModel. The static bind and inflate methods resolve to the row layout
 * resource and cast whatever binding the data binding runtime builds for it; the non-deprecated
 * ones supply DataBindingUtil's default component. Subclasses implement setLocationModel and
 * setViewModel, which in the shown implementation record the value and schedule a rebind.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation.SelectSubLocationViewModel;
import com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation.models.ListItem;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class Solvotra2LobbyLocationslistRowBinding extends ViewDataBinding {
  /**
   * The barrier and the chevron are located by resource id rather than by binding tag and receive
   * no bound values; the six text views are filled from the location model and the view model.
   */
  @NonNull
  public final Barrier selectSubLocationBarrier;

  @NonNull
  public final ImageView selectSubLocationItemsChevron;

  @NonNull
  public final TypeFacedTextView selectSubLocationItemsCounted;

  @NonNull
  public final TypeFacedTextView selectSubLocationItemsCountedPostfix;

  @NonNull
  public final TypeFacedTextView selectSubLocationItemsExpected;

  @NonNull
  public final TypeFacedTextView selectSubLocationName;

  @NonNull
  public final TypeFacedTextView selectSubLocationStatusLabel;

  @NonNull
  public final TypeFacedTextView selectSubLocationStatusText;

  /**
   * Protected so the implementing class can read them during binding and in its click callback;
   * both stay null until set.
   */
  protected ListItem.SelectableLocation mLocationModel;

  protected SelectSubLocationViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the views arrive in
   * this parameter order from the subclass's mapped-bindings array.
   */
  protected Solvotra2LobbyLocationslistRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier selectSubLocationBarrier, ImageView selectSubLocationItemsChevron,
      TypeFacedTextView selectSubLocationItemsCounted,
      TypeFacedTextView selectSubLocationItemsCountedPostfix,
      TypeFacedTextView selectSubLocationItemsExpected, TypeFacedTextView selectSubLocationName,
      TypeFacedTextView selectSubLocationStatusLabel,
      TypeFacedTextView selectSubLocationStatusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectSubLocationBarrier = selectSubLocationBarrier;
    this.selectSubLocationItemsChevron = selectSubLocationItemsChevron;
    this.selectSubLocationItemsCounted = selectSubLocationItemsCounted;
    this.selectSubLocationItemsCountedPostfix = selectSubLocationItemsCountedPostfix;
    this.selectSubLocationItemsExpected = selectSubLocationItemsExpected;
    this.selectSubLocationName = selectSubLocationName;
    this.selectSubLocationStatusLabel = selectSubLocationStatusLabel;
    this.selectSubLocationStatusText = selectSubLocationStatusText;
  }

  @NonNull
  public static Solvotra2LobbyLocationslistRowBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component; the deprecated overload below performs the lookup
    // by the row layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Solvotra2LobbyLocationslistRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Solvotra2LobbyLocationslistRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Solvotra2LobbyLocationslistRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (Solvotra2LobbyLocationslistRowBinding)bind(component, view, R.layout.solvotra2_lobby_locationslist_row);
  }

  @Deprecated
  @NonNull
  public static Solvotra2LobbyLocationslistRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false the row is inflated against root's layout params but left detached,
    // as a RecyclerView adapter requires.
    return (Solvotra2LobbyLocationslistRowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.solvotra2_lobby_locationslist_row, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static Solvotra2LobbyLocationslistRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so no parent layout params are applied to the row root.
    return (Solvotra2LobbyLocationslistRowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.solvotra2_lobby_locationslist_row, null, false, component);
  }

  @Nullable
  public ListItem.SelectableLocation getLocationModel() {
    return mLocationModel;
  }

  @Nullable
  public SelectSubLocationViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLocationModel(@Nullable ListItem.SelectableLocation locationModel);

  public abstract void setViewModel(@Nullable SelectSubLocationViewModel viewModel);
}
