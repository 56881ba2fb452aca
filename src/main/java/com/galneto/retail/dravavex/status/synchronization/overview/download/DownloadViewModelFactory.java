/*
 * Provides the DownloadViewModel for a DownloadFragment and relays its task event to the host
 * activity. viewModel goes through the fragment's ViewModelProvider, whose private factory runs
 * only when no model is cached. That factory builds the model from the LoggerProvider aggregator
 * for the application, then calls initialize if the model is a BaseViewModel. loadDownloads finds
 * the host as a DownloadFragment.DownloadListener through ViewModelLookup and passes it the
 * model's task event.
 */
package com.galneto.retail.dravavex.status.synchronization.overview.download;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.sync2.DownloadViewModel;
import lookup.ViewModelLookup;
import app.lifecycle.BaseViewModel;
import app.logging.LoggerProvider;

public final class DownloadViewModelFactory {

    public static final DownloadViewModelFactory INSTANCE = new DownloadViewModelFactory();

    private DownloadViewModelFactory() {

    }

    private final DownloadFragment.DownloadListener findDownloadHost(FragmentActivity activity) {
        return (DownloadFragment.DownloadListener) ViewModelLookup.find(activity, DownloadFragment.DownloadListener.class);
    }

    /**
     * Resolves the view model first, creating it on first use, so the event given to the host
     * comes from the fragment's cached model.
     */
    public void loadDownloads(DownloadFragment fragment) {
        var activity = fragment.requireActivity();
        findDownloadHost(activity).handleTaskEvent(this.viewModel(fragment).getTaskEvent());
    }

    public DownloadViewModel viewModel(DownloadFragment fragment) {
        return new ViewModelProvider(fragment, new DownloadProviderFactory(fragment)).get(DownloadViewModel.class);
    }

    private static final class DownloadProviderFactory implements ViewModelProvider.Factory {

        final DownloadFragment fragment;

        public DownloadProviderFactory(DownloadFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public ViewModel create(Class modelClass) {
            // Only the Application reaches the aggregator, so nothing here passes the activity
            // itself into the model.
            Application application = fragment.requireActivity().getApplication();
            var aggregator = LoggerProvider.INSTANCE.createLogger(application);
            var viewModel = new DownloadViewModel(aggregator);
            // View models that need set-up get it right after creation
            if ((Object) viewModel instanceof BaseViewModel) {
                ((BaseViewModel) (Object) viewModel).initialize();
            }
            return viewModel;
        }
    }
}
