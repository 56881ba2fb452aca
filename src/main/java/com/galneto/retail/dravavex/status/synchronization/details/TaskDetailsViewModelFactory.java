/*
 * Builds the TaskSyncViewModel for a TaskDetailsFragment through the AndroidX ViewModelProvider.
 * viewModel hands the provider a private factory, and the provider calls that factory only when
 * the fragment's store holds no TaskSyncViewModel yet. The factory reads the task item type from
 * the hosting activity and gets a SyncTaskAggregator from LoggerProvider through the static
 * createRepository bridge. It pairs both with a fresh TaskItemMapper. The fragment must be
 * attached when creation runs, because requireActivity throws otherwise.
 */
package com.galneto.retail.dravavex.status.synchronization.details;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.BaseViewModel;
import app.logging.LoggerProvider;
import app.synchronization.TaskItemMapper;
import app.sync.tasks.SyncTaskAggregator;
import app.tasksync.TaskSyncViewModel;

public final class TaskDetailsViewModelFactory {

    public static final TaskDetailsViewModelFactory INSTANCE = new TaskDetailsViewModelFactory();

    private TaskDetailsViewModelFactory() {

    }

    /**
     * Static entry point that lets the nested factory reach the private buildRepository through
     * the shared INSTANCE.
     */
    public static SyncTaskAggregator createRepository(TaskDetailsViewModelFactory factory, Application application) {
        return factory.buildRepository(application);
    }

    private SyncTaskAggregator buildRepository(Application application) {
        return LoggerProvider.INSTANCE.createLogger(application);
    }

    /**
     * Repeated calls for the same fragment return the instance cached in the fragment's
     * ViewModelStore, so the task type is read only when the model is first created.
     */
    public TaskSyncViewModel viewModel(TaskDetailsFragment fragment) {
        return new ViewModelProvider(fragment, new TaskDetailsProviderFactory(fragment)).get(TaskSyncViewModel.class);
    }

    private static final class TaskDetailsProviderFactory implements ViewModelProvider.Factory {

        final TaskDetailsFragment fragment;

        public TaskDetailsProviderFactory(TaskDetailsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public ViewModel create(Class modelClass) {
            var activity = fragment.requireActivity();

            var taskType = TaskDetailsActivity.Companion.getTaskItemType(activity);
            var mapper = new TaskItemMapper();
            var aggregator = TaskDetailsViewModelFactory.createRepository(TaskDetailsViewModelFactory.INSTANCE, activity.getApplication());
            var viewModel = new TaskSyncViewModel(taskType, mapper, aggregator);
            // View models that need set-up get it right after creation
            if ((Object) viewModel instanceof BaseViewModel) {
                ((BaseViewModel) (Object) viewModel).release();
            }
            return viewModel;
        }
    }
}
