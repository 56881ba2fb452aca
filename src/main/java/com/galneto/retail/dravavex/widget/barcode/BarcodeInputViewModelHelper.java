/*
 * Connects the barcode input widget to the host in its parent fragment. bindBarcodeInput passes
 * the model's barcode stream and its close events to the host. createViewModel returns the
 * fragment-scoped model, which BarcodeInputViewModelFactory builds only on first request.
 */
package com.galneto.retail.dravavex.widget.barcode;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelProvider;

import lookup.ViewModelLookup;

import barcode.BarcodeInputViewModel;

public final class BarcodeInputViewModelHelper {
    public static final BarcodeInputViewModelHelper INSTANCE = new BarcodeInputViewModelHelper();

    private BarcodeInputViewModelHelper() {
    }

    public final void bindBarcodeInput(BarcodeInputWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // requireParentFragment throws IllegalStateException when the fragment has no parent
        // fragment, and there is no activity fallback.
        final BarcodeInputWidgetFragment.BarcodeInputWidgetCallbacks host = (BarcodeInputWidgetFragment.BarcodeInputWidgetCallbacks)
                ViewModelLookup.findInFragment(fragment.requireParentFragment(), BarcodeInputWidgetFragment.BarcodeInputWidgetCallbacks.class);
        final BarcodeInputViewModel viewModel = createViewModel(fragment);

        // Both streams come from one stored model instance, so the host's barcode and close
        // observers follow the same widget state.
        host.observeBarcodeInput(viewModel.getBarcode());
        host.observeCloseEvents(viewModel.getEvents());
    }

    public final BarcodeInputViewModel createViewModel(BarcodeInputWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        ViewModelProvider provider = new ViewModelProvider(
                fragment, new BarcodeInputViewModelFactory());
        return (BarcodeInputViewModel) provider.get(BarcodeInputViewModel.class);
    }
}
