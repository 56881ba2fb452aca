/*
 * Creates the ScanViewModel for batch-code scanning from a CodeExtractor and the program
 * parameters passed in by the binder. create ignores the requested class apart from its null check
 * and always builds a ScanViewModel, so it must only be asked for that type.
 */
package com.galneto.retail.dravavex.program.scanbatchcode;

import kotlin.jvm.internal.Intrinsics;

import app.batchcode.BatchCodeSelector;
import app.batchcode.CodeExtractor;
import app.lifecycle.BaseViewModel;
import scan2.ScanViewModel;
import tag.EpcTag;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ScanBatchCodeViewModelFactory implements ViewModelProvider.Factory {
    final ScanBatchCodeFragment fragment;
    final EpcTag programParameters;

    public ScanBatchCodeViewModelFactory(ScanBatchCodeFragment scanBatchCodeFragment, EpcTag epcTag) {
        this.fragment = scanBatchCodeFragment;
        this.programParameters = epcTag;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        BatchCodeSelector batchCodeSelector = BatchCodeSelector.instance;
        // requireActivity throws IllegalStateException if the fragment is detached when the
        // provider first calls create. The extractor is then chosen by the shared
        // BatchCodeSelector instance from the application context.
        Context applicationContext = fragment.requireActivity().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        CodeExtractor codeExtractor = batchCodeSelector.selectExtractor(applicationContext);
        EpcTag epcTag = programParameters;
        ScanViewModel viewModel = new ScanViewModel(codeExtractor, epcTag);
        if ((Object) viewModel instanceof BaseViewModel) {
            ((BaseViewModel) (Object) viewModel).release();
        }
        return (T) viewModel;
    }
}
