/*
 * Provides the finish screen with a FinishViewModel built on the StockCountViewModel from
 * ExpectedStockModule, and passes that view model's refresh event to the activity's
 * FinishListener. It also exposes the site view model through the companion of
 * SiteRepositoryProvider. Only the first getViewModel call for a fragment runs the factory.
 */
package com.galneto.retail.dravavex.solvotra2.finish;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.BaseViewModel;
import app.site4.SiteRepositoryProvider;
import app.site4.SiteViewModel;
import app.expectedstock5.ExpectedStockModule;
import app.expectedstock5.StockCountViewModel;

import teamcount.finish.FinishViewModel;

import lookup.ViewModelLookup;

public final class FinishFragmentHelper {
    public static final FinishFragmentHelper INSTANCE = new FinishFragmentHelper();

    private FinishFragmentHelper() {
    }

    /**
     * Goes through getViewModel, so the listener receives the refresh event of the fragment-scoped
     * instance rather than one from a freshly built view model.
     */
    public final void submitFinish(FinishFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        ((FinishFragment.FinishListener) ViewModelLookup.lookup(fragment.requireActivity(), FinishFragment.FinishListener.class)).onRefreshRequested(getViewModel(fragment).getRefreshEvent());
    }

    public final FinishViewModel getViewModel(FinishFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return (FinishViewModel) new ViewModelProvider(fragment, new FinishViewModelFactory()).get(FinishViewModel.class);
    }

    public final SiteViewModel getService() {
        return SiteRepositoryProvider.Companion.get().getSiteViewModel();
    }

    public static final class FinishViewModelFactory implements ViewModelProvider.Factory {
        @Override
        public ViewModel create(Class modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            // The only dependency is the stock model, and nothing from the fragment is used, so
            // this factory needs no constructor argument.
            FinishViewModel viewModel = new FinishViewModel((StockCountViewModel) ExpectedStockModule.INSTANCE.getInstance());
            if ((Object) viewModel instanceof BaseViewModel) {
                BaseViewModel baseViewModel = (BaseViewModel) (Object) viewModel;
                baseViewModel.release();
            }
            return viewModel;
        }
    }
}
