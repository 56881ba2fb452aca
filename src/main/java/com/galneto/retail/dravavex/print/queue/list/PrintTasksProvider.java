/*
 * Wires up the print task list screen. A singleton builds one PrintTasksViewModel, or fetches it
 * from the fragment's ViewModelStore, using a repository from settings plus a PrintTaskBuilder
 * made from the article database and the TDT module. notifyPrintTasks forwards the view model's
 * task events to the host activity. createPresenter wraps the same view model in a
 * PrintQueueAdapter with an image loader. Both go through getViewModel, so they share one instance
 * for the fragment's lifetime.
 */
package com.galneto.retail.dravavex.print.queue.list;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.article6.ArticleRepositoryImpl;
import app.article6.ArticleStore;

import app.glide.AccessTokenProviders;
import app.glide.ImageLoader;

import app.printtask.PrintTaskRepository;
import app.printtask.SettingsModelFactory;

import app.print.queue.PrintQueueAdapter;
import app.print.queue.PrintTaskBuilder;

import app.tdt.TdtModuleProvider;

public final class PrintTasksProvider {
    public static final PrintTasksProvider INSTANCE = new PrintTasksProvider();

    private PrintTasksProvider() {
    }

    /**
     * The host activity must implement TaskListListener, or the cast in resolveListener throws
     * ClassCastException.
     */
    public final void notifyPrintTasks(PrintTasksFragment fragment) {
        PrintTasksViewModel viewModel = getViewModel(fragment);
        resolveListener(fragment).onTaskListChanged(viewModel.getPrintTaskEvents());
    }

    /**
     * The factory runs only when the fragment's store holds no PrintTasksViewModel yet, and later
     * calls return the stored one. requireContext throws IllegalStateException if the fragment is
     * not attached when the factory runs.
     */
    public final PrintTasksViewModel getViewModel(final PrintTasksFragment fragment) {
        return new ViewModelProvider(fragment, new ViewModelProvider.Factory() {
            @Override
            public ViewModel create(Class modelClass) {
                Context context = fragment.requireContext();
                PrintTaskRepository printTaskRepository = SettingsModelFactory.createSettingsModel(context);
                PrintTasksProvider provider = PrintTasksProvider.INSTANCE;
                PrintTaskBuilder printTaskBuilder = PrintTasksProvider.createPrintTasksDependencies(provider, fragment.requireContext());
                // The use case is read from the fragment once, at creation, so the view model
                // keeps that value for the fragment's lifetime.
                PrintTasksViewModel viewModel = new PrintTasksViewModel(printTaskRepository, printTaskBuilder, fragment.getUseCase());
                viewModel.release();
                return viewModel;
            }
        }).get(PrintTasksViewModel.class);
    }

    /**
     * Each call makes a new adapter, but every adapter wraps the same cached view model.
     */
    public final PrintQueueAdapter createPresenter(PrintTasksFragment fragment) {
        PrintTasksViewModel viewModel = getViewModel(fragment);
        ImageLoader imageLoader = AccessTokenProviders.createAccessTokenProvider();
        return new PrintQueueAdapter(viewModel, imageLoader);
    }

    private static PrintTaskBuilder createPrintTasksDependencies(PrintTasksProvider provider, Context context) {
        return provider.buildDependencies(context);
    }

    private PrintTaskBuilder buildDependencies(Context context) {
        ArticleRepositoryImpl db = ArticleStore.instance.getDatabase(context);
        TdtModuleProvider.Companion companion = TdtModuleProvider.Companion;
        return new PrintTaskBuilder(db, companion.getInstance().getModule());
    }

    private PrintTasksFragment.TaskListListener resolveListener(PrintTasksFragment fragment) {
        return (PrintTasksFragment.TaskListListener) fragment.requireActivity();
    }
}
