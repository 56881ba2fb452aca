package com.galneto.retail.dravavex.widget.prepare;

import kotlin.jvm.internal.Intrinsics;

import app.searchlists.SearchListRepository2;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.article6.SyncController;
import app.article6.ArticleStore;

import app.lifecycle.BaseViewModel;

import app.searchlists.SearchListProvider;

import app.site4.SiteViewModel;
import app.site4.SiteRepositoryProvider;

import app.resources5.StringResources;
import app.resources5.FilterRepositoryProvider;

import app.prepare.widget.PrepareWidgetViewModel;
import app.prepare.widget.WidgetPrepareAdapter;

import formatting.DateFormatter;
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

        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");

        final PrepareWidgetViewModel viewModel = getViewModel(fragment);

        // The actions come from the activity scope, not the fragment, so the hosting activity has
        // to supply PrepareActions.
        PrepareWidgetFragment.PrepareActions prepareActions =
                ViewModelLookup.fromActivity(activity, PrepareWidgetFragment.PrepareActions.class);

        prepareActions.showItems(viewModel.getTaskIdEvent());
        prepareActions.observeMessages(viewModel.getGtinLiveData());
    }

    public final PrepareWidgetViewModel getViewModel(final PrepareWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        return new ViewModelProvider(fragment, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");

                // The application context keeps the view model, which outlives the fragment's
                // views, from holding an activity context.
                Context context = fragment.requireContext()
                        .getApplicationContext();
                // These dependencies are built only on the first creation per fragment store.
                // Later getViewModel calls return the cached model and build nothing new.
                SearchListRepository2 repository =
                        INSTANCE.createDataRepository(context);
                SyncController preferences =
                        createPreferences(context);
                SiteViewModel logger =
                        createLogger();
                PrepareWidgetViewModelMapper mapper =
                        new PrepareWidgetViewModelMapper();
                final ViewModel viewModel = new PrepareWidgetViewModel(
                        repository, preferences, logger, mapper);
                if (viewModel instanceof BaseViewModel) {
                    ((BaseViewModel) viewModel).release();
                }
                return modelClass.cast(viewModel);
            }
        }).get(PrepareWidgetViewModel.class);
    }

    public final WidgetPrepareAdapter createPresenter(PrepareWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        Context context = fragment.requireContext().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");

        DateFormatter formatter = createFormatter(context);
        // This is the same cached instance that bindState observes, so the presenter and the
        // observers share one model.
        PrepareWidgetViewModel model = getViewModel(fragment);

        // The formatter holds a Date fixed when it was built, while CurrentDateSupplier gives a
        // fresh Date on each call.
        return new WidgetPrepareAdapter(
                formatter, model, CurrentDateSupplier.INSTANCE
        );
    }

    private final SyncController createPreferences(Context context) {
        return ArticleStore.instance.getDatabase(context);
    }

    private final DateFormatter createFormatter(Context context) {
        // This Date is captured once, when the formatter is created, and does not advance
        // afterwards.
        Date data = new Date();
        // Uses a medium date with a short time in the default locale as of this call. A later
        // locale change is not picked up by this formatter.
        DateFormat format = DateFormat.getDateTimeInstance(
                DateFormat.MEDIUM,
                DateFormat.SHORT,
                Locale.getDefault()
        );

        Intrinsics.checkNotNullExpressionValue(format, "getDateTimeInstance(...)");
        return new DateFormatter(
                data,
                format,
                createResourceSource(context)
        );
    }

    private final SearchListRepository2 createDataRepository(Context context) {
        return SearchListProvider.INSTANCE.createSynchronizer(context);
    }

    private final SiteViewModel createLogger() {
        return SiteRepositoryProvider.Companion.getSiteRepository().createSiteRepository();
    }

    private final StringResources createResourceSource(Context context) {
        return FilterRepositoryProvider.INSTANCE
                .createStringResources(context);
    }
}
