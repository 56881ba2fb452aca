/*
 * Connects a displays menu fragment to its settings view model. bind looks up the activity's menu
 * listener, gets the view model through getViewModel and hands the listener four event sources
 * from it. getViewModel goes through a ViewModelProvider scoped to the fragment, so the factory
 * builds a DisplaySettingsViewModel only when the fragment has none stored yet. Later calls reuse
 * the stored one.
 */
package com.galneto.retail.dravavex.displays.menu;

import display.DisplaySettingsViewModel;
import app.lifecycle.BaseViewModel;
import lookup.ViewModelLookup;
import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class DisplaysMenuBinder {
    /**
     * Single shared instance; the private constructor keeps it the only one.
     */
    public static final DisplaysMenuBinder INSTANCE = new DisplaysMenuBinder();

    private DisplaysMenuBinder() {
    }

    /**
     * Must run while the fragment is attached, because requireActivity throws otherwise. The
     * looked-up listener is cast to MenuListener without a check.
     */
    public final void bind(DisplaysMenuFragment fragment) {
        final DisplaysMenuFragment.MenuListener menuListener = (DisplaysMenuFragment.MenuListener) ViewModelLookup.find(fragment.requireActivity(), DisplaysMenuFragment.MenuListener.class);

        DisplaySettingsViewModel viewModel = getViewModel(fragment);
        menuListener.onOpenDisplayHub(viewModel.getAddToDisplayEvent());
        menuListener.onOpenDisplayDetails(viewModel.getRemoveFromDisplayEvent());
        menuListener.onComplianceRequested(viewModel.getComplianceEvent());
        menuListener.onDiscoverRequested(viewModel.getDiscoverEvent());
    }

    public final DisplaySettingsViewModel getViewModel(DisplaysMenuFragment fragment) {
        return new ViewModelProvider(fragment, new DisplaysMenuViewModelFactory(fragment)).get(DisplaySettingsViewModel.class);
    }

    public static final class DisplaysMenuViewModelFactory implements ViewModelProvider.Factory {
        final DisplaysMenuFragment fragment;

        public DisplaysMenuViewModelFactory(DisplaysMenuFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public ViewModel create(Class modelClass) {
            // The repository is built from the application context, which outlives the activity
            // the fragment belongs to.
            Context applicationContext = fragment.requireActivity().getApplicationContext();
            SettingsRepository settingsRepository = SettingsModule.createSettingsRepository(applicationContext);
            DisplaySettingsViewModel viewModel = new DisplaySettingsViewModel(settingsRepository);
            if ((Object) viewModel instanceof BaseViewModel) {
                ((BaseViewModel) (Object) viewModel).release();
            }
            return viewModel;
        }
    }
}
