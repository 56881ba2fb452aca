/*
 * Gives the list overview screen an activity-scoped OverviewViewModel and passes its selected list
 * to the activity's OverviewListener. The provider is keyed on the activity, so fragments of the
 * same activity get the same model while the activity's store holds it. createRepository
 * separately builds a ConnectionStatusObserver from a connection-status LiveData, a search-list
 * repository, a message bus and a clock that supplies the current epoch milliseconds.
 */
package com.galneto.retail.dravavex.prepare.list.overview;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.connectivity.ConnectionStatusFactory;

import java.util.Date;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import lookup.ViewModelLookup;

import app.message.MessageBarModule;
import app.message.MessageBus;

import app.searchlist2.ConnectionStatusObserver;
import app.overview3.OverviewViewModel;

import app.searchlists.SearchListProvider;
import app.searchlists.SearchListRepository;

import app.lifecycle.BaseViewModel;

/**
 * Helper for getting overview view model and giving it back to the activity.
 */
public final class OverviewHelper {

    public static final OverviewHelper INSTANCE = new OverviewHelper();

    private OverviewHelper() {
    }

    private LiveData getDatabase(Application application) {
        return ConnectionStatusFactory.instance.create(application).getStatus();
    }

    private MessageBus createRemoteSource() {
        return MessageBarModule.Companion.getInstanceLazy().createRepository();
    }

    private SearchListRepository createPreferences(Context context) {
        return SearchListProvider.INSTANCE.createRepository(context);
    }

    /**
     * Fetches the listener first, then the model, and passes the model's selected-list value
     * straight to onListSelected. requireActivity throws IllegalStateException if the fragment is
     * detached.
     */
    public void updateViewModel(OverviewFragment fragment) {
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        ((OverviewFragment.OverviewListener) ViewModelLookup.fromActivity(activity, OverviewFragment.OverviewListener.class)).onListSelected(getOverviewViewModel(activity).getSelectedList());
    }

    public OverviewViewModel getOverviewViewModel(FragmentActivity activity) {
        return new ViewModelProvider(activity, new OverviewViewModelFactory()).get(OverviewViewModel.class);
    }

    /**
     * checkNotNullParameter throws when application is null. The search-list repository is built
     * with the application context, not an activity, and the message bus comes from the lazily
     * obtained message-bar module.
     */
    public ConnectionStatusObserver createRepository(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        LiveData database = getDatabase(application);
        Application application2 = application;
        Context applicationContext = application2.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        SearchListRepository createPreferences = createPreferences(applicationContext);
        MessageBus createRemoteSource = createRemoteSource();
        OverviewTimeSupplier overviewTimeSupplier = OverviewTimeSupplier.INSTANCE;
        return new ConnectionStatusObserver(database, createPreferences, createRemoteSource, overviewTimeSupplier, null, 16, null);
    }

    public static final class OverviewViewModelFactory implements ViewModelProvider.Factory {

        public OverviewViewModelFactory() {
        }

        @Override
        public ViewModel create(Class modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            // OverviewViewModel takes no dependencies here. release is applied only when it is a
            // BaseViewModel, once, before the provider stores it.
            OverviewViewModel viewModel = new OverviewViewModel();
            if ((Object) viewModel instanceof BaseViewModel) {
                ((BaseViewModel) (Object) viewModel).release();
            }
            return viewModel;
        }
    }

    /**
     * Reads the current time on each invoke and returns it as epoch milliseconds in a Long.
     */
    static final class OverviewTimeSupplier extends Lambda implements Function0 {
        public static final OverviewTimeSupplier INSTANCE = new OverviewTimeSupplier();

        OverviewTimeSupplier() {
            super(0);
        }

        @Override
        public Long invoke() {
            return Long.valueOf(new Date().getTime());
        }
    }
}
