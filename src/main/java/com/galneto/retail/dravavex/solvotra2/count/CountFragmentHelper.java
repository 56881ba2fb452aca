/*
 * Wires the count screen to a TeamCountViewModel built from the StockCountViewModel held by
 * ExpectedStockModule, and forwards the view model's clear event to the activity's EventListener2.
 * It also offers two direct reads of the stock model: the current location as a name, and a
 * throttled just-counted stream. The factory reads the current location once and requires it to be
 * non-null, so a location must be set before the fragment first asks for its view model.
 */
package com.galneto.retail.dravavex.solvotra2.count;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.BaseViewModel;
import app.lifecycle.LiveDataExtensions;
import app.expectedstock5.ExpectedStockModule;
import app.expectedstock5.StockCountViewModel;

import teamcount.TeamCountViewModel;

import lookup.ViewModelLookup;

public final class CountFragmentHelper {
    public static final CountFragmentHelper INSTANCE = new CountFragmentHelper();

    private CountFragmentHelper() {
    }

    /**
     * Goes through getViewModel, so this may be the first call that runs the factory and its
     * non-null location check.
     */
    public final void submitCount(CountFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        ((CountFragment.EventListener2) ViewModelLookup.lookup(fragment.requireActivity(), CountFragment.EventListener2.class)).onCloseRequested(getViewModel(fragment).getClearEvent());
    }

    public final TeamCountViewModel getViewModel(CountFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return (TeamCountViewModel) new ViewModelProvider(fragment, new CountViewModelFactory()).get(TeamCountViewModel.class);
    }

    public final String getSessionName() {
        StockCountViewModel instanceOrNull = (StockCountViewModel) ExpectedStockModule.INSTANCE.getInstanceOrNull();
        LiveData liveData;
        String value;
        // Returns an empty string when the stock model has not been created (getInstanceOrNull
        // gives null), when its location LiveData is null, or when that LiveData holds no value
        // yet. For example, a location whose value is still null yields "".
        if (instanceOrNull != null && (liveData = instanceOrNull.getCurrentLocation()) != null) {
            value = (String) liveData.getValue();
        } else {
            value = null;
        }
        return value == null ? "" : value;
    }

    public final MediatorLiveData getRefreshTicker() {
        // Wraps the just-counted stream with throttleLiveData and a window of 50, and returns the
        // resulting MediatorLiveData.
        return LiveDataExtensions.throttleLiveData(((StockCountViewModel) ExpectedStockModule.INSTANCE.getInstance()).getJustCountedLiveData(), 50L);
    }

    public static final class CountViewModelFactory implements ViewModelProvider.Factory {
        @Override
        public ViewModel create(Class modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            // The three streams and the location all come from this one instance, which is also
            // passed to the view model whole.
            StockCountViewModel instance = (StockCountViewModel) ExpectedStockModule.INSTANCE.getInstance();
            LiveData countedStockLiveData = instance.getCountedStockLiveData();
            LiveData teamCountLiveData = instance.getTeamCountLiveData();
            LiveData teamSelectionLiveData = instance.getTeamSelectionLiveData();
            Object value = instance.getCurrentLocation().getValue();
            // Throws when no current location is set, so the view model is never built with a null
            // location name.
            Intrinsics.checkNotNull(value);
            TeamCountViewModel viewModel = new TeamCountViewModel(instance, countedStockLiveData, teamCountLiveData, teamSelectionLiveData, (String) value);
            if ((Object) viewModel instanceof BaseViewModel) {
                BaseViewModel baseViewModel = (BaseViewModel) (Object) viewModel;
                baseViewModel.release();
            }
            return viewModel;
        }
    }
}
