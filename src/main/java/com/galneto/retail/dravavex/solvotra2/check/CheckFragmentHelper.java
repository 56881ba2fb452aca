/*
 * Supplies the check screen's fragment with its view model, passes that view model's navigation
 * events to the hosting activity, and returns a site view model from SiteRepositoryProvider.
 * performCheck goes through getViewModel, so CheckViewModelFactory runs only when the fragment has
 * no ComposeContent yet. The factory reads the team count session's status stream and the expected
 * stock model at that moment.
 */
package com.galneto.retail.dravavex.solvotra2.check;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.BaseViewModel;
import app.site4.SiteRepositoryProvider;
import app.site4.SiteViewModel;
import app.expectedstock5.ExpectedStockModule;
import app.expectedstock5.StockCountViewModel;
import app.teamcount.SessionModule;
import app.teamcount.TeamCountSession;

import teamcount.check.ComposeContent;

import lookup.ViewModelLookup;

public final class CheckFragmentHelper {
    public static final CheckFragmentHelper INSTANCE = new CheckFragmentHelper();

    private CheckFragmentHelper() {
    }

    /**
     * Hands the view model's navigation event source to the object ViewModelLookup returns for
     * CheckHost on the activity. That object must implement CheckHost, or the cast throws
     * ClassCastException.
     */
    public final void performCheck(CheckFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        ((CheckFragment.CheckHost) ViewModelLookup.lookup(fragment.requireActivity(), CheckFragment.CheckHost.class)).handleNavigation(getViewModel(fragment).getNavigationEvent());
    }

    public final ComposeContent getViewModel(CheckFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // ViewModelProvider keeps one ComposeContent per fragment. The first call builds it
        // through the factory, and later calls, including the one from performCheck, return the
        // stored instance and leave the new factory unused.
        return (ComposeContent) new ViewModelProvider(fragment, new CheckViewModelFactory()).get(ComposeContent.class);
    }

    public final SiteViewModel getService() {
        return SiteRepositoryProvider.getInstance().createSiteRepository();
    }

    public static final class CheckViewModelFactory implements ViewModelProvider.Factory {
        @Override
        public ViewModel create(Class modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            // The status stream is read when the view model is first built, so the view model
            // keeps the stream the session returns at that moment.
            LiveData statusLiveData = ((TeamCountSession) SessionModule.INSTANCE.getInstance()).getStatusLiveData();
            ExpectedStockModule expectedStockModule = ExpectedStockModule.INSTANCE;
            ComposeContent viewModel = new ComposeContent(statusLiveData, (StockCountViewModel) expectedStockModule.getInstance());
            if ((Object) viewModel instanceof BaseViewModel) {
                BaseViewModel baseViewModel = (BaseViewModel) (Object) viewModel;
                baseViewModel.release();
            }
            return viewModel;
        }
    }
}
