/*
 * Wires the article header widget. createViewModel gets the fragment's
 * ArticleHeaderWidgetViewModel from a ViewModelProvider with ArticleHeaderViewModelFactory. That
 * factory in turn calls the static provideService and provideRepository for the article repository
 * and the TdtModule. bindFragment then gives the view model's view state to a listener found
 * through the parent fragment.
 */
package com.galneto.retail.dravavex.widget.article.header;

import kotlin.jvm.internal.Intrinsics;

import app.tdt.TdtModule;
import app.tdt.TdtModuleProvider;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.article6.ArticleRepositoryImpl;
import app.article6.ArticleStore;
import lookup.ViewModelLookup;


public final class ArticleHeaderModule {

    public static final ArticleHeaderModule instance = new ArticleHeaderModule();
    private ArticleHeaderModule() { }

    /**
     * Static hooks called by ArticleHeaderViewModelFactory. Each forwards to a private method on
     * the given module instance.
     */
    public static ArticleRepositoryImpl provideService(ArticleHeaderModule module, Context context) {
        return module.createService(context);
    }
    public static TdtModule provideRepository(ArticleHeaderModule module) {
        return module.createRepository();
    }

    private ArticleRepositoryImpl createService(Context context) {
        return ArticleStore.instance.getDatabase(context);
    }
    private TdtModule createRepository() {
        return TdtModuleProvider.getInstance().getModule();
    }

    public final void bindFragment(ArticleHeaderWidgetFragment fragment) {
        // The fragment must be nested in a parent fragment, because requireParentFragment throws
        // IllegalStateException otherwise. There is no fallback to the activity.
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        // Unlike the other widget modules, the listener is looked up from fragment.requireParentFragment() and not
        // from the fragment itself.
        ArticleHeaderWidgetFragment.Listener colorsListener = (ArticleHeaderWidgetFragment.Listener) ViewModelLookup.findCallback(fragment.requireParentFragment(), ArticleHeaderWidgetFragment.Listener.class);
        ArticleHeaderWidgetViewModel viewModel = createViewModel(fragment);
        // Only the view state is passed on. This module hands the listener no events.
        colorsListener.onViewStateChanged(viewModel.getViewState());
    }

    public final ArticleHeaderWidgetViewModel createViewModel(ArticleHeaderWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        return new ViewModelProvider(fragment, new ArticleHeaderViewModelFactory(fragment)).get(ArticleHeaderWidgetViewModel.class);
    }
}
