/*
 * Connects an overlay option-list fragment to a host found through its parent fragment.
 * getViewModel builds or reuses a fragment-scoped ResourceViewModel seeded with the host's options
 * model. bindState then gives four of that model's streams to the host. Both methods look up the
 * host, so one bindState call resolves it twice, and the fragment must already have a parent
 * fragment.
 */
package com.galneto.retail.dravavex.widget.differencelist.optionlist.overlay;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.BaseViewModel;

import app.resources3.ResourceViewModel;

import lookup.ViewModelLookup;

public final class OverlayWidgetBinder {

    public static final OverlayWidgetBinder INSTANCE = new OverlayWidgetBinder();

    private OverlayWidgetBinder() {
    }

    /**
     * The host is looked up through fragment.requireParentFragment(), not the fragment itself. A failed lookup is not
     * caught here.
     */
    private final OverlayWidgetFragment.OverlayActions getHost(
            OverlayWidgetFragment fragment
    ) {
        return ViewModelLookup.fromFragment(
                fragment.requireParentFragment(), OverlayWidgetFragment.OverlayActions.class);
    }

    public final void bindState(OverlayWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        final ResourceViewModel viewModel = getViewModel(fragment);
        final OverlayWidgetFragment.OverlayActions actions =
                getHost(fragment);

        // Each call pairs one model stream with one host method; the calls do not depend on each
        // other's order.
        actions.onOptionChosen(viewModel.getRefreshLiveData());
        actions.onOptionSelected(viewModel.getFilterLiveData());
        actions.observeOptions(viewModel.getConfigLiveData());
        actions.observeState(viewModel.getUpdateEvent());
    }

    public final ResourceViewModel getViewModel(OverlayWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        // The host is resolved and its options model captured before the provider runs, even when
        // a stored model already exists and the factory is skipped.
        final OverlayWidgetFragment.OverlayActions actions = getHost(fragment);
        // ViewModelProvider.get returns the instance already stored in this fragment's
        // ViewModelStore for the class, so the factory runs only on the first call per fragment
        // scope. Later calls ignore any newer options model from the host.
        return new ViewModelProvider(fragment, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                final ViewModel viewModel = new ResourceViewModel(actions.getOptionsModel());
                // release() is called on the new model before the provider stores it.
                if (viewModel instanceof BaseViewModel) {
                    ((BaseViewModel) viewModel).release();
                }
                return modelClass.cast(viewModel);
            }
        }).get(ResourceViewModel.class);
    }
}
