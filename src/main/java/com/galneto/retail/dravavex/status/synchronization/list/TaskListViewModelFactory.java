/*
 * Wires the task list screen: it builds the TaskListViewModel and its TaskListAdapter, and
 * forwards the model's item-type event to the activity that hosts the list. ViewModelLookup finds
 * the activity side as a TaskListFragment.TaskListHost. That host supplies both the TaskType used
 * at creation and the navigation handler. The static createActivityDependency and createRepository
 * let the nested provider factory reach the private helpers through INSTANCE. Every path calls
 * requireActivity or requireContext, so the fragment must be attached.
 */
package com.galneto.retail.dravavex.status.synchronization.list;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.resources5.FilterRepositoryProvider;
import lookup.ViewModelLookup;
import app.lifecycle.BaseViewModel;
import app.logging.LoggerProvider;
import app.synchronization.TaskItemMapper;
import app.synchronization.TaskListAdapter;
import app.synchronization.TaskListViewModel;
import app.sync.tasks.SyncTaskAggregator;
import app.task2.TaskType;

public final class TaskListViewModelFactory {

    public static final TaskListViewModelFactory INSTANCE = new TaskListViewModelFactory();

    private TaskListViewModelFactory() {

    }

    public static SyncTaskAggregator createRepository(TaskListViewModelFactory factory, TaskListFragment fragment) {
        return factory.buildRepository(fragment);
    }

    public static TaskType createActivityDependency(TaskListViewModelFactory factory, TaskListFragment fragment) {
        return factory.getActivityDependency(fragment);
    }

    /**
     * The host is looked up on each call, so the task type is whatever the host reports when the
     * view model is first created.
     */
    private TaskType getActivityDependency(TaskListFragment fragment) {
        var activity = fragment.requireActivity();
        return findTaskListHost(activity).getTaskType();
    }

    private SyncTaskAggregator buildRepository(TaskListFragment fragment) {
        return LoggerProvider.INSTANCE.createLogger(fragment.requireActivity().getApplication());
    }

    /**
     * ViewModelLookup.find is given the host interface class, and its result is cast to that
     * interface.
     */
    private final TaskListFragment.TaskListHost findTaskListHost(FragmentActivity activity) {
        return (TaskListFragment.TaskListHost) ViewModelLookup.find(activity, TaskListFragment.TaskListHost.class);
    }

    /**
     * Creates or reuses the view model before passing its item-type event to the host, so calling
     * this also ensures the model exists.
     */
    public void loadTasks(TaskListFragment fragment) {
        var activity = fragment.requireActivity();
        findTaskListHost(activity).handleNavigation(viewModel(fragment).getItemTypeEvent());
    }

    public TaskListViewModel viewModel(TaskListFragment fragment) {
        return new ViewModelProvider(fragment, new TaskListProviderFactory(fragment)).get(TaskListViewModel.class);
    }

    public final TaskListAdapter createAdapter(TaskListFragment fragment) {
        return new TaskListAdapter(viewModel(fragment));
    }

    private static final class TaskListProviderFactory implements ViewModelProvider.Factory {

        private final TaskListFragment fragment;

        public TaskListProviderFactory(TaskListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public ViewModel create(Class modelClass) {

            // The application context is passed rather than the fragment's, so the string
            // resources are not tied to a fragment that the view model can outlive.
            Context context = this.fragment.requireContext().getApplicationContext();
            var moduleDependency = TaskListViewModelFactory.createActivityDependency(TaskListViewModelFactory.INSTANCE, fragment);
            var aggregator = TaskListViewModelFactory.createRepository(TaskListViewModelFactory.INSTANCE, fragment);
            var mapper = new TaskItemMapper();
            var stringResources = FilterRepositoryProvider.instance.getStringResources(context);
            // Unlike the details and log factories, this calls initialize rather than release on
            // BaseViewModel instances.
            var viewModel = new TaskListViewModel(moduleDependency, aggregator, mapper, stringResources);
            // View models that need set-up get it right after creation
            if ((Object) viewModel instanceof BaseViewModel) {
                ((BaseViewModel) (Object) viewModel).initialize();
            }
            return viewModel;
        }
    }
}
