/*
 * Wires the display take-off details screen. A fragment-scoped provider builds a
 * DisplayTakeOffDetailsViewModel from a GardaVio repository, the article database and an option
 * code read from the host activity's intent. bindTakeOffDetails forwards the view model's
 * image-tapped event to the activity's listener. createTakeOffPresenter builds an adapter that
 * holds the same event together with an image loader. Both methods go through
 * obtainTakeOffViewModel, so they share one view model per fragment.
 */
package com.galneto.retail.dravavex.displays.compliance.takeoffdetails;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.takeoff.display.DisplayTakeOffDetailsViewModel;
import app.takeoff.display.TakeOffSuggestionAdapter;

import app.glide.AccessTokenProviders;
import app.glide.ImageLoader;

import app.article6.ArticleRepositoryImpl;
import app.article6.ArticleStore;

import app.site4.SiteRepositoryProvider;
import app.site4.SiteViewModel;

import app.displays.compliance.GardaVioModule;

import com.galneto.retail.domain.displays.compliance.GardaVioRepository;

import app.lifecycle.BaseViewModel;

import lookup.ViewModelLookup;

public final class TakeOffDetailsViewModels {
    public static final TakeOffDetailsViewModels instance = new TakeOffDetailsViewModels();

    private TakeOffDetailsViewModels() {
    }

    public final DisplayTakeOffDetailsViewModel obtainTakeOffViewModel(DisplayTakeOffDetailsFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        ViewModelProvider vmStore = new ViewModelProvider(fragment, new Factory(fragment));
        return (DisplayTakeOffDetailsViewModel) vmStore.get(DisplayTakeOffDetailsViewModel.class);
    }

    /**
     * Returns the ArticleStore database; the Factory passes it as the view model's second
     * argument.
     */
    private final ArticleRepositoryImpl createDisplayRepository(Context context) {
        return ArticleStore.instance.getDatabase(context);
    }

    /**
     * Builds a fresh site repository on every call and combines it with the context in the
     * GardaVio singleton's repository.
     */
    private final GardaVioRepository createComplianceRepository(Context context) {
        SiteViewModel siteProvider = SiteRepositoryProvider.Companion.getSiteRepository().createSiteRepository();
        GardaVioModule instances = GardaVioModule.Companion.getInstance();
        return instances.createRepository(siteProvider, context);
    }

    /**
     * The ImageLoader is whatever createAccessTokenProvider returns; it is used only by the
     * adapter.
     */
    private final ImageLoader getImageLoader() {
        return AccessTokenProviders.createAccessTokenProvider();
    }

    public final void bindTakeOffDetails(DisplayTakeOffDetailsFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        DisplayTakeOffDetailsFragment.Listener listener = (DisplayTakeOffDetailsFragment.Listener) ViewModelLookup.getViewModel(fragment.requireActivity(), DisplayTakeOffDetailsFragment.Listener.class);
        // Must run while the fragment is attached, because both requireActivity and the Factory's
        // requireContext throw otherwise.
        listener.onIdentifyRequested(obtainTakeOffViewModel(fragment).getImageTappedEvent());
    }

    public final TakeOffSuggestionAdapter createTakeOffPresenter(DisplayTakeOffDetailsFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        DisplayTakeOffDetailsViewModel viewModel = obtainTakeOffViewModel(fragment);

        // Passing the view model's image-tapped event links the adapter to the same event object
        // that bindTakeOffDetails gives the listener.
        return new TakeOffSuggestionAdapter(
                viewModel.getImageTappedEvent(),
                getImageLoader()
        );
    }

    /**
     * A missing "extra_option_code" extra fails at checkNotNull with a null-pointer exception, and
     * an empty string fails with IllegalStateException. For example, "A1" has length 2 and is
     * returned unchanged, while "" has length 0 and throws.
     */
    public final String readOptionCode(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        String optionCode = intent.getStringExtra("extra_option_code");
        Intrinsics.checkNotNull(optionCode);

        if (optionCode.length() <= 0)
            throw new IllegalStateException("no option code provided in intent");

        return optionCode;
    }

    public static final class Factory implements ViewModelProvider.Factory {
        final DisplayTakeOffDetailsFragment fragment;

        public Factory(DisplayTakeOffDetailsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public ViewModel create(Class modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");

            // Uses the application context derived from the fragment's context for both
            // repositories.
            Context context = fragment.requireContext().getApplicationContext();
            Intrinsics.checkNotNull(context);
            TakeOffDetailsViewModels instance = TakeOffDetailsViewModels.instance;
            GardaVioRepository displayRepo = instance.createComplianceRepository(context);
            ArticleRepositoryImpl articleRepository = instance.createDisplayRepository(context);

            FragmentActivity activity = fragment.requireActivity();
            Intent intent = activity.getIntent();
            Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
            // The code is read once, at creation; the stored view model keeps that string even if
            // the activity's intent is replaced later.
            String optionCode = instance.readOptionCode(intent);

            DisplayTakeOffDetailsViewModel viewModel = new DisplayTakeOffDetailsViewModel(displayRepo, articleRepository, optionCode);
            // Casting through Object lets the instanceof check compile; release() runs once,
            // before the instance is stored.
            if ((Object) viewModel instanceof BaseViewModel) {
                BaseViewModel baseViewModel = (BaseViewModel) (Object) viewModel;
                baseViewModel.release();
            }
            return viewModel;
        }
    }
}
