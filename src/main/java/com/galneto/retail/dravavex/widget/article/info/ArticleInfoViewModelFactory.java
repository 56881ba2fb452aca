/*
 * Creates the info widget's ArticleInfoViewModel for ViewModelProvider, whatever class is
 * requested. It builds four collaborators in order: the article repository from ArticleStore, a
 * settings repository, string resources, and a new ArticleFormatter. All except the formatter are
 * built from the application context. It then calls release on the view model before returning it.
 */
package com.galneto.retail.dravavex.widget.article.info;

import com.galneto.retail.dravavex.widget.article.util.ArticleFormatter;
import kotlin.jvm.internal.Intrinsics;

import app.settings2.SettingsModule;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.settings2.SettingsRepository;
import app.article3.ArticleInfoViewModel;
import app.article6.ArticleRepositoryImpl;
import app.article6.ArticleStore;
import app.lifecycle.BaseViewModel;
import app.resources5.FilterRepositoryProvider;
import app.resources5.StringResources;

public final class ArticleInfoViewModelFactory implements ViewModelProvider.Factory {

    final ArticleInfoWidgetFragment fragment;

    public ArticleInfoViewModelFactory(ArticleInfoWidgetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // requireContext throws IllegalStateException if the fragment is not attached, so create
        // must run while it is.
        Context context = fragment.requireContext().getApplicationContext();
        Intrinsics.checkNotNull(context);
        // These services are fetched again on every call, but ViewModelProvider calls create only
        // when no view model is yet stored for the fragment.
        ArticleRepositoryImpl itemArticleRepository = ArticleStore.instance.getDatabase(context);
        SettingsRepository settingsRepository = SettingsModule.createSettingsRepository(context);
        StringResources stringResources = FilterRepositoryProvider.instance.getStringResources(context);
        // The formatter is the view model's declared default.
        BaseViewModel viewModel = new ArticleInfoViewModel(itemArticleRepository, settingsRepository, stringResources, new ArticleFormatter());
        // release is called on each new view model before it goes to the provider, as the colors
        // factory also does.
        viewModel.release();
        return viewModel;
    }
}
