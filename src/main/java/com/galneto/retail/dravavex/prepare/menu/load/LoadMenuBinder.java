/*
 * Connects a load-menu fragment to its hosting activity: bind looks up the LoadMenuListener
 * through ViewModelLookup, obtains the fragment-scoped LoadMenuViewModel and hands its reload
 * event to that host. The view model comes from the nested factory, which assembles a
 * LoadingController with a SyncRunnerFactory builder and passes it to the LoadMenuViewModel
 * constructor.
 */
package com.galneto.retail.dravavex.prepare.menu.load;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import lookup.ViewModelLookup;

import sync.LoadingController;
import sync.SyncRunnerFactory;

import app.lifecycle.BaseViewModel;

public final class LoadMenuBinder {

    public static final LoadMenuBinder instance = new LoadMenuBinder();

    private LoadMenuBinder() {}

    public final void bind(LoadMenuFragment fragment) {
        // requireActivity throws IllegalStateException when the fragment is not attached, so bind
        // must run while it is.
        FragmentActivity activity = fragment.requireActivity();

        LoadMenuFragment.LoadMenuListener host = (LoadMenuFragment.LoadMenuListener) ViewModelLookup
                .fromActivity(activity, LoadMenuFragment.LoadMenuListener.class);
        LoadMenuViewModel viewModel = createViewModel(fragment);
        host.onLoadEvent(viewModel.getReloadEvent());
    }

    public final LoadMenuViewModel createViewModel(LoadMenuFragment fragment) {
        // The factory keeps the fragment so that, when a new view model is needed, it can reach
        // the application through it at creation time.
        LoadMenuViewModelFactory factory = new LoadMenuViewModelFactory(fragment);
        ViewModelProvider viewModelProvider = new ViewModelProvider(fragment, factory);
        return viewModelProvider.get(LoadMenuViewModel.class);
    }


    public static final class LoadMenuViewModelFactory implements ViewModelProvider.Factory {

        final LoadMenuFragment fragment;

        public LoadMenuViewModelFactory(LoadMenuFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public ViewModel create(Class modelClass) {
            Application application = fragment.requireActivity().getApplication();

            // Runs only when the fragment has no LoadMenuViewModel stored yet; the four checks and
            // syncs are added to the builder in this order.
            LoadingController controller = new SyncRunnerFactory.Builder(application)
                    .addDateTimeOfflineCheck()
                    .addDalbeDor()
                    .addExpectedStockSync()
                    .addSearchListsSync()
                    .build();

            LoadMenuViewModel created = new LoadMenuViewModel(controller);
            if ((Object) created instanceof BaseViewModel) {
                ((BaseViewModel) (Object) created).release();
            }
            return created;
        }
    }
}
