/*
 * Connects a ScanBatchCodeFragment to its activity. The activity's BatchCodeCallbacks are found
 * through ViewModelLookup and a fragment-scoped ScanViewModel is obtained. The view model's
 * program event goes to onOpenExpandedLabel and its parsed program event to
 * onOpenExpandedLabelFromBatch.
 */
package com.galneto.retail.dravavex.program.scanbatchcode;

import kotlin.jvm.internal.Intrinsics;

import scan2.ScanViewModel;
import tag.EpcTag;

import androidx.lifecycle.ViewModelProvider;

import lookup.ViewModelLookup;

public final class ScanBatchCodeBinder {
    public static final ScanBatchCodeBinder INSTANCE = new ScanBatchCodeBinder();

    private ScanBatchCodeBinder() {
    }

    public final void bind(ScanBatchCodeFragment fragment, EpcTag programParameters) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(programParameters, "programParameters");
        ScanBatchCodeFragment.BatchCodeCallbacks activityListener = (ScanBatchCodeFragment.BatchCodeCallbacks) ViewModelLookup.find(fragment.requireActivity(), ScanBatchCodeFragment.BatchCodeCallbacks.class);
        ScanViewModel viewModel = createViewModel(fragment, programParameters);
        activityListener.onOpenExpandedLabel(viewModel.getProgramEvent());
        activityListener.onOpenExpandedLabelFromBatch(viewModel.getParsedProgramEvent());
    }

    /**
     * Repeated calls for the same fragment return the stored ScanViewModel; the factory, and so
     * programParameters, is used only when none exists yet.
     */
    public final ScanViewModel createViewModel(ScanBatchCodeFragment fragment, EpcTag programParameters) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(programParameters, "programParameters");
        return (ScanViewModel) new ViewModelProvider(fragment, new ScanBatchCodeViewModelFactory(fragment, programParameters)).get(ScanViewModel.class);
    }
}
