/*
 * Connects a SelectSubLocationFragment to the SubLocationHost found on its activity and to a
 * SubLocationViewModel. bind passes the view model's location-id and site-id events to the host,
 * while the getters read display values from the host on each call, with no caching. The nested
 * factory seeds the view model with the host's sub-location types and a site repository, so the
 * view model starts from the list getSubLocations returns at creation time.
 */
package com.galneto.retail.dravavex.selectsublocation;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import lookup.ViewModelLookup;
import app.site4.SiteRepositoryProvider;
import sublocation.SubLocationViewModel;

import java.util.List;

import com.galneto.retail.dravavex.domain.model.Site;

public final class SelectSubLocationHelper {

    public static final SelectSubLocationHelper INSTANCE = new SelectSubLocationHelper();

    private SelectSubLocationHelper() {
    }

    /**
     * Every method here calls requireActivity, which throws IllegalStateException if the fragment
     * is not attached.
     */
    public final void bind(SelectSubLocationFragment fragment) {
        final SelectSubLocationFragment.SubLocationHost callback = findCallback(fragment.requireActivity());
        final SubLocationViewModel viewModel = getViewModel(fragment);
        callback.observeSelection(viewModel.getLocationIdEvent());
        callback.observeSelectionAndFinish(viewModel.getSiteIdEvent());
    }

    private SelectSubLocationFragment.SubLocationHost findCallback(FragmentActivity activity) {
        return ViewModelLookup.findForActivity(activity, SelectSubLocationFragment.SubLocationHost.class);
    }

    /**
     * Returns whatever int the host's getLoadingHubImageRes gives, under this method's name.
     */
    public final int getSelectedIndex(SelectSubLocationFragment fragment) {
        return findCallback(fragment.requireActivity()).getLoadingHubImageRes();
    }

    public final List<Site.SubType> getSubLocations(SelectSubLocationFragment fragment) {
        return findCallback(fragment.requireActivity()).getSubLocationTypes();
    }

    public final int getCount(SelectSubLocationFragment fragment) {
        return findCallback(fragment.requireActivity()).getSubTitleRes();
    }

    public final int getCapacity(SelectSubLocationFragment fragment) {
        return findCallback(fragment.requireActivity()).getTitleRes();
    }

    public final SubLocationViewModel getViewModel(SelectSubLocationFragment fragment) {
        // The provider is scoped to the fragment, so the factory runs only on the first call, and
        // later calls return that same view model.
        return new ViewModelProvider(fragment, new SelectSubLocationViewModelFactory(fragment)).get(SubLocationViewModel.class);
    }

    public static final class SelectSubLocationViewModelFactory implements ViewModelProvider.Factory {

        final SelectSubLocationFragment fragment;

        public SelectSubLocationViewModelFactory(SelectSubLocationFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public ViewModel create(Class cls) {
            // Looks up the host again rather than reusing a stored one, so it needs the fragment
            // attached when the view model is first requested.
            final SelectSubLocationFragment.SubLocationHost callback = SelectSubLocationHelper.INSTANCE.findCallback(fragment.requireActivity());
            SubLocationViewModel viewModel = new SubLocationViewModel(callback.getSubLocationTypes(), SiteRepositoryProvider.Companion.getSiteRepository().createSiteRepository());
            viewModel.release();
            return viewModel;
        }
    }
}
