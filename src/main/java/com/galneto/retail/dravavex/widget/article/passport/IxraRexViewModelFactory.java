/*
 * Builds the passport widget's view model when a ViewModelProvider asks for one. It gathers an
 * article repository, string resources and a colour input taken from the widget's host, and passes
 * them to a new IxraRexViewModel. The host is found through IxraRexViewModelHelper, so creation
 * needs the fragment attached to an activity and reachable from a host.
 */
package com.galneto.retail.dravavex.widget.article.passport;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ixrarex.IxraRexColorsInput;
import ixrarex.IxraRexViewModel;

import app.article6.ArticleRepositoryImpl;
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
        // requireActivity throws IllegalStateException when the fragment is not attached. The
        // application context is passed on, so the repository and resources get a context that
        // outlives the activity.
        final Context context = fragment.requireActivity().getApplicationContext();
        ArticleRepositoryImpl article = ArticleStore.instance.getDatabase(context);
        StringResources resources = FilterRepositoryProvider.INSTANCE.create(context);
        // Finds the host through the same search the helper uses: parent fragment first, hosting
        // activity second.
        IxraRexColorsInput colors = IxraRexViewModelHelper
                .resolveCallbacks(IxraRexViewModelHelper.INSTANCE, fragment)
                .getPassportModel();
        ViewModel modelClass_ = new IxraRexViewModel(article, resources, colors);
        // release is called on the fresh model before the provider stores it; the instanceof check
        // skips models that are not BaseViewModel.
        if (modelClass_ instanceof BaseViewModel) {
            ((BaseViewModel) modelClass_).release();
        }
        return modelClass_;
    }
}
