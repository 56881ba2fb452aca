/*
 * Creates the ProgramViewModel for the expanded-barcode screen from a settings repository built on
 * the application context and the program parameters captured at construction. Any requested class
 * yields a ProgramViewModel, so the factory must only be asked for that type.
 */
package com.galneto.retail.dravavex.program.scanexpandedbarcode;

import kotlin.jvm.internal.Intrinsics;

import app.lifecycle.BaseViewModel;
import app.program2.ProgramViewModel;
import app.settings2.SettingsModule;
import tag.EpcTag;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ScanExpandedBarcodeViewModelFactory implements ViewModelProvider.Factory {
    final ScanLabelExpandedBarcodeFragment fragment;
    final EpcTag programParameters;

    public ScanExpandedBarcodeViewModelFactory(ScanLabelExpandedBarcodeFragment scanLabelExpandedBarcodeFragment, EpcTag epcTag) {
        this.fragment = scanLabelExpandedBarcodeFragment;
        this.programParameters = epcTag;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        Context applicationContext = fragment.requireActivity().getApplicationContext();
        // Kotlin's checkNotNull throws NullPointerException here if the activity returns no
        // application context.
        Intrinsics.checkNotNull(applicationContext);
        ProgramViewModel viewModel = new ProgramViewModel(SettingsModule.createSettingsRepository(applicationContext), programParameters);
        if ((Object) viewModel instanceof BaseViewModel) {
            ((BaseViewModel) (Object) viewModel).release();
        }
        return (T) viewModel;
    }
}
