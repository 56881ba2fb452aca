/*
 * Wires the filter-group screen to its SelectFilterViewModel. SelectFilterGroupViewModelFactory
 * creates the view model per fragment from two inputs: the SelectFilterConfig carried in the
 * activity intent and a FilterBuilder from FilterBuilderModule. bindFilters then hands the view
 * model's three events to the listener registered for the hosting activity.
 */
package com.galneto.retail.dravavex.selectfilter.group;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.domain.filterbuilder.FilterBuilder;
import app.lifecycle.BaseViewModel;
import app.selectfilter2.SelectFilterViewModel;

import com.galneto.retail.domain.filterbuilder.FilterBuilderModule;
import com.galneto.retail.dravavex.selectfilter.SelectFilterConfig;

import lookup.ViewModelLookup;

public final class SelectFilterGroupHelper {

    public static final SelectFilterGroupHelper INSTANCE = new SelectFilterGroupHelper();

    private SelectFilterGroupHelper() {
    }

    /**
     * The fragment must be attached, and its activity must provide the SelectFilterGroupListener.
     * The three view-model events are each handed to the matching callback.
     */
    public final void bindFilters(SelectFilterGroupFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        // The cast assumes ViewModelLookup returns a SelectFilterGroupListener for this activity.
        SelectFilterGroupFragment.SelectFilterGroupListener callbacks = (SelectFilterGroupFragment.SelectFilterGroupListener)
                ViewModelLookup.get(activity, SelectFilterGroupFragment.SelectFilterGroupListener.class);

        SelectFilterViewModel viewModel = getViewModel(fragment);
        // Group events go to option selections, finish events go to filter done, and proceed
        // events go to close requests.
        callbacks.observeOptionSelections(viewModel.getGroupEvent());
        callbacks.observeFilterDone(viewModel.getFinishEvent());
        callbacks.observeCloseRequests(viewModel.getProceedEvent());
    }

    public final SelectFilterViewModel getViewModel(SelectFilterGroupFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        // Fragment-scoped, so the factory, and with it readConfig, runs only on the first request;
        // repeated calls return the cached view model.
        return (SelectFilterViewModel)
                new ViewModelProvider(fragment, new SelectFilterGroupViewModelFactory(fragment))
                        .get(SelectFilterViewModel.class);
    }

    /**
     * Throws IllegalArgumentException when the intent has no EXTRA_CONFIG extra; an extra of
     * another Parcelable type fails the cast with ClassCastException instead.
     */
    public final SelectFilterConfig readConfig(FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        Intent intent = activity.getIntent();
        String EXTRA_CONFIG = "EXTRA_CONFIG";
        Parcelable extra = intent.getParcelableExtra(EXTRA_CONFIG);
        if (extra == null) {
            throw new IllegalArgumentException("Config not found!");
        }
        return (SelectFilterConfig) extra;
    }

    /**
     * Keeps the fragment rather than the config, so the intent is read only when the provider
     * actually needs a new instance.
     */
    public static final class SelectFilterGroupViewModelFactory implements ViewModelProvider.Factory {
        private final SelectFilterGroupFragment fragment;

        public SelectFilterGroupViewModelFactory(SelectFilterGroupFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public ViewModel create(Class modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            SelectFilterGroupHelper selectFilterGroupHelper = SelectFilterGroupHelper.INSTANCE;
            FragmentActivity activity = this.fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
            SelectFilterConfig config = selectFilterGroupHelper.readConfig(activity);
            FilterBuilder filteredCollectionPort = (FilterBuilder) FilterBuilderModule.INSTANCE.getInstance();
            BaseViewModel viewModel = new SelectFilterViewModel(config, filteredCollectionPort);
            // release is called on the fresh instance before it is returned for caching.
            viewModel.release();
            return viewModel;
        }
    }
}
