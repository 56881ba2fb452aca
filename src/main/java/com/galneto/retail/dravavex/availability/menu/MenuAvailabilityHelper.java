/*
 * Singleton that binds an availability menu fragment. It finds the MenuNavigator registered for
 * the fragment's activity, obtains an AvailabilityViewModel and passes three of the model's events
 * to that navigator.
 */
package com.galneto.retail.dravavex.availability.menu;

import androidx.lifecycle.ViewModelProvider;

import availability.AvailabilityViewModel;

import kotlin.jvm.internal.Intrinsics;

import lookup.ViewModelLookup;

public final class MenuAvailabilityHelper {

    public static final MenuAvailabilityHelper instance = new MenuAvailabilityHelper();

    private MenuAvailabilityHelper() {
    }

    public final void bind(AvailabilityMenuFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        final AvailabilityMenuFragment.MenuNavigator navigator = (AvailabilityMenuFragment.MenuNavigator)ViewModelLookup.get(
                fragment.requireActivity(), AvailabilityMenuFragment.MenuNavigator.class);
        // Unlike the article helper, the model is scoped to the fragment itself, so a new fragment
        // instance gets a new model.
        final AvailabilityViewModel viewModel = this.obtainViewModel(fragment);
        navigator.onOpenSettings(viewModel.getResetEvent());
        navigator.onClose(viewModel.getSubmitEvent());
        navigator.onOpenStores(viewModel.getCancelEvent());
    }

    public final AvailabilityViewModel obtainViewModel(AvailabilityMenuFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return (AvailabilityViewModel)new ViewModelProvider(fragment,
            new MenuViewModelFactory(fragment)).get(AvailabilityViewModel.class);
    }
}
