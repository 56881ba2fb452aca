package com.galneto.retail.dravavex.printstation.load;

import printerstatus.PrinterStatusComponentProvider;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.loading3.LoadingViewModel;

import lookup.ViewModelLookup;

/**
 * Stateless holder. The constructor is private, so INSTANCE is the only instance.
 */
public final class LoadViewModels {
    private LoadViewModels() {
        super();
    }

    public static final LoadViewModels INSTANCE = new LoadViewModels();

    /**
     * Gives the factory access to the printer status component of the given context.
     */
    public static final LiveData appComponentOf(LoadViewModels viewModels, Context context) {
        return viewModels.getAppComponent(context);
    }

    private final LiveData getAppComponent(Context context) {
        return PrinterStatusComponentProvider.from(context).getPrinterStatus();
    }

    /**
     * The object returned by fragment.requireActivity() must implement LoadEventListener. It receives the
     * loading event of this fragment's view model.
     */
    public final void notifyLoadListener(LoadFragment fragment) {
        ((LoadFragment.LoadEventListener)
                ViewModelLookup.require(fragment.requireActivity(), LoadFragment.LoadEventListener.class))
                .onLoadEvent(getLoadViewModel(fragment).getLoadingEvent());
    }

    public final LoadingViewModel getLoadViewModel(LoadFragment fragment) {
        // The provider is scoped to the fragment and returns an existing LoadingViewModel if there
        // is one, so the factory runs only on the first request.
        return new ViewModelProvider(fragment, new LoadViewModelFactory(fragment)).get(LoadingViewModel.class);
    }
}
