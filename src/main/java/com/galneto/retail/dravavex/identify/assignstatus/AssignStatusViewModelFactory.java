/*
 * Creates AssignStatusViewModel instances for ViewModelProvider, using the status repository that
 * RetailComponent provides for the fragment's application context. modelClass is only
 * null-checked, so this factory returns an AssignStatusViewModel whatever class is requested.
 */
package com.galneto.retail.dravavex.identify.assignstatus;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.binding.AssignStatusViewModel;

import app.epc.state.RetailComponent;
import app.epc.state.StatusRepository;

public final class AssignStatusViewModelFactory implements ViewModelProvider.Factory {
    final AssignStatusFragment fragment;

    public AssignStatusViewModelFactory(AssignStatusFragment assignStatusFragment) {
        this.fragment = assignStatusFragment;
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // requireContext throws when the fragment is not attached, so create must run after
        // attachment.
        Context applicationContext = this.fragment.requireContext().getApplicationContext();
        RetailComponent.Factory factory = RetailComponent.Companion;
        Intrinsics.checkNotNull(applicationContext);
        StatusRepository repository = factory.get(applicationContext).getRepository();
        AssignStatusViewModel assignStatusViewModel = new AssignStatusViewModel(repository);
        // release runs on each freshly built instance before ViewModelProvider stores it. An
        // instance the provider returns from its store later does not pass through here again.
        assignStatusViewModel.release();
        return assignStatusViewModel;
    }
}
