/*
 * Creates the sizes widget's TallaNixViewModel from the article database and an availability model
 * when a ViewModelProvider asks for one. modelClass is checked for null and otherwise ignored.
 */
package com.galneto.retail.dravavex.widget.article.sizes;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.availability.AvailabilityDomainFactory;

import tallanix.TallaNixViewModel;

import app.article6.ArticleStore;

import app.lifecycle.BaseViewModel;

public final class TallaNixViewModelFactory implements ViewModelProvider.Factory {
    final TallaNixWidgetFragment fragment;

    public TallaNixViewModelFactory(TallaNixWidgetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // requireContext throws IllegalStateException if the fragment is detached. This is the
        // fragment's own context, not the application context.
        final Context context = fragment.requireContext();
        BaseViewModel viewModel = new TallaNixViewModel(
                ArticleStore.instance.getDatabase(context),
                AvailabilityDomainFactory.INSTANCE.createModel()
        );
        // viewModel is typed BaseViewModel, so TallaNixViewModel must extend it, and release is
        // called without an instanceof check.
        viewModel.release();
        return viewModel;
    }
}
