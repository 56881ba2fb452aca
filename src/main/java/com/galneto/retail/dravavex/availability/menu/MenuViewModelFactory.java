/*
 * Builds an AvailabilityViewModel on a settings repository created from the application context,
 * whatever class is requested, and calls release on it when it is a BaseViewModel.
 */
package com.galneto.retail.dravavex.availability.menu;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import availability.AvailabilityViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.lifecycle.BaseViewModel;

import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;

public final class MenuViewModelFactory implements ViewModelProvider.Factory {

    public MenuViewModelFactory(AvailabilityMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // The repository receives the application context rather than the activity.
        // requireActivity throws if the fragment is detached when the provider calls create.
        Context context = this.fragment.requireActivity().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");
        SettingsRepository settingsRepository = SettingsModule.createSettingsRepository(context);
        AvailabilityViewModel viewModel = new AvailabilityViewModel(settingsRepository);
        if ((Object) viewModel instanceof BaseViewModel) {
            ((BaseViewModel) (Object) viewModel).release();
        }
        return viewModel;
    }

    final AvailabilityMenuFragment fragment;

}
