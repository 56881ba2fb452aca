/*
 * Builds an AssignableStatusesViewModel from a SettingsRepository created for the fragment's
 * application context, for any requested modelClass. If the new instance is a BaseViewModel, it is
 * released before ViewModelProvider receives it.
 */
package com.galneto.retail.dravavex.identify.widgets.assignablestatuses;

import kotlin.jvm.internal.Intrinsics;

import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import identify2.AssignableStatusesViewModel;

import app.lifecycle.BaseViewModel;

public final class AssignableStatusesViewModelFactory implements ViewModelProvider.Factory {
    final AssignableStatusesWidgetFragment fragment;

    public AssignableStatusesViewModelFactory(AssignableStatusesWidgetFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // Reaches the application context through requireActivity, which throws when the fragment
        // is detached.
        Context applicationContext = this.fragment.requireActivity().getApplicationContext();
        Intrinsics.checkNotNull(applicationContext);
        final SettingsRepository settingsRepository = SettingsModule.createSettingsRepository(applicationContext);
        AssignableStatusesViewModel viewModel = new AssignableStatusesViewModel(settingsRepository);
        // The cast is guarded by instanceof and yields null when the view model is not a
        // BaseViewModel, in which case release is skipped.
        BaseViewModel baseViewModel = (BaseViewModel) (!(viewModel instanceof BaseViewModel) ? null : viewModel);
        if (baseViewModel != null) {
            baseViewModel.release();
        }
        return (ViewModel) viewModel;
    }
}
