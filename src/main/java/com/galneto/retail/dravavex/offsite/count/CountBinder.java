/*
 * Links the offsite count screen to a StatusViewModel scoped to the fragment and to the activity's
 * CountCallback. bind hands the host the model's item-removed and item-selected event sources.
 * handleEvent and dispatchEvent route caller-supplied LiveData to the host's onItemChanged and
 * onItemConfirmed. The model is built from the shared InventorySync instance, cast to
 * OffsiteRepository.
 */
package com.galneto.retail.dravavex.offsite.count;

import kotlin.jvm.internal.Intrinsics;

import offsitecount.StatusViewModel;

import app.inventory.sync.InventorySync;
import offsitedata.OffsiteRepository;
import app.lifecycle.BaseViewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import lookup.ViewModelLookup;

public final class CountBinder {
    public static final CountBinder INSTANCE = new CountBinder();

    private CountBinder() {
    }

    private final CountFragment.CountCallback getHost(CountFragment fragment) {
        // requireActivity throws when the fragment is detached, so bind, handleEvent and
        // dispatchEvent need it attached.
        return (CountFragment.CountCallback) ViewModelLookup.lookup(fragment.requireActivity(), CountFragment.CountCallback.class);
    }

    public final void bind(CountFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        CountFragment.CountCallback host = getHost(fragment);
        StatusViewModel viewModel = obtainViewModel(fragment);
        host.onItemRemoved(viewModel.getItemRemovedEvent());
        host.onItemSelected(viewModel.getItemSelectedEvent());
    }

    public final StatusViewModel obtainViewModel(CountFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        ViewModelProvider.Factory factory = new CountViewModelFactory();
        // The factory runs only if this fragment holds no StatusViewModel yet; otherwise the
        // stored one is returned.
        return (StatusViewModel) new ViewModelProvider(fragment, factory).get(StatusViewModel.class);
    }

    public final void handleEvent(CountFragment fragment, LiveData event) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(event, "event");
        getHost(fragment).onItemChanged(event);
    }

    public final void dispatchEvent(CountFragment fragment, LiveData event) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(event, "event");
        getHost(fragment).onItemConfirmed(event);
    }

    public static final class CountViewModelFactory implements ViewModelProvider.Factory {
        @Override
        public ViewModel create(Class modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            // The cast to OffsiteRepository throws ClassCastException if the shared instance is
            // not one.
            StatusViewModel viewModel = new StatusViewModel((OffsiteRepository) InventorySync.INSTANCE.getInstance());
            if ((Object) viewModel instanceof BaseViewModel) {
                ((BaseViewModel) (Object) viewModel).release();
            }
            return viewModel;
        }
    }
}
