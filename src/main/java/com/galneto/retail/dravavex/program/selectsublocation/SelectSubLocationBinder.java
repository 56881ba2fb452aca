/*
 * Links a SelectSubLocationFragment to its SubLocationHost activity. A fragment-scoped
 * menu.ProgramMenuViewModel is created from the program parameters, and its barcode, list and
 * manual events go to openScanner, openArticleLookup and openManualBarcode. The host is found
 * through ViewModelLookup on each call and also reports which menu item type was chosen.
 */
package com.galneto.retail.dravavex.program.selectsublocation;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;


import menu.ProgramMenuViewModel;
import lookup.ViewModelLookup;
import tag.EpcTag;

public final class SelectSubLocationBinder {
    public static final SelectSubLocationBinder INSTANCE = new SelectSubLocationBinder();

    private SelectSubLocationBinder() {
    }

    private final SelectSubLocationFragment.SubLocationHost getActivityListener(SelectSubLocationFragment fragment) {
        return (SelectSubLocationFragment.SubLocationHost) ViewModelLookup.find(fragment.requireActivity(), SelectSubLocationFragment.SubLocationHost.class);
    }

    public final void bind(SelectSubLocationFragment fragment, EpcTag programParameters) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(programParameters, "programParameters");
        ProgramMenuViewModel viewModel = createViewModel(fragment, programParameters);
        SelectSubLocationFragment.SubLocationHost activityListener = getActivityListener(fragment);
        // The raw LiveData cast drops the element type, so the barcode event stream reaches
        // openScanner without a generic check.
        activityListener.openScanner((LiveData) viewModel.getBarcodeEvents());
        activityListener.openArticleLookup(viewModel.getListEvents());
        activityListener.openManualBarcode(viewModel.getManualEvents());
    }

    public final ProgramMenuViewModel createViewModel(SelectSubLocationFragment fragment, EpcTag programParameters) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(programParameters, "programParameters");
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // The context handed to the factory is the fragment's own, not the application context
        // used by the menu package's binder.
        return new ViewModelProvider(fragment, new SelectSubLocationViewModelFactory(context, programParameters)).get(ProgramMenuViewModel.class);
    }

    /**
     * The result type belongs to the ProgramMenuViewModel in
     * com.galneto.retail.dravavex.program.menu, not the menu.ProgramMenuViewModel imported here.
     * The value comes straight from the host, with no view model involved.
     */
    public final com.galneto.retail.dravavex.program.menu.ProgramMenuViewModel.MenuItemType getSubLocationSelection(SelectSubLocationFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return getActivityListener(fragment).getMenuItemType();
    }
}
