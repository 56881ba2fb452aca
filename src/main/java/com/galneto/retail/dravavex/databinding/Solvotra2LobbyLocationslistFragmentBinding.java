/*
 * Abstract data binding for the sub-location list layout. It holds the empty-state text view, the
 * loading ProgressBar and the RecyclerView as final fields, plus a SelectSubLocationViewModel slot
 * whose setter a subclass provides. The views are fixed in the constructor, and what drives them
 * is left to that subclass. Every static bind and inflate overload reaches ViewDataBinding's bind
 * or inflateInternal with the solvotra2_lobby_locationslist_fragment layout id, using
 * DataBindingUtil's default component when none is given, and casts the result to this type.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation.SelectSubLocationViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Binding for solvotra2_lobby_locationslist_fragment. It exposes the empty-state text, the
 * loading spinner and the list, and holds a SelectSubLocationViewModel.
 */
public abstract class Solvotra2LobbyLocationslistFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView subLocationsListEmptyTv;

  @NonNull
  public final ProgressBar subLocationsListLoadingPb;

  @NonNull
  public final RecyclerView subLocationsListRv;

  /**
   * Written only through the subclass's setViewModel, and null until then.
   */
  protected SelectSubLocationViewModel viewModel;

  protected Solvotra2LobbyLocationslistFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView subLocationsListEmptyTv,
      ProgressBar subLocationsListLoadingPb, RecyclerView subLocationsListRv) {
    // _localFieldCount is the number of observed fields the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.subLocationsListEmptyTv = subLocationsListEmptyTv;
    this.subLocationsListLoadingPb = subLocationsListLoadingPb;
    this.subLocationsListRv = subLocationsListRv;
  }

  /**
   * Returns the last model stored, or null if none was set.
   */
  @Nullable
  public SelectSubLocationViewModel getViewModel() {
    return viewModel;
  }

  /**
   * The subclass decides whether storing the model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable SelectSubLocationViewModel viewModel);

  /**
   * Uses the default DataBindingComponent. The view must come from
   * solvotra2_lobby_locationslist_fragment.
   */
  public static Solvotra2LobbyLocationslistFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Solvotra2LobbyLocationslistFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument inflate with the default component; attachToRoot passes through
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Solvotra2LobbyLocationslistFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from solvotra2_lobby_locationslist_fragment.
    return (Solvotra2LobbyLocationslistFragmentBinding)bind(component, view, R.layout.solvotra2_lobby_locationslist_fragment);
  }

  @Deprecated
  @NonNull
  public static Solvotra2LobbyLocationslistFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates into root, attaching only when attachToRoot is true. The cast fails with
    // ClassCastException if the component built a binding of another type.
    return (Solvotra2LobbyLocationslistFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.solvotra2_lobby_locationslist_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static Solvotra2LobbyLocationslistFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Solvotra2LobbyLocationslistFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attach false means the caller must add the root view to a container.
    return (Solvotra2LobbyLocationslistFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.solvotra2_lobby_locationslist_fragment, null, false, component);
  }
}
