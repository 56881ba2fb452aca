/*
 * Abstract data binding for the lobby fragment layout. It exposes the layout's eight views as
 * final fields and holds a LobbyViewModel slot whose setter the subclass supplies. The subclass
 * passes those views in from its mapped bindings array, and the fields never change after
 * construction. Every static bind and inflate overload ends in ViewDataBinding's bind or
 * inflateInternal with the solvotra2_lobby_fragment layout id, using DataBindingUtil's default
 * component when the caller gives none.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.solvotra2.lobby.LobbyViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Binding for solvotra2_lobby_fragment. buttonWrapper is only looked up by id; the subclass
 * sets no value or listener on it.
 */
public abstract class Solvotra2LobbyFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout buttonWrapper;

  /**
   * The subclass makes this visible only while the expected stock status is Loaded, and makes
   * finishButton visible in every other case.
   */
  @NonNull
  public final LinearLayout checkButton;

  @NonNull
  public final FrameLayout finishButton;

  /**
   * The subclass routes clicks here to the view model's onCheckAndFinishTapped.
   */
  @NonNull
  public final TypeFacedTextView lobbyCheckAndFinishTv;

  /**
   * The subclass enables this only while hasCounted is true, and routes its clicks to
   * onResetTapped.
   */
  @NonNull
  public final AppCompatImageView lobbyResetButton;

  /**
   * The subclass picks this title's string by whether FilterBuilderModule has an instance.
   */
  @NonNull
  public final TypeFacedTextView lobbyTitleTv;

  /**
   * This view and wrapFragmentGarnoRen both follow teamCountVisible in the subclass.
   */
  @NonNull
  public final FrameLayout wrapFragmentTeamStatusBar;

  @NonNull
  public final FrameLayout wrapFragmentGarnoRen;

  /**
   * The subclass reads this field on every rebind and every click. While it is null, no LiveData
   * is observed and clicks do nothing.
   */
  protected LobbyViewModel viewModel;

  protected Solvotra2LobbyFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout buttonWrapper, LinearLayout checkButton,
      FrameLayout finishButton, TypeFacedTextView lobbyCheckAndFinishTv,
      AppCompatImageView lobbyResetButton, TypeFacedTextView lobbyTitleTv,
      FrameLayout wrapFragmentTeamStatusBar, FrameLayout wrapFragmentGarnoRen) {
    // The subclass passes 3 here, one observed local field for each LiveData it registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonWrapper = buttonWrapper;
    this.checkButton = checkButton;
    this.finishButton = finishButton;
    this.lobbyCheckAndFinishTv = lobbyCheckAndFinishTv;
    this.lobbyResetButton = lobbyResetButton;
    this.lobbyTitleTv = lobbyTitleTv;
    this.wrapFragmentTeamStatusBar = wrapFragmentTeamStatusBar;
    this.wrapFragmentGarnoRen = wrapFragmentGarnoRen;
  }

  /**
   * Returns the last model given to setViewModel, or null.
   */
  @Nullable
  public LobbyViewModel getViewModel() {
    return viewModel;
  }

  /**
   * The subclass's version stores the model, sets a dirty bit and requests a rebind.
   */
  public abstract void setViewModel(@Nullable LobbyViewModel viewModel);

  /**
   * Uses the default DataBindingComponent. The view must come from solvotra2_lobby_fragment.
   */
  public static Solvotra2LobbyFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Solvotra2LobbyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument inflate with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Solvotra2LobbyFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from solvotra2_lobby_fragment.
    return (Solvotra2LobbyFragmentBinding)bind(component, view, R.layout.solvotra2_lobby_fragment);
  }

  @Deprecated
  @NonNull
  public static Solvotra2LobbyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only when attachToRoot is true. The cast fails if the
    // component built a binding of another type.
    return (Solvotra2LobbyFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.solvotra2_lobby_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static Solvotra2LobbyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the view is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Solvotra2LobbyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false: the caller adds the returned root view to a container itself.
    return (Solvotra2LobbyFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.solvotra2_lobby_fragment, null, false, component);
  }
}
