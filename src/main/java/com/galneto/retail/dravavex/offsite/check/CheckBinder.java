/*
 * Connects the offsite check screen to an OffsiteCaptureViewModel scoped to the fragment and to
 * the CheckCallback that its activity provides. bind passes the model's error and retry event
 * sources to the host once. handleEvent and dispatchEvent forward whatever LiveData the caller
 * supplies to the host's received and dispatched hooks. Each call resolves the host again from the
 * fragment's current activity.
 */
package com.galneto.retail.dravavex.offsite.check;

import kotlin.jvm.internal.Intrinsics;

import offsite.capture.OffsiteCaptureViewModel;

import app.inventory.sync.InventorySync;
import offsitedata.OffsiteRepository;
import app.lifecycle.BaseViewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import lookup.ViewModelLookup;

public final class CheckBinder {
    public static final CheckBinder INSTANCE = new CheckBinder();

    private CheckBinder() {
    }

    /**
     * requireActivity throws if the fragment is detached, so bind, handleEvent and dispatchEvent
     * all need an attached fragment.
     */
    private final CheckFragment.CheckCallback getHost(CheckFragment fragment) {
        return (CheckFragment.CheckCallback) ViewModelLookup.lookup(fragment.requireActivity(), CheckFragment.CheckCallback.class);
    }

    public final void bind(CheckFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        CheckFragment.CheckCallback host = getHost(fragment);
        OffsiteCaptureViewModel viewModel = obtainViewModel(fragment);
        host.onShowErrorEvent(viewModel.getShowErrorEvent());
        host.onRetryEvent(viewModel.getRetryEvent());
    }

    public final OffsiteCaptureViewModel obtainViewModel(CheckFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        ViewModelProvider.Factory factory = new CheckViewModelFactory();
        // A new factory is made on each call, but it is used only when the fragment has no model
        // yet; later calls return the instance already held.
        return (OffsiteCaptureViewModel) new ViewModelProvider(fragment, factory).get(OffsiteCaptureViewModel.class);
    }

    public final void handleEvent(CheckFragment fragment, LiveData event) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(event, "event");
        getHost(fragment).onEventReceived(event);
    }

    public final void dispatchEvent(CheckFragment fragment, LiveData event) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(event, "event");
        getHost(fragment).onEventDispatched(event);
    }

    public static final class CheckViewModelFactory implements ViewModelProvider.Factory {
        @Override
        public ViewModel create(Class modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            OffsiteCaptureViewModel viewModel =
                    new OffsiteCaptureViewModel((OffsiteRepository) InventorySync.INSTANCE.getInstance(), 0L, null, 6, null);
            // release is called only when the model is a BaseViewModel, before the model is handed
            // to the provider.
            if ((Object) viewModel instanceof BaseViewModel) {
                ((BaseViewModel) (Object) viewModel).release();
            }
            return viewModel;
        }
    }
}
