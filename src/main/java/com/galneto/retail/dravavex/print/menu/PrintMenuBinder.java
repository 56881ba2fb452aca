/*
 * Connects the print menu fragment to its activity host by passing seven events of the
 * fragment-scoped PrintMenuViewModel to the matching MenuListener callbacks. The nested factory
 * builds that view model with a SublocationLoader over a freshly created site repository and a
 * settings repository made from the application context.
 */
package com.galneto.retail.dravavex.print.menu;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import lookup.ViewModelLookup;

import app.settings2.SettingsModule;

import app.site4.SiteRepositoryProvider;

import widget.selectsublocation.SublocationLoader;

import app.lifecycle.BaseViewModel;

public final class PrintMenuBinder {

    public static final PrintMenuBinder instance = new PrintMenuBinder();

    private PrintMenuBinder() {}

    public final void bind(PrintMenuFragment fragment) {
        // The view model is obtained before the host is looked up; the factory does not read the
        // host, so the two steps do not depend on each other.
        PrintMenuViewModel viewModel = this.createViewModel(fragment);

        PrintMenuFragment.MenuListener host = (PrintMenuFragment.MenuListener) ViewModelLookup
                .fromActivity(fragment.requireActivity(), PrintMenuFragment.MenuListener.class);
        host.onScanRequested(viewModel.getBarcodeEvent());
        host.onLookupRequested(viewModel.getListEvent());
        host.onManualEntryRequested(viewModel.getManualEvent());
        host.onLoadNoticesRequested(viewModel.getShipmentsEvent());
        host.onWriteLabelsRequested(viewModel.getScanScanWriteEvent());
        host.onQueueRequested(viewModel.getUnitEvent());
        host.onSubLocationRequested(viewModel.getMenuItemTypeLiveData());
    }

    public final PrintMenuViewModel createViewModel(PrintMenuFragment fragment) {
        PrintMenuViewModelFactory factory = new PrintMenuViewModelFactory(fragment);
        ViewModelProvider viewModelProvider = new ViewModelProvider(fragment, factory);
        return (PrintMenuViewModel) viewModelProvider.get(PrintMenuViewModel.class);
    }


    public static final class PrintMenuViewModelFactory implements ViewModelProvider.Factory {

        final PrintMenuFragment fragment;

        public PrintMenuViewModelFactory(PrintMenuFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public ViewModel create(Class modelClass) {
            // A new site repository and loader are created each time the factory runs, which
            // happens only when the fragment has no stored PrintMenuViewModel.
            PrintMenuViewModel viewModel = new PrintMenuViewModel(
                    new SublocationLoader(SiteRepositoryProvider.Companion.getSiteRepository().createSiteRepository()),
                    SettingsModule.createSettingsRepository(fragment.requireActivity().getApplicationContext()));

            if ((Object) viewModel instanceof BaseViewModel) {
                ((BaseViewModel) (Object) viewModel).release();
            }
            return viewModel;
        }
    }
}
