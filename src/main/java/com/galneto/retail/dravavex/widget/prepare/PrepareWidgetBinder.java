/*
 * Builds and wires the prepare widget. getViewModel creates or reuses a fragment-scoped
 * PrepareWidgetViewModel from three repositories and a mapper, all obtained with the application
 * context. bindState gives its item-tap event and GTIN streams to a host looked up in the activity
 * rather than a parent fragment. createPresenter pairs the same view model with a date mapper and
 * CurrentDateSupplier in a WidgetPrepareAdapter. Both methods go through the fragment's
 * ViewModelProvider, so they share one model instance whichever runs first.
 */
package com.galneto.retail.dravavex.widget.prepare;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.BaseViewModel;

import app.prepare.widget.WidgetPrepareAdapter;

import com.galneto.retail.architecture.util.textprovider.TextProvider;
import com.galneto.retail.domain.article.ArticleRepository;
import com.galneto.retail.domain.article.ArticleRepositoryModule;
import com.galneto.retail.domain.searchlists.repository.SearchListRepositoryModule;
import com.galneto.retail.domain.searchlists.repository.SearchListsForGtinRepository;
import com.galneto.retail.domain.site.legacy.SiteRepository;
import com.galneto.retail.domain.site.legacy.SiteRepositoryModule;
import com.galneto.retail.dravavex.widget.prepare.mapper.PrepareTaskDateMapper;
import com.galneto.retail.dravavex.widget.prepare.mapper.PrepareWidgetViewModelMapper;

import lookup.ViewModelLookup;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public final class PrepareWidgetBinder {

    public static final PrepareWidgetBinder INSTANCE = new PrepareWidgetBinder();

    private PrepareWidgetBinder() {
    }

    public final void bindState(PrepareWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // binding must happen after attachment.
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");

        // The model is fetched before the host lookup, so it is created and stored even if the
        // lookup then fails.
        final PrepareWidgetViewModel viewModel = getViewModel(fragment);

        PrepareWidgetFragment.PrepareActions prepareActions =
                ViewModelLookup.fromActivity(activity, PrepareWidgetFragment.PrepareActions.class);

        // The tap event goes to showItems and the GTIN stream to observeMessages; each call
        // registers one stream with the host.
        prepareActions.showItems(viewModel.getOnListItemTappedEvent());
        prepareActions.observeMessages(viewModel.getGtin());
    }

    public final PrepareWidgetViewModel getViewModel(final PrepareWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        return new ViewModelProvider(fragment, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");

                // The application context is used so that the repositories the stored model holds
                // are not given the fragment's activity context.
                Context context = fragment.requireContext()
                        .getApplicationContext();
                SearchListsForGtinRepository repository =
                        INSTANCE.createDataRepository(context);
                // createArticleRepository and createSiteRepository run on the enclosing binder,
                // which can only be INSTANCE because the constructor is private.
                ArticleRepository articles =
                        createArticleRepository(context);
                SiteRepository sites =
                        createSiteRepository();
                PrepareWidgetViewModelMapper mapper =
                        new PrepareWidgetViewModelMapper();
                // The mapper is created fresh for each new model and is not shared with
                // createPresenter.
                final ViewModel viewModel = new PrepareWidgetViewModel(
                        repository, articles, sites, mapper);
                if (viewModel instanceof BaseViewModel) {
                    ((BaseViewModel) viewModel).release();
                }
                return modelClass.cast(viewModel);
            }
        }).get(PrepareWidgetViewModel.class);
    }

    public final WidgetPrepareAdapter createPresenter(PrepareWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        // TextProvider receives the application context, not the fragment's, through
        // createFormatter.
        Context context = fragment.requireContext().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");

        PrepareTaskDateMapper formatter = createFormatter(context);
        // This is the same model instance bindState uses while the fragment's ViewModelStore keeps
        // it.
        PrepareWidgetViewModel model = getViewModel(fragment);

        // CurrentDateSupplier.INSTANCE gives the adapter a new Date on each invocation. The
        // formatter, by contrast, holds a Date fixed when it was built.
        return new WidgetPrepareAdapter(
                formatter, model, CurrentDateSupplier.INSTANCE
        );
    }

    private final ArticleRepository createArticleRepository(Context context) {
        return ArticleRepositoryModule.INSTANCE.getArticleRepository(context);
    }

    private final PrepareTaskDateMapper createFormatter(Context context) {
        // The time is captured once, when the formatter is built. For example, a presenter created
        // one hour ago still holds that earlier time here, while the supplier returns the current
        // time on every call.
        Date data = new Date();
        // The date is in medium style and the time in short style in the device's default locale,
        // so the time shows hours and minutes.
        DateFormat format = DateFormat.getDateTimeInstance(
                DateFormat.MEDIUM,
                DateFormat.SHORT,
                Locale.getDefault()
        );

        Intrinsics.checkNotNullExpressionValue(format, "getDateTimeInstance(...)");
        return new PrepareTaskDateMapper(
                data,
                format,
                new TextProvider(context)
        );
    }

    private final SearchListsForGtinRepository createDataRepository(Context context) {
        // A repository is requested from the shared module each time the factory builds a new view
        // model.
        return SearchListRepositoryModule.INSTANCE.createSearchListsForGtinRepository(context);
    }

    private final SiteRepository createSiteRepository() {
        // The site repository needs no context, unlike the other two repositories.
        return SiteRepositoryModule.getInstance().createSiteRepository();
    }
}
