/*
 * Wires an article print fragment to its host activity and supplies a PrintViewModel shared across
 * the whole activity. bind resolves the host through getFragmentApi, gets the view model from
 * createViewModel and passes three of its events to the host's warning, message and error
 * callbacks. The nested factory builds the view model from the article database, the print queue,
 * a settings model, a location id read from the host, and a clock lambda.
 */
package com.galneto.retail.dravavex.print.article;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.article6.ArticleStore;

import lookup.ViewModelLookup;

import app.printtask.SettingsModelFactory;

import app.print2.PrintViewModel;

import printerstatus.PrinterStatusComponentProvider;

import app.lifecycle.BaseViewModel;

public final class PrintArticleBinder {

    public static final PrintArticleBinder instance = new PrintArticleBinder();

    private PrintArticleBinder() {}

    public final void bind(PrintArticleFragment fragment) {
        FragmentActivity activity = fragment.requireActivity();
        PrintArticleFragment.Host host = this.getFragmentApi(activity);
        // The view model is scoped to the activity, not to the fragment, so every fragment of the
        // same activity that calls this gets one shared instance, and it outlives this fragment.
        PrintViewModel model = this.createViewModel(fragment.requireActivity());
        host.onShowWarning(model.getPrintedEvent());
        host.onShowMessage(model.getFinishEvent());
        host.onShowError(model.getCancelEvent());
    }

    public final PrintViewModel createViewModel(FragmentActivity activity) {
        PrintArticleViewModelFactory factory = new PrintArticleViewModelFactory(activity);
        ViewModelProvider viewModelProvider = new ViewModelProvider(activity, factory);
        PrintViewModel viewModel = (PrintViewModel) viewModelProvider.get(PrintViewModel.class);
        return viewModel;
    }

    public final PrintArticleFragment.Host getFragmentApi(FragmentActivity activity) {
        // The cast fails with ClassCastException if the object ViewModelLookup returns does not
        // implement Host.
        PrintArticleFragment.Host host = (PrintArticleFragment.Host) ViewModelLookup.fromActivity(activity,
                PrintArticleFragment.Host.class);
        return host;
    }


    public static final class PrintArticleViewModelFactory implements ViewModelProvider.Factory {

        /**
         * Held so the factory resolves the database, queue, settings and host only when the
         * provider actually needs a new view model.
         */
        final FragmentActivity activity;

        public PrintArticleViewModelFactory(FragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public ViewModel create(Class modelClass) {
            // getPrintViewModel().getLocationId() is read once, at creation; an existing view model
            // does not see later changes to it. The host must already be reachable from the
            // activity when this runs.
            PrintViewModel created = new PrintViewModel(
                    ArticleStore.instance.getDatabase(activity),
                    PrinterStatusComponentProvider.getPrintQueue(activity),
                    SettingsModelFactory.createSettingsModel(activity),
                    PrintArticleBinder.instance.getFragmentApi(activity).getPrintViewModel().getLocationId(),
                    () -> System.currentTimeMillis());
            if ((Object) created instanceof BaseViewModel) {
                ((BaseViewModel) (Object) created).release();
            }
            return created;
        }
    }
}
