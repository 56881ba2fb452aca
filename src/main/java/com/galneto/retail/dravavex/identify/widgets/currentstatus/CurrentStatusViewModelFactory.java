/*
 * Supplies the app.views AssignStatusViewModel with the RetailComponent status repository and a
 * TimestampFormatter bound to the application context. modelClass is only checked for null, so a
 * request for any class still yields this view model. When the result is a BaseViewModel, release
 * is called before it is returned.
 */
package com.galneto.retail.dravavex.identify.widgets.currentstatus;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.views.AssignStatusViewModel;

import app.lifecycle.BaseViewModel;

import app.epc.state.RetailComponent;
import app.epc.state.StatusRepository;

public final class CurrentStatusViewModelFactory implements ViewModelProvider.Factory {
    final CurrentStatusDetailsWidgetFragment fragment;

    public CurrentStatusViewModelFactory(CurrentStatusDetailsWidgetFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // requireActivity throws if the fragment is detached, so the provider must first request
        // the view model while the fragment is attached.
        Context applicationContext = this.fragment.requireActivity().getApplicationContext();
        RetailComponent.Factory factory = RetailComponent.Companion;
        Intrinsics.checkNotNull(applicationContext);
        final StatusRepository repository = factory.get(applicationContext).getRepository();
        // The formatter receives the application context, so it holds no reference to the
        // fragment's activity.
        final TimestampFormatter timestampFormatter = new TimestampFormatter(applicationContext);
        AssignStatusViewModel viewModel = new AssignStatusViewModel(repository, timestampFormatter);
        // The instanceof guard leaves release out for view models that are not BaseViewModel.
        BaseViewModel baseViewModel = (BaseViewModel) (!(viewModel instanceof BaseViewModel) ? null : viewModel);
        if (baseViewModel != null) {
            baseViewModel.release();
        }
        return (ViewModel) viewModel;
    }
}
