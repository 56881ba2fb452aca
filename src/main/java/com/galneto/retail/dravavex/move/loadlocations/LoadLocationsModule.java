/*
 * Wires the move flow's load-locations screen to a SubLocationViewModel. The factory builds that
 * view model from the site repository and the current access rules and initializes it.
 * getViewModel scopes it to the fragment, getLocationsLiveData exposes its loading state, and
 * bindLocations passes its dialog event to a callback looked up on the hosting activity.
 */
package com.galneto.retail.dravavex.move.loadlocations;

import app.access.AccessRules;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.sublocation.SubLocationViewModel;

import app.site4.SiteRepositoryProvider;

import lookup.ViewModelLookup;

import app.lifecycle.BaseViewModel;

public final class LoadLocationsModule extends Object {
    public static final LoadLocationsModule INSTANCE = new LoadLocationsModule();

    private LoadLocationsModule() {
    }

    private final LoadLocationsFragment.LoadLocationsCallback getCallbacks(FragmentActivity fragmentActivity) {
        return (LoadLocationsFragment.LoadLocationsCallback) ViewModelLookup.lookup(fragmentActivity, LoadLocationsFragment.LoadLocationsCallback.class);
    }

    public static final class LoadLocationsViewModelFactory implements ViewModelProvider.Factory {
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // The view model is initialized before it is handed out
            BaseViewModel viewModel = new SubLocationViewModel(SiteRepositoryProvider.Companion.getSiteRepository().createSiteRepository(), AccessRules.INSTANCE.getRules());
            // Because the provider reuses the instance per fragment, initialize() runs once per
            // fragment scope.
            viewModel.initialize();
            return (T) viewModel;
        }
    }

    public final LiveData getLocationsLiveData(LoadLocationsFragment fragment) {
        // Each call goes through getViewModel but returns the same fragment-scoped view model's
        // loading state.
        return getViewModel(fragment).getLoadingState();
    }

    public final void bindLocations(LoadLocationsFragment fragment) {
        SubLocationViewModel viewModel = getViewModel(fragment);
        FragmentActivity fragmentActivity = fragment.requireActivity();
        // The callback is resolved from the activity, while the view model belongs to the
        // fragment.
        getCallbacks(fragmentActivity).bindDialogEvent(viewModel.getDialogEvent());
    }

    public final SubLocationViewModel getViewModel(LoadLocationsFragment fragment) {
        // Scoped to the fragment, so a new fragment instance gets a new, freshly initialized view
        // model.
        return (SubLocationViewModel) new ViewModelProvider(fragment, new LoadLocationsViewModelFactory()).get(SubLocationViewModel.class);
    }
}
