/*
 * Singleton that links the collect header buttons fragment with a listener found through its
 * parent fragment. bind obtains the fragment-scoped CollectButtonsViewModel and passes four of its
 * events to that listener. forFragment exposes the same lookup to the view model factory, which
 * reads the listener's buttons when it builds a model. bind expects the lookup to yield a
 * listener, because the cast result is used directly.
 */
package com.galneto.retail.dravavex.collect.headerbuttons;

import androidx.lifecycle.ViewModelProvider;

import app.collect3.CollectButtonsViewModel;

import com.galneto.retail.domain.collect.CollectPresenter;

import kotlin.jvm.internal.Intrinsics;

import lookup.ViewModelLookup;

import app.move2.TransferLauncher;

/**
 * Binds the header buttons view model's events to the hosting listener.
 */
public final class HeaderButtonsHelper {

  public static final HeaderButtonsHelper instance = new HeaderButtonsHelper();

  private HeaderButtonsHelper() {
  }

  /**
   * Gives HeaderButtonsViewModelFactory access to the private lookup; the factory calls it with
   * the shared instance.
   */
  public static final CollectHeaderButtonsFragment.HeaderButtonListener forFragment(
      HeaderButtonsHelper helper, CollectHeaderButtonsFragment fragment) {
    return helper.obtainActivityState(fragment);
  }

  private CollectHeaderButtonsFragment.HeaderButtonListener obtainActivityState(
      CollectHeaderButtonsFragment fragment) {
    // The search starts from the parent fragment, not from the activity as the availability
    // helpers do.
    return (CollectHeaderButtonsFragment.HeaderButtonListener) ViewModelLookup.find(fragment.getParentFragment(),
        CollectHeaderButtonsFragment.HeaderButtonListener.class);
  }

  public final void bind(CollectHeaderButtonsFragment fragment) {
    Intrinsics.checkNotNullParameter(fragment, "fragment");

    // The model comes first, so on a first bind the factory has already looked up the listener
    // once for its buttons.
    final CollectButtonsViewModel viewModel = obtainViewModel(fragment);
    final CollectHeaderButtonsFragment.HeaderButtonListener listener = obtainActivityState(fragment);
    listener.onLongPressed(viewModel.getBarcodeEvent());
    listener.onCancelled(viewModel.getModeEvent());
    listener.onReleased(viewModel.getResetEvent());
    listener.onPressed(viewModel.getClearEvent());
  }

  public final CollectButtonsViewModel obtainViewModel(CollectHeaderButtonsFragment fragment) {
    Intrinsics.checkNotNullParameter(fragment, "fragment");
    // The presenter is fetched from the move session holder on every call. It is only used if the
    // provider has to create a new model.
    final CollectPresenter presenter = TransferLauncher.INSTANCE.getInstance();
    return (CollectButtonsViewModel)new ViewModelProvider(fragment,
      new HeaderButtonsViewModelFactory(fragment, presenter)).get(
        CollectButtonsViewModel.class);
  }
}
