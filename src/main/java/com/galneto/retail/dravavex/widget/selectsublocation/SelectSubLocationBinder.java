/*
 * Builds the sublocation view model for a fragment and forwards its sublocation selected stream to
 * a LocationHost found from the parent fragment. The factory fills the view model with the host's
 * locations and a fresh site object from SiteRepositoryProvider. The static listenerOf and
 * serviceOf let the nested factory reach the private lookups. bind and createPresenter both call
 * getViewModel, so the adapter and the host share the instance kept in the fragment's store.
 */
package com.galneto.retail.dravavex.widget.selectsublocation;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.BaseViewModel;
import app.site4.SiteRepositoryProvider;
import app.site4.SiteViewModel;
import lookup.ViewModelLookup;

import widget.selectsublocation.SelectSublocationViewModel;
import widget.selectsublocation.SublocationAdapter;

public final class SelectSubLocationBinder {
    public static final SelectSubLocationBinder instance = new SelectSubLocationBinder();

    private SelectSubLocationBinder() {
    }

    /** Accessor for the private listener lookup, used by the factory. */
    public static final SelectSubLocationWidgetFragment.LocationHost listenerOf(
            SelectSubLocationBinder binder, SelectSubLocationWidgetFragment fragment) {
        return binder.getListener(fragment);
    }

    /** Accessor for the private location service lookup, used by the factory. */
    public static final SiteViewModel serviceOf(SelectSubLocationBinder binder) {
        return binder.getLocationService();
    }

    private SelectSubLocationWidgetFragment.LocationHost getListener(SelectSubLocationWidgetFragment fragment) {
        return ViewModelLookup.find(fragment.requireParentFragment(),
                SelectSubLocationWidgetFragment.LocationHost.class);
    }

    private SiteViewModel getLocationService() {
        // Each call asks the provider to create a new object and nothing is cached here, so only
        // the factory's one call per view model matters.
        return SiteRepositoryProvider.Companion.getSiteRepository().createSiteRepository();
    }

    public final void bind(SelectSubLocationWidgetFragment fragment) {
        // The host is looked up before the view model, so a fragment without a parent throws from
        // requireParentFragment before any view model is created.
        getListener(fragment).onEvent(getViewModel(fragment).getSubLocationSelected());
    }

    public final SelectSublocationViewModel getViewModel(SelectSubLocationWidgetFragment fragment) {
        return new ViewModelProvider(fragment, new SelectSubLocationFactory(fragment)).get(SelectSublocationViewModel.class);
    }

    public final SublocationAdapter createPresenter(SelectSubLocationWidgetFragment fragment) {
        return new SublocationAdapter(getViewModel(fragment));
    }

    public static final class SelectSubLocationFactory implements ViewModelProvider.Factory {

        final SelectSubLocationWidgetFragment fragment;

        public SelectSubLocationFactory(SelectSubLocationWidgetFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public ViewModel create(Class modelClass) {
            SelectSubLocationBinder binder = instance;
            SelectSubLocationWidgetFragment.LocationHost listener = SelectSubLocationBinder.listenerOf(
                    binder, fragment);
            // getLocations is called only when the store creates the view model, and release runs
            // before the view model is returned.
            BaseViewModel viewModel = new SelectSublocationViewModel(
                    SelectSubLocationBinder.serviceOf(binder),
                    listener.getLocations());
            viewModel.release();
            return viewModel;
        }
    }
}
