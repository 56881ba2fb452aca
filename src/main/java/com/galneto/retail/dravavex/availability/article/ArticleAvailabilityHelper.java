/*
 * Singleton that wires an article fragment to the listener registered for its activity. bind looks
 * up that listener, obtains the activity-scoped ArticleViewModel and hands two of its live data
 * sources over. Because the model is scoped to the activity, fragments of the same activity share
 * one instance, and the factory runs only when the provider holds none yet.
 */
package com.galneto.retail.dravavex.availability.article;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.article4.ArticleViewModel;

import kotlin.jvm.internal.Intrinsics;

import lookup.ViewModelLookup;

public final class ArticleAvailabilityHelper {

    public static final ArticleAvailabilityHelper instance = new ArticleAvailabilityHelper();

    private ArticleAvailabilityHelper() {
    }

    public final void bind(AvailabilityArticleFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The lookup result is cast and used directly. The fragment must be attached, since
        // requireActivity throws otherwise.
        final AvailabilityArticleFragment.ArticleEventListener navigator = (AvailabilityArticleFragment.ArticleEventListener)ViewModelLookup.get(
                fragment.requireActivity(), AvailabilityArticleFragment.ArticleEventListener.class);
        final FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        final ArticleViewModel viewModel = this.obtainViewModel(activity);
        navigator.onOpenArticle(viewModel.getArticleGtinLiveData());
        navigator.onOpenSizes(viewModel.getGtinInputLiveData());
    }

    public final ArticleViewModel obtainViewModel(final FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        return (ArticleViewModel)new ViewModelProvider(activity,
            new ArticleViewModelFactory(activity)).get(ArticleViewModel.class);
    }
}
