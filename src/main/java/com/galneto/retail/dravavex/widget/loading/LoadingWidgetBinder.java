/*
 * Connects a loading widget fragment to a host in its parent fragment. getViewModel builds or
 * reuses a fragment-scoped SyncViewModel from the host's sync source. bindState registers that
 * model's state with the host's observeState.
 */
package com.galneto.retail.dravavex.widget.loading;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import sync.SyncViewModel;

import app.lifecycle.BaseViewModel;

import lookup.ViewModelLookup;

public final class LoadingWidgetBinder {

    public static final LoadingWidgetBinder INSTANCE = new LoadingWidgetBinder();

    private LoadingWidgetBinder() {
    }

    private final LoadingWidgetFragment.LoadingHost getHost(
            LoadingWidgetFragment fragment
    ) {
        return ViewModelLookup.fromFragment(
                fragment.requireParentFragment(), LoadingWidgetFragment.LoadingHost.class);
    }

    public final void bindState(LoadingWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        // This is resolved before the model, so a missing parent fragment fails here before any
        // model is created.
        final LoadingWidgetFragment.LoadingHost host = getHost(fragment);
        final SyncViewModel model = getViewModel(fragment);

        host.observeState(model.getState());
    }

    public final SyncViewModel getViewModel(final LoadingWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        // get returns the SyncViewModel stored for this fragment, if one exists, without calling
        // the factory.
        return new ViewModelProvider(fragment, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                // Because the lookup sits inside create, it happens only when a new model is
                // built, which is once per fragment scope.
                final LoadingWidgetFragment.LoadingHost host =
                        getHost(fragment);

                final ViewModel viewModel = new SyncViewModel(host.getSyncSource());
                if (viewModel instanceof BaseViewModel) {
                    ((BaseViewModel) viewModel).release();
                }
                return modelClass.cast(viewModel);
            }
        }).get(SyncViewModel.class);
    }
}
