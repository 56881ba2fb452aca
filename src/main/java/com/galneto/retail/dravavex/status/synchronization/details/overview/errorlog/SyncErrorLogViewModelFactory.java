/*
 * Supplies the error-log list screen with its SyncErrorLogListViewModel and a new
 * SyncErrorLogAdapter. viewModel asks the fragment's ViewModelProvider for the model and passes a
 * private factory, which the provider calls only when no model is cached. That factory reads the
 * TaskItemType from the host activity, gets a logger from LoggerProvider for the application, and
 * adds a fresh TaskItemMapper. createHelper does not use the view model and returns a new adapter
 * on every call.
 */
package com.galneto.retail.dravavex.status.synchronization.details.overview.errorlog;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.sync.errorlog.SyncErrorLogAdapter;
import app.lifecycle.BaseViewModel;
import app.logging.LoggerProvider;
import app.synchronization.TaskItemMapper;
import com.galneto.retail.dravavex.status.synchronization.model.TaskItemType;

public final class SyncErrorLogViewModelFactory {

    public static final SyncErrorLogViewModelFactory INSTANCE = new SyncErrorLogViewModelFactory();

    private SyncErrorLogViewModelFactory() {

    }

    public SyncErrorLogListViewModel viewModel(SyncErrorLogListFragment fragment) {
        return new ViewModelProvider(fragment, new SyncErrorLogProviderFactory(fragment)).get(SyncErrorLogListViewModel.class);
    }

    public final SyncErrorLogAdapter createHelper() {
        return new SyncErrorLogAdapter();
    }

    private static final class SyncErrorLogProviderFactory implements ViewModelProvider.Factory {

        private final SyncErrorLogListFragment fragment;

        public SyncErrorLogProviderFactory(SyncErrorLogListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public ViewModel create(Class modelClass) {
            var activity = fragment.requireActivity();
            TaskItemType taskType = SyncErrorLogActivity.Companion.getTaskItemType(activity);
            var logger = LoggerProvider.INSTANCE.createLogger(activity.getApplication());
            var mapper = new TaskItemMapper();

            var viewModel = new SyncErrorLogListViewModel(taskType, logger, mapper);
            // View models that need set-up get it right after creation
            if ((Object) viewModel instanceof BaseViewModel) {
                ((BaseViewModel) (Object) viewModel).release();
            }
            return viewModel;
        }
    }
}
