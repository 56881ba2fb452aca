/*
 * Supplies ViewModelProvider with the header widget's view model, getting its two services through
 * ArticleHeaderModule's static hooks on the shared module instance.
 */
package com.galneto.retail.dravavex.widget.article.header;

import kotlin.jvm.internal.Intrinsics;

import app.tdt.TdtModule;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.article6.ArticleRepositoryImpl;
import app.lifecycle.BaseViewModel;


/**
 * Builds ArticleHeaderWidgetViewModel from the article repository and the TdtModule. The requested
 * modelClass does not choose the type.
 */
public final class ArticleHeaderViewModelFactory implements ViewModelProvider.Factory {

    final ArticleHeaderWidgetFragment fragment;

    public ArticleHeaderViewModelFactory(
            ArticleHeaderWidgetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // requireContext throws IllegalStateException if the fragment is not attached. Only the
        // application context is passed on.
        Context context = fragment.requireContext().getApplicationContext();
        ArticleHeaderModule module = ArticleHeaderModule.instance;
        Intrinsics.checkNotNull(context);
        ArticleRepositoryImpl itemArticleRepository = ArticleHeaderModule.provideService(module, context);
        TdtModule tdtModule = ArticleHeaderModule.provideRepository(module);
        ArticleHeaderWidgetViewModel viewModel = new ArticleHeaderWidgetViewModel(itemArticleRepository, tdtModule);
        // The static type is not BaseViewModel, so release runs only after this runtime check
        // finds the instance is one. Otherwise the view model is returned without that call.
        if ((Object) viewModel instanceof BaseViewModel) {
            ((BaseViewModel) (Object) viewModel).release();
        }
        return viewModel;
    }
}
