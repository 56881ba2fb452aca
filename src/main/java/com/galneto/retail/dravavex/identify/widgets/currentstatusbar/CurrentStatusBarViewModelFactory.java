/*
 * Constructs the app.assign AssignStatusViewModel from two sources, the RetailComponent status
 * repository and a SettingsRepository. Both are created for the fragment's application context.
 * Any requested modelClass receives this view model, and when it is a BaseViewModel it is released
 * before ViewModelProvider receives it.
 */
package com.galneto.retail.dravavex.identify.widgets.currentstatusbar;

import kotlin.jvm.internal.Intrinsics;

import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.BaseViewModel;

import app.assign.AssignStatusViewModel;

import app.epc.state.RetailComponent;
import app.epc.state.StatusRepository;

public final class CurrentStatusBarViewModelFactory implements ViewModelProvider.Factory {
    final CurrentStatusBarWidgetFragment fragment;

    public CurrentStatusBarViewModelFactory(CurrentStatusBarWidgetFragment currentStatusBarWidgetFragment) {
        this.fragment = currentStatusBarWidgetFragment;
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // requireContext throws while the fragment is detached. Taking the application context
        // means neither repository is handed the activity.
        Context applicationContext = this.fragment.requireContext().getApplicationContext();
        RetailComponent.Factory factory = RetailComponent.Companion;
        Intrinsics.checkNotNull(applicationContext);
        final StatusRepository repository = factory.get(applicationContext).getRepository();
        // The repository is created here on every create call rather than shared with other
        // factories.
        final SettingsRepository settingsRepository = SettingsModule.createSettingsRepository(applicationContext);
        AssignStatusViewModel viewModel = new AssignStatusViewModel(repository, settingsRepository);
        // The instanceof guard yields null for a view model that is not a BaseViewModel, and
        // release is then skipped.
        BaseViewModel baseViewModel = (BaseViewModel) (!(viewModel instanceof BaseViewModel) ? null : viewModel);
        if (baseViewModel != null) {
            baseViewModel.release();
        }
        return (ViewModel) viewModel;
    }
}
