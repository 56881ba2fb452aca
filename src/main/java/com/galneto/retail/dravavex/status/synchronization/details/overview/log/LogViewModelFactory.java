/*
 * Access point for the log list screen. viewModel fetches or creates the LogListViewModel through
 * LogProviderFactory, and createAdapter wraps that same model in a LogListAdapter.
 * createRepository exposes the aggregator built by LoggerProvider to the provider factory.
 */
package com.galneto.retail.dravavex.status.synchronization.details.overview.log;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import app.log.LogListAdapter;
import app.logging.LoggerProvider;
import app.sync.tasks.SyncTaskAggregator;

public final class LogViewModelFactory {

    public static final LogViewModelFactory INSTANCE = new LogViewModelFactory();

    private LogViewModelFactory() {

    }

    public static SyncTaskAggregator createRepository(LogViewModelFactory factory, Application application) {
        return factory.buildRepository(application);
    }

    private SyncTaskAggregator buildRepository(Application application) {
        return LoggerProvider.INSTANCE.createLogger(application);
    }

    public LogListViewModel viewModel(LogListFragment fragment) {
        return new ViewModelProvider(fragment, new LogProviderFactory(fragment)).get(LogListViewModel.class);
    }

    /**
     * Because viewModel goes through the fragment's store, the adapter gets the same instance the
     * fragment already uses.
     */
    public final LogListAdapter createAdapter(LogListFragment fragment) {
        return new LogListAdapter(viewModel(fragment));
    }
}
