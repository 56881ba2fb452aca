/*
 * Creates the LogListViewModel for a LogListFragment when ViewModelProvider finds none cached, and
 * ignores the requested class. It takes the task item type from the hosting activity through
 * LogActivity's companion and the aggregator from LogViewModelFactory's static createRepository
 * bridge. It then combines them with new TaskListMapper and LogItemMapper instances.
 */
package com.galneto.retail.dravavex.status.synchronization.details.overview.log;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.BaseViewModel;
import app.log.LogItemMapper;
import com.galneto.retail.dravavex.status.synchronization.list.TaskListMapper;

public final class LogProviderFactory implements ViewModelProvider.Factory {
    final LogListFragment fragment;

    public LogProviderFactory(LogListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewModel create(Class modelClass) {

        // The one activity supplies both the task type and, through getApplication, the
        // aggregator.
        var activity = fragment.requireActivity();
        var taskType = LogActivity.Companion.getTaskItemType(activity);
        var mapper = new TaskListMapper();
        var aggregator = LogViewModelFactory.createRepository(LogViewModelFactory.INSTANCE, activity.getApplication());
        var logMapper = new LogItemMapper();
        var viewModel = new LogListViewModel(taskType, aggregator, mapper, logMapper);
        // View models that need set-up get it right after creation
        if ((Object) viewModel instanceof BaseViewModel) {
            ((BaseViewModel) (Object) viewModel).release();
        }
        return viewModel;
    }
}
