/*
 * Wires the discover suggestions screen. A fragment-scoped provider builds a SuggestionsViewModel
 * from a suggestions source, an ArticleReportBuilder, an access-token provider, the article
 * database and a settings repository. bindSuggestions passes two of the view model's events to the
 * activity's listener, and createSuggestionsPresenter wraps the same view model in an adapter.
 * createSuggestionsMapper turns location quantities into a RefillAdapter without touching any view
 * model.
 */
package com.galneto.retail.dravavex.displays.discover.suggestions;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.articles.RefillAdapter;
import app.articles.SuggestionsAdapter;
import app.articles.SuggestionsViewModel;

import app.articles.models.LocationQuantities;

import app.mapping.ArticleMapper;
import app.mapping.ArticleReportBuilder;

import app.discover3.SuggestionsModule;
import app.discover.SuggestionsSource;

import app.glide.AccessTokenProviders;

import app.article6.ArticleStore;

import app.site4.SiteRepositoryProvider;

import app.resources5.FilterRepositoryProvider;

import app.settings2.SettingsModule;

import lookup.ViewModelLookup;

public final class SuggestionsViewModels {
    public static final SuggestionsViewModels instance = new SuggestionsViewModels();

    private SuggestionsViewModels() {
    }

    public final void bindSuggestions(SuggestionsFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        // The cast fails with a ClassCastException if the activity's lookup yields an object that
        // is not a SuggestionsFragment.Listener.
        SuggestionsFragment.Listener listener = (SuggestionsFragment.Listener) ViewModelLookup.getViewModel(fragment.requireActivity(), SuggestionsFragment.Listener.class);
        SuggestionsViewModel viewModel = obtainSuggestionsViewModel(fragment);
        // The tap event goes to onLegendRequested and the option-selected event goes to
        // onIdentifyRequested, both taken from the same instance.
        listener.onLegendRequested(viewModel.getTapEvent());
        listener.onIdentifyRequested(viewModel.getOptionSelected());
    }

    public final SuggestionsViewModel obtainSuggestionsViewModel(SuggestionsFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        ViewModelProvider vmStore = new ViewModelProvider(fragment, new Factory(fragment));
        // A repeat call from the same fragment returns the stored view model, so the adapter and
        // the listener wiring share it.
        return (SuggestionsViewModel) vmStore.get(SuggestionsViewModel.class);
    }

    public final SuggestionsAdapter createSuggestionsPresenter(SuggestionsFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        SuggestionsViewModel viewModel = obtainSuggestionsViewModel(fragment);

        // Unlike the other screens' adapters, this one receives the whole view model rather than a
        // single event.
        return new SuggestionsAdapter(
                viewModel);
    }

    public final RefillAdapter createSuggestionsMapper(LocationQuantities locationQuantities) {
        Intrinsics.checkNotNullParameter(locationQuantities, "locationQuantities");

        // ArticleMapper.toArticles converts the location quantities before the adapter exists; the
        // adapter only receives the mapped result.
        return new RefillAdapter(
                ArticleMapper.toArticles(locationQuantities)
        );
    }


    public static final class Factory implements ViewModelProvider.Factory {
        final SuggestionsFragment fragment;

        public Factory(SuggestionsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public ViewModel create(Class modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");

            // The fragment's own context, not its application context, is what the database, text
            // provider and settings repository receive here; requireContext throws when the
            // fragment is detached.
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");

            // The module's instance is cast to SuggestionsSource, so an instance of another type
            // fails here with a ClassCastException.
            SuggestionsSource suggestionsSource = (SuggestionsSource) SuggestionsModule.INSTANCE.getInstance();

            ArticleStore articleStore = ArticleStore.instance;

            // getDatabase is called twice, once for the report builder and once for the view
            // model; whether both calls return one object is up to ArticleStore.
            ArticleReportBuilder articleReportBuilder = new ArticleReportBuilder(
                    articleStore.getDatabase(context),
                    SiteRepositoryProvider.Companion.getSiteRepository().createSiteRepository(),
                    FilterRepositoryProvider.INSTANCE.getTextProvider(context)
            );

            SuggestionsViewModel viewModel = new SuggestionsViewModel(
                    suggestionsSource,
                    articleReportBuilder,
                    AccessTokenProviders.createAccessTokenProvider(),
                    articleStore.getDatabase(context),
                    SettingsModule.createSettingsRepository(context)
            );
            // release() runs on the new instance before the provider stores and returns it.
            viewModel.release();
            return viewModel;
        }
    }
}
