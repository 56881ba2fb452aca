/*
 * Creates an ArticleViewModel backed by the database obtained for the stored activity, and calls
 * release on it when it is a BaseViewModel.
 */
package com.galneto.retail.dravavex.availability.article;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.article4.ArticleViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.lifecycle.BaseViewModel;

import app.article6.ArticleStore;

public final class ArticleViewModelFactory implements ViewModelProvider.Factory {

    public ArticleViewModelFactory(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // modelClass is only null-checked; any requested class yields an ArticleViewModel, so this
        // factory must only be used with that type.
        ArticleViewModel viewModel = new ArticleViewModel(
                ArticleStore.instance.getDatabase(this.activity));
        if ((Object) viewModel instanceof BaseViewModel) {
            ((BaseViewModel) (Object) viewModel).release();
        }
        return viewModel;
    }

    final FragmentActivity activity;

}
