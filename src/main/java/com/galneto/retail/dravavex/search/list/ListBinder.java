/*
 * Supplies the search list fragment with its view model and result adapter. The factory asks the
 * activity-level ListInputProvider for the list input. It then builds a SearchListViewModel from
 * the input's search type, the shared search session, a label search emitter over a proximity
 * mapper, the article database, tag settings, a filter repository and the TDT module. Unlike the
 * scan binders, this one finds its input host from the activity rather than a parent fragment, so
 * the list fragment need not be nested.
 */
package com.galneto.retail.dravavex.search.list;

import kotlinx.coroutines.Dispatchers;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.article6.ArticleStore;

import app.resources5.FilterRepositoryProvider;

import app.search.LabelSearchEmitter;
import app.search.ProximityMapper;

import lookup.ViewModelLookup;

import scan.SearchModule;

import app.list.ListInputModel;
import app.list.SearchListViewModel;
import app.list.SearchResultAdapter;

import app.tags.TagSettingsFactory;

import app.tdt.TdtModuleProvider;

import app.lifecycle.BaseViewModel;

public final class ListBinder {

    public static final ListBinder INSTANCE = new ListBinder();

    private ListBinder() {
    }

    /**
     * A static bridge that lets the nested factory reach the private lookup through a given binder
     * instance.
     */
    public static final ListFragment.ListInputProvider getListController(ListBinder listBinder, FragmentActivity activity) {
        return listBinder.findListController(activity);
    }

    /**
     * The result is cast without a check, so the activity must expose a ListInputProvider through
     * ViewModelLookup.
     */
    private final ListFragment.ListInputProvider findListController(FragmentActivity activity) {
        return (ListFragment.ListInputProvider) ViewModelLookup.findInActivity(
                activity,
                ListFragment.ListInputProvider.class
        );
    }

    public final SearchListViewModel getViewModel(ListFragment fragment) {
        return new ViewModelProvider(
                fragment,
                new ListViewModelFactory(fragment)
        ).get(SearchListViewModel.class);
    }

    /**
     * Each call returns a new adapter, so the caller owns its state and must keep the instance it
     * wants to reuse.
     */
    public final SearchResultAdapter createListState() {
        return new SearchResultAdapter();
    }

    public static final class ListViewModelFactory implements ViewModelProvider.Factory {

        private final ListFragment fragment;

        public ListViewModelFactory(ListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public ViewModel create(Class modelClass) {
            // requireActivity throws when the fragment is detached. ViewModelProvider runs this
            // only when the fragment's store has no SearchListViewModel yet.
            FragmentActivity activity = fragment.requireActivity();
            ListInputModel listInput = INSTANCE.getListController(
                    INSTANCE,
                    activity
            ).getListInput();

            ProximityMapper mapper = new ProximityMapper();
            // The timeout and dispatcher are the emitter's defaults.
            LabelSearchEmitter searchEmitter = new LabelSearchEmitter(
                    mapper,
                    600L, Dispatchers.getDefault()
            );
            // The module instance is the scan.SearchViewModel session.
            scan.SearchViewModel searchService = SearchModule.INSTANCE.getInstance();

            // The database, tag settings and filter repository are all looked up with the
            // application context, not the activity itself.
            Context applicationContext = activity.getApplicationContext();
            BaseViewModel viewModel = new SearchListViewModel(
                    listInput.getSearchType(),
                    searchService,
                    searchEmitter,
                    ArticleStore.instance.getDatabase(
                            applicationContext
                    ),
                    TagSettingsFactory.INSTANCE.create(
                            applicationContext
                    ),
                    FilterRepositoryProvider.INSTANCE.create(
                            applicationContext
                    ),
                    TdtModuleProvider.Companion.getInstance().getModule()
            );
            viewModel.release();
            return viewModel;
        }
    }
}
