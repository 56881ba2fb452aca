/*
 * Builds the scan list view model for a fragment and hands its streams to an actions listener
 * found from the parent fragment. bind and createPresenter both go through getViewModel, and
 * ViewModelProvider keeps one instance per store and class, so both get the same view model.
 * ScanListFactory runs only when the fragment's store has no such view model yet, and it reads the
 * listener's selection flag and the article database at that moment.
 */
package com.galneto.retail.dravavex.widget.scanlist;

import kotlinx.coroutines.Dispatchers;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.article6.ArticleRepositoryImpl;
import app.article6.ArticleStore;
import app.glide.AccessTokenProviders;
import app.lifecycle.BaseViewModel;
import app.overview.models.ScanListAdapter;
import app.overview.models.ScanListViewModel;
import lookup.ViewModelLookup;

public final class ScanListBinder {
    public static final ScanListBinder instance = new ScanListBinder();

    private ScanListBinder() {
    }

    /**
     * The listener is looked up first, so a fragment with no parent throws from
     * requireParentFragment before any view model is made; then each view model stream is passed
     * to one listener method.
     */
    public final void bind(ScanListFragment fragment) {
        ScanListFragment.ScanListActions listener = getListener(fragment);
        ScanListViewModel viewModel = getViewModel(fragment);

        listener.observeItems(viewModel.getScannedItemEvents());

        listener.onItemSelected(viewModel.getBarcodeScannerActive());
        listener.onItemDeleted(viewModel.getScanMode());
        listener.onItemDeselected(viewModel.getScannedItems());
        listener.observeDeleteMode(viewModel.getGtinEvents());
    }

    public final ScanListViewModel getViewModel(ScanListFragment fragment) {
        return new ViewModelProvider(fragment, new ScanListFactory(fragment)).get(ScanListViewModel.class);
    }

    public final ScanListFragment.ScanListActions getListener(ScanListFragment fragment) {
        return ViewModelLookup.find(fragment.requireParentFragment(), ScanListFragment.ScanListActions.class);
    }

    public final ScanListAdapter createPresenter(ScanListFragment fragment) {
        return new ScanListAdapter(getViewModel(fragment),
                AccessTokenProviders.createAccessTokenProvider());
    }

    public static final class ScanListFactory implements ViewModelProvider.Factory {
        final ScanListFragment fragment;

        public ScanListFactory(ScanListFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Ignores modelClass and always returns a ScanListViewModel, so it only serves the get
         * call in getViewModel; the view model is given the IO dispatcher.
         */
        @Override
        public ViewModel create(Class modelClass) {
            ArticleStore articleStore = ArticleStore.instance;
            Context applicationContext = fragment.requireActivity().getApplicationContext();
            ArticleRepositoryImpl articleRepository = articleStore.getDatabase(applicationContext);
            boolean selectionEnabled = instance.getListener(fragment).isSelectionEnabled();
            BaseViewModel viewModel = new ScanListViewModel(articleRepository, selectionEnabled,
                    Dispatchers.getIO());
            // release runs exactly once, before the store ever holds the instance.
            viewModel.release();
            return viewModel;
        }
    }

}
