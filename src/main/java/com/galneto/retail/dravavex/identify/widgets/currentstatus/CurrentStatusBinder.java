/*
 * Connects a CurrentStatusDetailsWidgetFragment to the app.views AssignStatusViewModel. bind
 * resolves the CurrentStatusDetailsContract through the parent fragment and gives it the view
 * model's trigger to observe. The view model comes from a fragment-scoped ViewModelProvider backed
 * by CurrentStatusViewModelFactory, so the factory builds it once and later calls reuse it.
 */
package com.galneto.retail.dravavex.identify.widgets.currentstatus;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelProvider;

import app.views.AssignStatusViewModel;

import lookup.ViewModelLookup;

public final class CurrentStatusBinder {
    public static final CurrentStatusBinder INSTANCE = new CurrentStatusBinder();

    private CurrentStatusBinder() {
    }

    public final void bind(CurrentStatusDetailsWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        ((CurrentStatusDetailsWidgetFragment.CurrentStatusDetailsContract) ViewModelLookup.lookupParent(fragment.requireParentFragment(), CurrentStatusDetailsWidgetFragment.CurrentStatusDetailsContract.class)).observeTrigger(createViewModel(fragment).getTrigger());
    }

    public final AssignStatusViewModel createViewModel(CurrentStatusDetailsWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return (AssignStatusViewModel) new ViewModelProvider(fragment, new CurrentStatusViewModelFactory(fragment)).get(AssignStatusViewModel.class);
    }
}
