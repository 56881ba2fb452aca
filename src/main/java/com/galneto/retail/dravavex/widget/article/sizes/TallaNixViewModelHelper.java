/*
 * Wires the sizes widget to the host in its parent fragment. bindSizes finds the host, gets the
 * fragment-scoped TallaNixViewModel and passes four of its LiveData streams to the host.
 * createPresenter wraps the same stored model in a TallaNixAdapter, so the adapter and the host
 * work from one instance.
 */
package com.galneto.retail.dravavex.widget.article.sizes;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelProvider;

import lookup.ViewModelLookup;

import tallanix.TallaNixAdapter;
import tallanix.TallaNixViewModel;

public final class TallaNixViewModelHelper {
    public static final TallaNixViewModelHelper INSTANCE = new TallaNixViewModelHelper();

    private TallaNixViewModelHelper() {
    }

    public final void bindSizes(TallaNixWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Only the parent fragment is searched. requireParentFragment throws IllegalStateException
        // when there is none, and nothing here catches it.
        TallaNixWidgetFragment.SizesHost host = (TallaNixWidgetFragment.SizesHost)
                ViewModelLookup.findInFragment(fragment.requireParentFragment(), TallaNixWidgetFragment.SizesHost.class);
        // The host is resolved before the model, so a missing host stops the bind before any model
        // is created.
        TallaNixViewModel viewModel = createViewModel(fragment);
        host.onChanged(viewModel.getIdentifyInputLiveData());
        host.bindSizeList(viewModel.getArticleLiveData());
        host.bindSizeEvents(viewModel.getSelectGtinLiveData());
        host.bindSizeSelection(viewModel.getAutoSelectGtinLiveData());
    }

    public final TallaNixViewModel createViewModel(TallaNixWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        ViewModelProvider provider = new ViewModelProvider(
                fragment,
                new TallaNixViewModelFactory(fragment)
        );
        TallaNixViewModel viewModel = (TallaNixViewModel)
                provider.get(TallaNixViewModel.class);
        return viewModel;
    }

    public final TallaNixAdapter createPresenter(TallaNixWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Calls createViewModel rather than taking a model argument. The provider hands back the
        // stored instance, so the factory does not run a second time.
        return new TallaNixAdapter(createViewModel(fragment));
    }
}
