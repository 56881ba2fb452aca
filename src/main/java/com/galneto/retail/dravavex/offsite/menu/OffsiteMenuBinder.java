/*
 * Connects the offsite menu screen to an OffsiteViewModel held per fragment, and hands the model's
 * events source to the activity's MenuCallback when bind runs.
 */
package com.galneto.retail.dravavex.offsite.menu;

import kotlin.jvm.internal.Intrinsics;

import app.offsite2.OffsiteViewModel;
import app.lifecycle.BaseViewModel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import lookup.ViewModelLookup;

public final class OffsiteMenuBinder {
    public static final OffsiteMenuBinder INSTANCE = new OffsiteMenuBinder();

    private OffsiteMenuBinder() {
    }

    public final void bind(OffsiteMenuFragment fragment) {
        // The null check runs first. The following statement then needs an attached fragment,
        // because requireActivity throws otherwise, and it obtains or reuses the model before
        // handing its events to the host.
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        ((OffsiteMenuFragment.MenuCallback) ViewModelLookup.lookup(fragment.requireActivity(), OffsiteMenuFragment.MenuCallback.class))
                .onMenuEvents(obtainViewModel(fragment).getEvents());
    }

    public final OffsiteViewModel obtainViewModel(OffsiteMenuFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        ViewModelProvider.Factory factory = new OffsiteMenuViewModelFactory();
        // The no-argument factory runs only on the first request for each fragment; later calls
        // return the stored model.
        return (OffsiteViewModel) new ViewModelProvider(fragment, factory).get(OffsiteViewModel.class);
    }

    public static final class OffsiteMenuViewModelFactory implements ViewModelProvider.Factory {
        @Override
        public ViewModel create(Class modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            OffsiteViewModel viewModel = new OffsiteViewModel();
            if ((Object) viewModel instanceof BaseViewModel) {
                ((BaseViewModel) (Object) viewModel).release();
            }
            return viewModel;
        }
    }
}
