package com.galneto.retail.dravavex.widget.article.info;

import kotlin.jvm.internal.Intrinsics;

import app.article3.ArticleInfoViewModel;

import androidx.lifecycle.ViewModelProvider;

import lookup.ViewModelLookup;

/**
 * Singleton wiring for the article info widget. It connects four view model outputs to the
 * callbacks found for the fragment.
 */
public final class ArticleInfoModule {

    public static final ArticleInfoModule instance = new ArticleInfoModule();
    private ArticleInfoModule() { }

    public final void bindFragment(ArticleInfoWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        // The callbacks are looked up from the hosting fragment, or from the activity that hosts
        // the widget itself. The four outputs below are all read from the view model instance
        // that ViewModelProvider holds for this fragment.
        Object host = fragment.getParentFragment() != null ? fragment.getParentFragment() : fragment.requireActivity();
        ArticleInfoWidgetFragment.Callbacks callbacks = (ArticleInfoWidgetFragment.Callbacks) ViewModelLookup.findCallback(host, ArticleInfoWidgetFragment.Callbacks.class);
        ArticleInfoViewModel viewModel = createViewModel(fragment);
        // Order of handover: primary state, secondary state, image event, close event.
        callbacks.onChanged(viewModel.getPrimaryState());
        callbacks.onPresentationChanged(viewModel.getSecondaryState());
        callbacks.onAssignStatusRequested(viewModel.getImageEvent());
        callbacks.onAssignStatusHelpRequested(viewModel.getCloseEvent());
    }

    public final ArticleInfoViewModel createViewModel(ArticleInfoWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        return new ViewModelProvider(fragment, new ArticleInfoViewModelFactory(fragment)).get(ArticleInfoViewModel.class);
    }
}
