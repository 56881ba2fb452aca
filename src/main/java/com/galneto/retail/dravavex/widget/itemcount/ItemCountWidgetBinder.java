/*
 * Binds an item-count widget fragment to a host reached only through its parent fragment. The host
 * supplies an ItemCountConfig, which seeds a fragment-scoped HeaderModel. bindState passes that
 * model's count back to the host's onCountUpdated. getHost is public and is called separately by
 * bindState and getViewModel, so one bindState call resolves the host twice.
 */
package com.galneto.retail.dravavex.widget.itemcount;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import header.HeaderModel;

import app.itemcount.ItemCountConfig;

import app.lifecycle.BaseViewModel;

import lookup.ViewModelLookup;

public final class ItemCountWidgetBinder {

    public static final ItemCountWidgetBinder INSTANCE = new ItemCountWidgetBinder();

    private ItemCountWidgetBinder() {
    }

    public final void bindState(ItemCountWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        final ItemCountWidgetFragment.ItemCountActions host = getHost(fragment);
        final HeaderModel viewModel = getViewModel(fragment);

        // getViewModel returns the stored model on repeat calls, so calling bindState again
        // registers the same count source with the host.
        host.onCountUpdated(viewModel.getCount());
    }

    public final HeaderModel getViewModel(ItemCountWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        final ItemCountWidgetFragment.ItemCountActions host = getHost(fragment);
        // The config is read on every call, but it has an effect only when the provider has no
        // HeaderModel yet for this fragment.
        final ItemCountConfig config = host.getCountModel();

        return new ViewModelProvider(fragment, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                final ViewModel viewModel = new HeaderModel(config);
                // release() is called on the new model before the provider stores it.
                if (viewModel instanceof BaseViewModel) {
                    ((BaseViewModel) viewModel).release();
                }
                return modelClass.cast(viewModel);
            }
        }).get(HeaderModel.class);
    }

    /**
     * The host is resolved through fragment.requireParentFragment(), not the fragment itself.
     */
    public final ItemCountWidgetFragment.ItemCountActions getHost(ItemCountWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // requireParentFragment throws IllegalStateException when the fragment has no parent
        // fragment. This binder does not catch it, so it reaches the caller.
        return ViewModelLookup.fromFragment(fragment.requireParentFragment(),
                ItemCountWidgetFragment.ItemCountActions.class);
    }
}
