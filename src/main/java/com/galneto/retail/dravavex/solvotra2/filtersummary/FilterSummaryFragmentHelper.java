/*
 * Connects the filter summary screen to its view model and to the activity's Navigator. The view
 * model is built from the FilterBuilder module's instance, that builder's repository, and the team
 * info and status streams of the team count session. applyFilters registers three of the view
 * model's event streams with the navigator in one pass. getFilterService gives separate access to
 * site selection preferences for a given context, independent of the view model.
 */
package com.galneto.retail.dravavex.solvotra2.filtersummary;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.BaseViewModel;
import com.galneto.retail.domain.filterbuilder.FilterBuilder;
import app.teamcount.SessionModule;
import app.teamcount.TeamCountSession;

import teamcount.viewmodel.FilterSummaryViewModel;

import site.selection.SiteSelectionPreferences;
import site.selection.SiteSelectionPreferencesFactory;

import com.galneto.retail.domain.filterbuilder.FilterBuilderModule;

import lookup.ViewModelLookup;

public final class FilterSummaryFragmentHelper {
    public static final FilterSummaryFragmentHelper INSTANCE = new FilterSummaryFragmentHelper();

    private FilterSummaryFragmentHelper() {
    }

    /**
     * Runs getViewModel once and passes each of the three event streams from that one instance to
     * exactly one navigator method.
     */
    public final void applyFilters(FilterSummaryFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        FragmentActivity requireActivity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
        FilterSummaryViewModel viewModel = getViewModel(fragment);
        // The lookup result must implement Navigator, or the cast throws ClassCastException before
        // any event is registered.
        FilterSummaryFragment.Navigator navigator = (FilterSummaryFragment.Navigator) ViewModelLookup.lookup(requireActivity, FilterSummaryFragment.Navigator.class);
        // Pairings: the confirm event goes to onNavigateToLobby, the cancel event to
        // onSaveFilters, and the team completed event to onNavigateToStatus.
        navigator.onNavigateToLobby(viewModel.getConfirmEvent());
        navigator.onSaveFilters(viewModel.getCancelEvent());
        navigator.onNavigateToStatus(viewModel.getTeamCompletedEvent());
    }

    public final FilterSummaryViewModel getViewModel(FilterSummaryFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return (FilterSummaryViewModel) new ViewModelProvider(fragment, new FilterSummaryViewModelFactory()).get(FilterSummaryViewModel.class);
    }

    public final SiteSelectionPreferences getFilterService(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A null context fails the parameter check; otherwise the preferences come straight from
        // SiteSelectionPreferencesFactory and do not touch the view model provider.
        return SiteSelectionPreferencesFactory.create(context);
    }

    public static final class FilterSummaryViewModelFactory implements ViewModelProvider.Factory {
        @Override
        public ViewModel create(Class modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            FilterBuilderModule filterBuilderModule = FilterBuilderModule.INSTANCE;
            // The builder is passed to the view model both as itself and through its repository,
            // so both arguments come from one builder instance.
            FilterBuilder instance = (FilterBuilder) filterBuilderModule.getInstance();
            // SessionModule's instance is fetched twice here, and both the team info and status
            // streams come from whatever session it returns during creation.
            FilterSummaryViewModel viewModel = new FilterSummaryViewModel(instance, instance.getRepository(), ((TeamCountSession) SessionModule.INSTANCE.getInstance()).getTeamInfoLiveData(), ((TeamCountSession) SessionModule.INSTANCE.getInstance()).getStatusLiveData());
            if ((Object) viewModel instanceof BaseViewModel) {
                BaseViewModel baseViewModel = (BaseViewModel) (Object) viewModel;
                baseViewModel.release();
            }
            return viewModel;
        }
    }
}
