/*
 * Connects the sub-location selection screen to a MenuItemSelectViewModel kept in the fragment's
 * store and to the host activity's Callbacks. populateFragment hands five of the view model's
 * streams to the matching callback methods. getSelectionState reads the menu item type from the
 * host rather than from the view model.
 */
package com.galneto.retail.dravavex.print.selectsublocation;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.dravavex.print.menu.PrintMenuViewModel;

import app.lifecycle.BaseViewModel;

import menu.select.MenuItemSelectViewModel;

import lookup.ViewModelLookup;

public final class SelectSubLocationProviders {
    public static final SelectSubLocationProviders INSTANCE = new SelectSubLocationProviders();

    private SelectSubLocationProviders() {
    }

    public final void populateFragment(SelectSubLocationFragment fragment) {
        MenuItemSelectViewModel viewModel = getViewModel(fragment);
        SelectSubLocationFragment.Callbacks listener = getListener(fragment);
        listener.openScanner(viewModel.getBarcode());
        listener.openLookupArticle(viewModel.getList());
        listener.openManualBarcode(viewModel.getManual());
        listener.openLoadNotices(viewModel.getShipments());
        listener.openScanWriteLabels(viewModel.getScanScanWrite());
    }

    /**
     * The factory runs only when no MenuItemSelectViewModel is stored for this fragment. release()
     * is called only if the new instance turns out to be a BaseViewModel.
     */
    public final MenuItemSelectViewModel getViewModel(final SelectSubLocationFragment fragment) {
        return new ViewModelProvider(fragment, new ViewModelProvider.Factory() {
            @Override
            public ViewModel create(Class modelClass) {
                MenuItemSelectViewModel viewModel = new MenuItemSelectViewModel();
                if ((Object) viewModel instanceof BaseViewModel) {
                    ((BaseViewModel) (Object) viewModel).release();
                }
                return viewModel;
            }
        }).get(MenuItemSelectViewModel.class);
    }

    public final PrintMenuViewModel.MenuItemType getSelectionState(SelectSubLocationFragment fragment) {
        return getListener(fragment).getMenuItemType();
    }

    /**
     * The activity goes through ViewModelLookup.castTo and is then cast to Callbacks.
     * requireActivity throws IllegalStateException if the fragment is detached.
     */
    private SelectSubLocationFragment.Callbacks getListener(SelectSubLocationFragment fragment) {
        return (SelectSubLocationFragment.Callbacks) ViewModelLookup.castTo(fragment.requireActivity(), SelectSubLocationFragment.Callbacks.class);
    }
}
