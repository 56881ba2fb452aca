/*
 * Wires an AssignableStatusesWidgetFragment to an AssignableStatusesViewModel and exposes that
 * view model to its parent. bind finds the AssignableStatusesContract through the parent fragment
 * and passes it the view model's selection. createPresenter builds an AssignableStatusAdapter from
 * the same view model and its selection. Both go through a fragment-scoped ViewModelProvider, so
 * they share one view model per fragment and the parent observes the same selection object the
 * adapter receives.
 */
package com.galneto.retail.dravavex.identify.widgets.assignablestatuses;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import identify2.AssignableStatusAdapter;
import identify2.AssignableStatusesViewModel;

import lookup.ViewModelLookup;

public final class AssignableStatusesBinder {
    public static final AssignableStatusesBinder INSTANCE = new AssignableStatusesBinder();

    private AssignableStatusesBinder() {
    }

    public final void bind(AssignableStatusesWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // requireParentFragment throws when the widget is not nested inside another fragment, so
        // this binder only works for embedded widgets.
        Fragment requireParentFragment = fragment.requireParentFragment();
        Intrinsics.checkNotNullExpressionValue(requireParentFragment, "requireParentFragment(...)");
        ((AssignableStatusesWidgetFragment.AssignableStatusesContract) ViewModelLookup.lookupParent(requireParentFragment, AssignableStatusesWidgetFragment.AssignableStatusesContract.class)).observeSelection(createViewModel(fragment).getSelection());
    }

    public final AssignableStatusesViewModel createViewModel(AssignableStatusesWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return (AssignableStatusesViewModel) new ViewModelProvider(fragment, new AssignableStatusesViewModelFactory(fragment)).get(AssignableStatusesViewModel.class);
    }

    public final AssignableStatusAdapter createPresenter(AssignableStatusesWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Fetched once and reused for both constructor arguments, so the adapter and the selection
        // come from a single instance.
        AssignableStatusesViewModel viewModel = createViewModel(fragment);
        return new AssignableStatusAdapter(viewModel, viewModel.getSelection());
    }
}
