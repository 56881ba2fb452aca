/*
 * Connects the search menu fragment to its activity listener. bind finds the MenuFragment.Listener
 * from the activity and hands it five events of a SearchViewModel, one per menu action. The model
 * comes from a fragment-scoped ViewModelProvider whose factory builds it over a settings
 * repository, so repeated getViewModel calls return the same instance.
 */
package com.galneto.retail.dravavex.search.menu;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import lookup.ViewModelLookup;

import search.SearchViewModel;

import app.settings2.SettingsModule;

import app.lifecycle.BaseViewModel;

public final class MenuBinder {

    public static final MenuBinder INSTANCE = new MenuBinder();

    private MenuBinder() {
    }

    /**
     * Each listener method gets an event with a different name: scan gets reset, lookup-from-list
     * gets refresh, manual barcode gets submit, radar gets retry and search gets dismiss.
     */
    public final void bind(MenuFragment fragment) {
        // The listener is found from the activity, and the result is cast without a check.
        MenuFragment.Listener listener = (MenuFragment.Listener) ViewModelLookup.findInActivity(
                fragment.requireActivity(),
                MenuFragment.Listener.class
        );
        SearchViewModel viewModel = getViewModel(fragment);
        listener.onScanClicked(viewModel.getResetEvent());
        listener.onLookupFromListClicked(viewModel.getRefreshEvent());
        listener.onManualBarcodeClicked(viewModel.getSubmitEvent());
        listener.onRadarSearchClicked(viewModel.getRetryEvent());
        listener.onSearchClicked(viewModel.getDismissEvent());
    }

    public final SearchViewModel getViewModel(MenuFragment fragment) {
        return new ViewModelProvider(
                fragment,
                new MenuViewModelFactory(fragment)
        ).get(SearchViewModel.class);
    }

    public static final class MenuViewModelFactory implements ViewModelProvider.Factory {

        private final MenuFragment fragment;

        public MenuViewModelFactory(MenuFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public ViewModel create(Class modelClass) {
            // The application context is taken through the activity, so creation needs the
            // fragment attached.
            Context applicationContext = fragment.requireActivity().getApplicationContext();
            SearchViewModel viewModel = new SearchViewModel(
                    SettingsModule.createSettingsRepository(
                            applicationContext
                    )
            );
            if ((Object) viewModel instanceof BaseViewModel) {
                ((BaseViewModel) (Object) viewModel).release();
            }
            return viewModel;
        }
    }
}
