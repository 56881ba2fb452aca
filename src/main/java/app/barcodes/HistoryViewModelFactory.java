/*
 * Builds the BarcodeWidgetViewModel for HistoryModule.getViewModel, backed by the SyncController
 * from HistoryModule.provideRepository.
 */
package app.barcodes;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.article6.SyncController;
import app.lifecycle.BaseViewModel;

public final class HistoryViewModelFactory implements ViewModelProvider.Factory {
    final BarcodeFragment fragment;

    public HistoryViewModelFactory(BarcodeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * modelClass is only null-checked; every call returns a BarcodeWidgetViewModel, whatever class
     * is asked for.
     */
    @Override
    public ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // The application context outlives the fragment; requireActivity throws if the fragment is
        // not attached.
        Context context = fragment.requireActivity().getApplicationContext();
        HistoryModule historyModule = HistoryModule.instance;
        Intrinsics.checkNotNull(context);
        SyncController repository = HistoryModule.provideRepository(historyModule, context);
        BaseViewModel viewModel = new BarcodeWidgetViewModel(repository);
        // release is called once on each new model before the provider stores it.
        viewModel.release();
        return viewModel;
    }
}
