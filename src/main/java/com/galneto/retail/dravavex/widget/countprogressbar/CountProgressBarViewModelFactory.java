/*
 * Builds the count progress bar's CountProgressViewModel around a progress source supplied by the
 * host. The host is resolved through CountProgressBarViewModelHelper, and release is called when
 * the model is a BaseViewModel.
 */
package com.galneto.retail.dravavex.widget.countprogressbar;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.countprogress.CountProgressViewModel;

import app.lifecycle.BaseViewModel;

public final class CountProgressBarViewModelFactory implements ViewModelProvider.Factory {
    final CountProgressBarWidgetFragment fragment;

    public CountProgressBarViewModelFactory(CountProgressBarWidgetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // getProgressSource is read only when the provider has no stored model, so a later change
        // to the host's source never reaches an existing model.
        ViewModel viewModel = new CountProgressViewModel(
                CountProgressBarViewModelHelper.resolveCallbacks(
                        CountProgressBarViewModelHelper.INSTANCE,
                        fragment
                ).getProgressSource()
        );
        if (viewModel instanceof BaseViewModel) {
            ((BaseViewModel) viewModel).release();
        }
        return viewModel;
    }
}
