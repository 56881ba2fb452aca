/*
 * Builds the colors widget's view model whenever ViewModelProvider has none stored for the
 * fragment. create ignores the requested class. It gets the article repository through
 * ArticleColorsModule's static hook, then calls release on the new view model before returning it.
 */
package com.galneto.retail.dravavex.widget.article.colors;

import kotlin.jvm.internal.Intrinsics;

import ui.ArticleColorsViewModel;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.article6.ArticleRepositoryImpl;
import app.lifecycle.BaseViewModel;

public final class ArticleColorsViewModelFactory implements ViewModelProvider.Factory {

    final ArticleColorsWidgetFragment fragment;

    public ArticleColorsViewModelFactory(
            ArticleColorsWidgetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity, so create must run while it is.
        Context context = fragment.requireActivity().getApplicationContext();
        ArticleColorsModule module = ArticleColorsModule.instance;
        Intrinsics.checkNotNull(context);
        ArticleRepositoryImpl itemArticleRepository = ArticleColorsModule.provideService(module, context);
        BaseViewModel viewModel = new ArticleColorsViewModel(itemArticleRepository);
        viewModel.release();
        return viewModel;
    }
}
