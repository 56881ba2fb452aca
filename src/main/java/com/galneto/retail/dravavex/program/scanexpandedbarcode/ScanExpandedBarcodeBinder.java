/*
 * Binds a ScanLabelExpandedBarcodeFragment to its activity by obtaining the fragment-scoped
 * ProgramViewModel and passing its programs stream to onOpenProgramWrite on the
 * ExpandedLabelCallbacks found through ViewModelLookup. A single statement does the lookup, the
 * creation and the hand-off.
 */
package com.galneto.retail.dravavex.program.scanexpandedbarcode;

import kotlin.jvm.internal.Intrinsics;

import app.program2.ProgramViewModel;
import tag.EpcTag;

import androidx.lifecycle.ViewModelProvider;

import lookup.ViewModelLookup;

public final class ScanExpandedBarcodeBinder {
    public static final ScanExpandedBarcodeBinder INSTANCE = new ScanExpandedBarcodeBinder();

    private ScanExpandedBarcodeBinder() {
    }

    public final void bind(ScanLabelExpandedBarcodeFragment fragment, EpcTag programParameters) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(programParameters, "programParameters");
        ((ScanLabelExpandedBarcodeFragment.ExpandedLabelCallbacks) ViewModelLookup.find(fragment.requireActivity(), ScanLabelExpandedBarcodeFragment.ExpandedLabelCallbacks.class)).onOpenProgramWrite(createViewModel(fragment, programParameters).getPrograms());
    }

    /**
     * The factory runs only when the fragment's ViewModelStore holds no ProgramViewModel yet, so
     * programParameters given on later calls do not replace those of the stored model.
     */
    public final ProgramViewModel createViewModel(ScanLabelExpandedBarcodeFragment fragment, EpcTag programParameters) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(programParameters, "programParameters");
        return (ProgramViewModel) new ViewModelProvider(fragment, new ScanExpandedBarcodeViewModelFactory(fragment, programParameters)).get(ProgramViewModel.class);
    }
}
