package com.galneto.retail.dravavex.prepare.menu;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import lookup.ViewModelLookup;

import app.lifecycle.BaseViewModel;

/**
 * This class creates the view model for the {@link PrepareMenuFragment}. It also declares
 * the relation between the {@link PrepareMenuFragment} and its {@link PrepareMenuFragment.PrepareMenuListener listener}.
 */
public final class PrepareMenuBinder {

    /**
     * Single shared instance; the private constructor keeps it the only one.
     */
    public static final PrepareMenuBinder instance = new PrepareMenuBinder();

    private PrepareMenuBinder() {}

    /**
     * Hands the host the scan and overview events of this fragment's view model. The fragment
     * must be attached, since requireActivity throws otherwise.
     */
    public final void bind(PrepareMenuFragment fragment) {
        FragmentActivity activity = fragment.requireActivity();

        PrepareMenuFragment.PrepareMenuListener host = (PrepareMenuFragment.PrepareMenuListener) ViewModelLookup
                .fromActivity(activity, PrepareMenuFragment.PrepareMenuListener.class);
        PrepareMenuViewModel viewModel = createViewModel(fragment);
        host.onStartScan(viewModel.getStartScanEvent());
        host.onOpenOverview(viewModel.getOpenOverviewEvent());
    }

    /**
     * Scoped to the fragment: the factory runs only when this fragment has no PrepareMenuViewModel
     * yet, otherwise the stored one is returned.
     */
    public final PrepareMenuViewModel createViewModel(PrepareMenuFragment fragment) {
        PrepareMenuViewModelFactory factory = new PrepareMenuViewModelFactory();
        ViewModelProvider viewModelProvider = new ViewModelProvider(fragment, factory);
        return viewModelProvider.get(PrepareMenuViewModel.class);
    }


    public static final class PrepareMenuViewModelFactory implements ViewModelProvider.Factory {

        @Override
        public ViewModel create(Class modelClass) {
            PrepareMenuViewModel created = new PrepareMenuViewModel();
            // Runs only for newly created instances, never for ones the provider returns from its
            // store.
            if ((Object) created instanceof BaseViewModel) {
                ((BaseViewModel) (Object) created).release();
            }
            return created;
        }
    }
}
