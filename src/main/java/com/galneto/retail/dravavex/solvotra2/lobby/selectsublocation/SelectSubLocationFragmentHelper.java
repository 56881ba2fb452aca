package com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.BaseViewModel;
import app.site4.SiteRepositoryProvider;
import app.site4.SiteViewModel;
import app.expectedstock5.ExpectedStockModule;
import app.expectedstock5.StockCountViewModel;
import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;
import app.ui.text.SelectSubLocationListAdapter;
import app.ui.text.SelectSubLocationViewModel;

import lookup.ViewModelLookup;

/**
 * Stateless singleton linking SelectSubLocationFragment, its view model, its list adapter and the
 * SubLocationListener found for the hosting activity.
 */
public final class SelectSubLocationFragmentHelper {
    public static final SelectSubLocationFragmentHelper INSTANCE = new SelectSubLocationFragmentHelper();

    private SelectSubLocationFragmentHelper() {
    }

    /**
     * Passes the selected-location event to SubLocationListener; requireActivity() throws if the
     * fragment is detached.
     */
    public final void submitSubLocation(SelectSubLocationFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        ((SelectSubLocationFragment.SubLocationListener) ViewModelLookup.lookup(fragment.requireActivity(), SelectSubLocationFragment.SubLocationListener.class)).onSubLocationSelected(getViewModel(fragment).getSelectedLocationEvent());
    }

    public final SelectSubLocationViewModel getViewModel(SelectSubLocationFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The factory runs only when the fragment has no SelectSubLocationViewModel yet; later
        // calls return the stored one.
        return (SelectSubLocationViewModel) new ViewModelProvider(fragment, new SelectSubLocationViewModelFactory(fragment)).get(SelectSubLocationViewModel.class);
    }

    /**
     * Each call creates a new adapter, but every adapter shares the fragment's single view model.
     */
    public final SelectSubLocationListAdapter createAdapter(SelectSubLocationFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return new SelectSubLocationListAdapter(getViewModel(fragment));
    }

    public static final class SelectSubLocationViewModelFactory implements ViewModelProvider.Factory {
        /**
         * The fragment is held only to reach the activity's application context when the view
         * model is created.
         */
        final SelectSubLocationFragment fragment;

        public SelectSubLocationViewModelFactory(SelectSubLocationFragment selectSubLocationFragment) {
            this.fragment = selectSubLocationFragment;
        }

        @Override
        public ViewModel create(Class modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            SiteViewModel siteViewModel = SiteRepositoryProvider.Companion.get().getSiteViewModel();
            StockCountViewModel instance = (StockCountViewModel) ExpectedStockModule.INSTANCE.getInstance();
            LiveData countedStockLiveData = instance.getCountedStockLiveData();
            LiveData teamCountLiveData = instance.getTeamCountLiveData();
            LiveData differenceLiveData = instance.getDifferenceLiveData();
            LiveData teamSelectionLiveData = instance.getTeamSelectionLiveData();
            // The settings repository gets the application context, not the activity; the view
            // model it feeds is kept across activity recreation.
            Context applicationContext = this.fragment.requireActivity().getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            SettingsRepository createSettingsRepository = SettingsModule.createSettingsRepository(applicationContext);
            // Four LiveData sources come from the same expected-stock instance, and the site view
            // model comes from SiteRepositoryProvider.
            SelectSubLocationViewModel viewModel = new SelectSubLocationViewModel(siteViewModel, countedStockLiveData, teamCountLiveData, differenceLiveData, teamSelectionLiveData, null, createSettingsRepository, 32, null);
            if ((Object) viewModel instanceof BaseViewModel) {
                BaseViewModel baseViewModel = (BaseViewModel) (Object) viewModel;
                baseViewModel.release();
            }
            return viewModel;
        }
    }
}
