/*
 * Links a CurrentStatusBarWidgetFragment to the app.assign AssignStatusViewModel. bind resolves
 * the CurrentStatusBarContract through the parent fragment, then passes it three streams from one
 * view model: the article trigger, the observed EPC event and the message event. createViewModel
 * uses a fragment-scoped ViewModelProvider with CurrentStatusBarViewModelFactory, so the factory
 * runs only on the first request for a given fragment.
 */
package com.galneto.retail.dravavex.identify.widgets.currentstatusbar;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelProvider;

import app.assign.AssignStatusViewModel;

import lookup.ViewModelLookup;

public final class CurrentStatusBarBinder {
    public static final CurrentStatusBarBinder INSTANCE = new CurrentStatusBarBinder();

    private CurrentStatusBarBinder() {
    }

    public final void bind(CurrentStatusBarWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // requireParentFragment throws when the widget is not nested, so bind fails before any
        // view model is built.
        CurrentStatusBarWidgetFragment.CurrentStatusBarContract contract = (CurrentStatusBarWidgetFragment.CurrentStatusBarContract) ViewModelLookup.lookupParent(fragment.requireParentFragment(), CurrentStatusBarWidgetFragment.CurrentStatusBarContract.class);
        // Kept in a local so all three observations come from the same instance.
        AssignStatusViewModel viewModel = createViewModel(fragment);
        contract.observeArticleTrigger(viewModel.getArticleTrigger());
        contract.observeObservedEpc(viewModel.getObservedEpcEvent());
        contract.observeMessage(viewModel.getMessageEvent());
    }

    public final AssignStatusViewModel createViewModel(CurrentStatusBarWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return (AssignStatusViewModel) new ViewModelProvider(fragment, new CurrentStatusBarViewModelFactory(fragment)).get(AssignStatusViewModel.class);
    }
}
