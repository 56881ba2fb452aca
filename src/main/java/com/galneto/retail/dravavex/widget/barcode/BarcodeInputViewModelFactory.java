/*
 * Supplies the barcode input widget's BarcodeInputViewModel, which takes no constructor arguments.
 * If the new model is a BaseViewModel, release is called on it before the provider stores it.
 */
package com.galneto.retail.dravavex.widget.barcode;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import barcode.BarcodeInputViewModel;

import app.lifecycle.BaseViewModel;

public final class BarcodeInputViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        ViewModel modelClass_ = new BarcodeInputViewModel();
        if (modelClass_ instanceof BaseViewModel) {
            ((BaseViewModel) modelClass_).release();
        }
        return modelClass_;
    }
}
