/*
 * Supplies the radar screen's search view model and its search input. getRadarViewModel builds a
 * SearchViewModel through a fragment-scoped ViewModelProvider and RadarViewModelFactory.
 * getRadarState fetches the input from the provider registered for the hosting activity.
 */
package com.galneto.retail.dravavex.search.radar;

import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;

import app.lifecycle.BaseViewModel;
import app.radar.SearchViewModel;
import app.search.LabelSearchEmitter;
import app.search.ProximityMapper;
import app.search2.SearchResultInput;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import lookup.ViewModelLookup;

import scan.SearchModule;

public final class RadarFragmentHelper {

    public static final RadarFragmentHelper INSTANCE = new RadarFragmentHelper();

    private RadarFragmentHelper() {
    }

    /**
     * Resolves the SearchInputProvider registered for this activity through ViewModelLookup; the
     * cast assumes the lookup returns that type.
     */
    private final RadarFragment.SearchInputProvider getComponent(FragmentActivity activity) {
        return (RadarFragment.SearchInputProvider)
                ViewModelLookup.get(activity, RadarFragment.SearchInputProvider.class);
    }

    /**
     * The provider is scoped to the fragment, so the factory only runs when no SearchViewModel is
     * cached yet; later calls return that same instance.
     */
    public final SearchViewModel getRadarViewModel(RadarFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        RadarViewModelFactory factory = new RadarViewModelFactory();
        return new ViewModelProvider(fragment, factory)
                .get(SearchViewModel.class);
    }

    public final SearchResultInput getRadarState(RadarFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        // requireActivity throws IllegalStateException if the fragment is not attached, so call
        // this only while the fragment is attached to its activity.
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        return getComponent(activity).getSearchInput();
    }

    public static final class RadarViewModelFactory implements ViewModelProvider.Factory {
        @Override
        public ViewModel create(Class modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            // The timeout and dispatcher are the emitter's defaults.
            LabelSearchEmitter emitter = new LabelSearchEmitter(new ProximityMapper(), 600L, Dispatchers.getDefault());
            BaseViewModel viewModel = new SearchViewModel(
                        SearchModule.INSTANCE.getInstance(),
                        emitter
            );
            // release is called on each new instance before the provider caches and returns it.
            viewModel.release();
            return viewModel;
        }
    }
}
