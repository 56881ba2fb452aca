/*
 * Builds the sub-location picker's view model from the team count session, the settings
 * repository, the site repository and the IO dispatcher. That view model is then shared with the
 * activity and with the list adapter. submitSubLocation passes the view model's sub-location
 * tapped event to the activity's SubLocationListener. createAdapter hands the same fragment-scoped
 * view model to a SelectSubLocationListAdapter, so the activity and the adapter work with one
 * instance.
 */
package com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.ui.text.SelectSubLocationListAdapter;
import com.galneto.retail.domain.count.session.TeamCountSession;
import com.galneto.retail.domain.count.session.TeamCountSessionModule;
import com.galneto.retail.domain.settings.SettingsRepository;
import com.galneto.retail.domain.settings.SettingsRepositoryModule;
import com.galneto.retail.domain.site.legacy.SiteRepositoryModule;
import kotlinx.coroutines.Dispatchers;

import lookup.ViewModelLookup;

public final class SelectSubLocationFragmentHelper {
    public static final SelectSubLocationFragmentHelper INSTANCE = new SelectSubLocationFragmentHelper();

    private SelectSubLocationFragmentHelper() {
    }

    /**
     * The lookup result must implement SubLocationListener, or the cast throws ClassCastException.
     */
    public final void submitSubLocation(SelectSubLocationFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        ((SelectSubLocationFragment.SubLocationListener) ViewModelLookup.lookup(fragment.requireActivity(), SelectSubLocationFragment.SubLocationListener.class)).onSubLocationSelected(getViewModel(fragment).getSubLocationTappedEvent());
    }

    public final SelectSubLocationViewModel getViewModel(SelectSubLocationFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // ViewModelProvider returns the stored instance on repeat calls, which is what lets
        // submitSubLocation and createAdapter share one view model.
        return (SelectSubLocationViewModel) new ViewModelProvider(fragment, new SelectSubLocationViewModelFactory(fragment)).get(SelectSubLocationViewModel.class);
    }

    public final SelectSubLocationListAdapter createAdapter(SelectSubLocationFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Each call makes a new adapter around the existing fragment-scoped view model.
        return new SelectSubLocationListAdapter(getViewModel(fragment));
    }

    public static final class SelectSubLocationViewModelFactory implements ViewModelProvider.Factory {
        /**
         * Kept so create can reach the activity's application context when the provider first
         * needs the view model.
         */
        final SelectSubLocationFragment fragment;

        public SelectSubLocationViewModelFactory(SelectSubLocationFragment selectSubLocationFragment) {
            this.fragment = selectSubLocationFragment;
        }

        @Override
        public ViewModel create(Class modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            // This session comes from the domain-level TeamCountSessionModule, unlike the
            // SessionModule used by the other helpers in this package tree.
            TeamCountSession session = TeamCountSessionModule.INSTANCE.getInstance();
            // Only the application context reaches the settings repository, so the repository gets
            // no reference to the activity. requireActivity throws if the fragment is detached at
            // creation time.
            Context applicationContext = this.fragment.requireActivity().getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            SettingsRepository settingsRepository = SettingsRepositoryModule.provideRepository(applicationContext);
            // Four LiveData sources come from the same count session, and the sites from the site
            // repository.
            return new SelectSubLocationViewModel(SiteRepositoryModule.getInstance().createSiteRepository(),
                    session.getCountInfo(), session.getTeamInfo(), session.getExpectedStockStatus(),
                    session.getTeamCountVisible(), Dispatchers.getIO(), settingsRepository);
        }
    }
}
