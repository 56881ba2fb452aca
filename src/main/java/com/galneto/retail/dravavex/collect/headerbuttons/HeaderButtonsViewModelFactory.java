/*
 * Creates a CollectButtonsViewModel from the given presenter, the button set of the listener that
 * HeaderButtonsHelper finds for the fragment, and a state flow of the connected reader. The
 * reader's live data becomes a flow shared in a new main-thread scope; sharing starts on first
 * collection, and the value is null until then. The view model owns that scope and cancels it when
 * cleared.
 */
package com.galneto.retail.dravavex.collect.headerbuttons;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LifecycleOwnerKt;

import app.collect3.CollectButtonsViewModel;

import com.galneto.retail.domain.collect.CollectPresenter;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import app.reader2.ReaderHub;

public final class HeaderButtonsViewModelFactory implements ViewModelProvider.Factory {

    public HeaderButtonsViewModelFactory(CollectHeaderButtonsFragment fragment, CollectPresenter presenter) {
        this.fragment = fragment;
        this.presenter = presenter;
    }

    @Override
    public ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // The buttons are read once, each time the provider creates a model.
        final Set skus = HeaderButtonsHelper.forFragment(HeaderButtonsHelper.instance, this.fragment).getButtons();
        Context context = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // Each created model gets its own scope, so scopes never leak between models.
        final CoroutineScope scope = CoroutineScopeKt.MainScope();
        final StateFlow gtins = FlowKt.stateIn(
            FlowLiveDataConversions.asFlow(ReaderHub.companion.instanceFor(context).getConnectedReader()),
            scope, SharingStarted.Companion.getLazily(), null);
        CollectButtonsViewModel viewModel = new CollectButtonsViewModel(presenter, gtins, skus);
        // Without this closeable, the scope and its sharing coroutine would outlive the view
        // model.
        viewModel.addCloseable(() -> CoroutineScopeKt.cancel(scope, null));
        viewModel.release();
        return viewModel;
    }

    final CollectHeaderButtonsFragment fragment;
    final CollectPresenter presenter;
}
