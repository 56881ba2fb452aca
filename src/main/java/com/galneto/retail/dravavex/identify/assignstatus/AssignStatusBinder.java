/*
 * Connects an AssignStatusFragment to its app.binding AssignStatusViewModel. bind resolves an
 * AssignStatusContract, obtains the view model through createViewModel and gives the contract the
 * session LiveData and the closed event. createViewModel uses a ViewModelProvider scoped to the
 * fragment, so repeated calls for one fragment return the stored instance.
 */
package com.galneto.retail.dravavex.identify.assignstatus;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelProvider;

import app.binding.AssignStatusViewModel;

import lookup.ViewModelLookup;

public final class AssignStatusBinder {
    public static final AssignStatusBinder INSTANCE = new AssignStatusBinder();

    private AssignStatusBinder() {
    }

    public final void bind(AssignStatusFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Resolved against the host activity rather than the fragment, so the activity-level
        // contract receives both observations.
        AssignStatusFragment.AssignStatusContract contract = (AssignStatusFragment.AssignStatusContract) ViewModelLookup.lookup(fragment.requireActivity(), AssignStatusFragment.AssignStatusContract.class);
        AssignStatusViewModel viewModel = createViewModel(fragment);
        contract.observeSession(viewModel.getSessionLiveData());
        contract.observeClosedEvent(viewModel.getClosedEvent());
    }

    public final AssignStatusViewModel createViewModel(AssignStatusFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return (AssignStatusViewModel) new ViewModelProvider(fragment, new AssignStatusViewModelFactory(fragment)).get(AssignStatusViewModel.class);
    }
}
