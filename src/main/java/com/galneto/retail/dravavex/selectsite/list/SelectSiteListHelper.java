/*
 * Connects a SelectSiteListFragment to its view model and to callbacks found through its parent
 * fragment. getViewModel asks a ViewModelProvider scoped to the fragment, so bind and
 * createChooseSite share one SelectSiteListViewModel for the fragment's lifetime. The nested
 * factory builds that view model only on the first request, from an organization repository and a
 * site repository. bind then hands two of the view model's events to the parent's
 * SiteListCallbacks.
 */
package com.galneto.retail.dravavex.selectsite.list;

import android.content.Context;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import com.galneto.retail.domain.organization.OrganizationRepository;
import lookup.ViewModelLookup;
import organization.OrganizationProvider;
import app.site4.SiteRepository;
import app.site4.SiteRepositoryFactory;

public final class SelectSiteListHelper {

    public static final SelectSiteListHelper INSTANCE = new SelectSiteListHelper();

    private SelectSiteListHelper() {
    }

    /**
     * Must run while the fragment has a parent fragment, because requireParentFragment throws
     * IllegalStateException otherwise. The view model is fetched twice here, but the
     * fragment-scoped provider returns the same instance both times.
     */
    public static final void bind(SelectSiteListFragment fragment) {
        final SelectSiteListFragment.SiteListCallbacks callback = findCallback(fragment);
        callback.onSitesCleared(getViewModel(fragment).getRetryEvent());
        callback.onSitesUpdated(getViewModel(fragment).getSiteSelectedEvent());
    }

    private static SelectSiteListFragment.SiteListCallbacks findCallback(SelectSiteListFragment fragment) {
        return ViewModelLookup.findForFragment(fragment.requireParentFragment(), SelectSiteListFragment.SiteListCallbacks.class);
    }

    public static final SelectSiteListViewModel getViewModel(SelectSiteListFragment fragment) {
        // A new factory is passed on every call, but the provider uses it only when the fragment's
        // ViewModelStore holds no SelectSiteListViewModel yet.
        return new ViewModelProvider(fragment, new SelectSiteListViewModelFactory(fragment)).get(SelectSiteListViewModel.class);
    }

    public static final SelectSiteListAdapter createChooseSite(SelectSiteListFragment fragment) {
        return new SelectSiteListAdapter(getViewModel(fragment));
    }

    public static final class SelectSiteListViewModelFactory implements ViewModelProvider.Factory {

        final SelectSiteListFragment fragment;

        public SelectSiteListViewModelFactory(SelectSiteListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public ViewModel create(Class modelClass) {
            // create runs only for the first request, and requireContext and requireActivity throw
            // IllegalStateException if the fragment is not attached at that moment.
            final Context appContext = fragment.requireContext().getApplicationContext();
            final OrganizationRepository organizationRepository = OrganizationProvider.FACTORY.get(appContext).createOrganization();
            final SiteRepository siteRepository = SiteRepositoryFactory.INSTANCE.createRepository(fragment.requireActivity().getApplication());

            SelectSiteListViewModel viewModel = new SelectSiteListViewModel(organizationRepository, siteRepository);
            viewModel.release();
            return viewModel;
        }
    }

}
