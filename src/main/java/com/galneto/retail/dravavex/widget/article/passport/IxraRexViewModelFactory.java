package com.galneto.retail.dravavex.widget.article.passport;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ixrarex.IxraRexColorsInput;
import ixrarex.IxraRexViewModel;

import article.ArticleRepository;
import app.article6.ArticleStore;

import app.lifecycle.BaseViewModel;

import app.resources5.FilterRepositoryProvider;
import app.resources5.StringResources;

/**
 * The modelClass argument is only null-checked. Every call builds an IxraRexViewModel.
 */
public final class IxraRexViewModelFactory implements ViewModelProvider.Factory {
    final IxraRexWidgetFragment fragment;

    public IxraRexViewModelFactory(IxraRexWidgetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // Needs the fragment attached to an activity, or requireActivity throws
        // IllegalStateException. The application context outlives the activity.
        final Context context = fragment.requireActivity().getApplicationContext();
        ArticleRepository article = ArticleStore.instance.getDatabase(context);
        StringResources resources = FilterRepositoryProvider.INSTANCE.get(context);
        IxraRexColorsInput colors = IxraRexViewModelHelper
                .resolveCallbacks(IxraRexViewModelHelper.INSTANCE, fragment)
                .getPassportModel();
        ViewModel modelClass_ = new IxraRexViewModel(article, resources, colors, null, 8, null);
        if (modelClass_ instanceof BaseViewModel) {
            ((BaseViewModel) modelClass_).release();
        }
        return modelClass_;
    }
}
