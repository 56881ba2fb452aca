/*
 * Wires the article colors widget to its view model and to a host listener. createViewModel asks a
 * ViewModelProvider keyed to the fragment for an ArticleColorsViewModel, and
 * ArticleColorsViewModelFactory builds it by calling back into provideService for the article
 * repository. bindFragment hands two of the view model's outputs to the listener, and
 * createPresenter wraps the view model in an adapter. ViewModelProvider keeps one instance per
 * class for each fragment, so bindFragment and createPresenter work on the same view model for the
 * same fragment.
 */
package com.galneto.retail.dravavex.widget.article.colors;

import kotlin.jvm.internal.Intrinsics;

import ui.ArticleColorsAdapter;
import ui.ArticleColorsViewModel;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.article6.ArticleRepositoryImpl;
import app.article6.ArticleStore;
import lookup.ViewModelLookup;

public final class ArticleColorsModule {

    public static final ArticleColorsModule instance = new ArticleColorsModule();
    private ArticleColorsModule() { }

    /**
     * Static hook used by the factory. It forwards to the private method on the given instance.
     */
    public static ArticleRepositoryImpl provideService(ArticleColorsModule module, Context context) {
        return module.createService(context);
    }

    /**
     * The factory passes the application context here.
     */
    private ArticleRepositoryImpl createService(Context context) {
        return ArticleStore.instance.getDatabase(context);
    }

    public final void bindFragment(ArticleColorsWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        // The listener is the hosting fragment, or the activity that hosts the widget itself.
        Object host = fragment.getParentFragment() != null ? fragment.getParentFragment() : fragment.requireActivity();
        // Whatever findCallback returns is cast to Listener and throws ClassCastException if it is
        // some other type.
        ArticleColorsWidgetFragment.Listener listener = (ArticleColorsWidgetFragment.Listener) ViewModelLookup.findCallback(host, ArticleColorsWidgetFragment.Listener.class);
        ArticleColorsViewModel viewModel = createViewModel(fragment);
        // onChanged gets the selection input first, then onRefresh gets the option code event.
        listener.onChanged(viewModel.getSelectionInput());
        listener.onRefresh(viewModel.getOptionCodeEvent());
    }

    public final ArticleColorsViewModel createViewModel(ArticleColorsWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return new ViewModelProvider(fragment, new ArticleColorsViewModelFactory(fragment)).get(ArticleColorsViewModel.class);
    }

    public final ArticleColorsAdapter createPresenter(ArticleColorsWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Since createViewModel returns the fragment's stored instance, the adapter and
        // bindFragment share one view model.
        return new ArticleColorsAdapter(createViewModel(fragment));
    }
}
