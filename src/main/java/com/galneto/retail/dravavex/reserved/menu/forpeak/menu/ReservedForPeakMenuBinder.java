/*
 * Wires a ReservedForPeakMenuFragment to the MenuListener that ViewModelLookup finds for its
 * hosting activity. bind first gets the QueueViewModel scoped to the fragment. It then passes the
 * primary queue to onAssignClicked and the secondary queue to onReleaseClicked. The nested factory
 * builds the view model only when the fragment's ViewModelStore holds none.
 */
package com.galneto.retail.dravavex.reserved.menu.forpeak.menu;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.BaseViewModel;
import app.viewmodel.QueueViewModel;
import lookup.ViewModelLookup;

public final class ReservedForPeakMenuBinder {
    public static final ReservedForPeakMenuBinder INSTANCE = new ReservedForPeakMenuBinder();

    private ReservedForPeakMenuBinder() {
    }

    public final void bind(ReservedForPeakMenuFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        ReservedForPeakMenuFragment.MenuListener listener = (ReservedForPeakMenuFragment.MenuListener) ViewModelLookup.fromActivity(fragment.requireActivity(), ReservedForPeakMenuFragment.MenuListener.class);
        QueueViewModel viewModel = createViewModel(fragment);
        listener.onAssignClicked(viewModel.getPrimaryQueue());
        listener.onReleaseClicked(viewModel.getSecondaryQueue());
    }

    public final QueueViewModel createViewModel(ReservedForPeakMenuFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Because the provider is scoped to the fragment, the view model lives as long as the
        // fragment's store, and the factory is asked only on the first get.
        return (QueueViewModel) new ViewModelProvider(fragment, new ReservedForPeakMenuViewModelFactory()).get(QueueViewModel.class);
    }

    public static final class ReservedForPeakMenuViewModelFactory implements ViewModelProvider.Factory {
        @Override
        public ViewModel create(Class modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            QueueViewModel viewModel = new QueueViewModel();
            // release() is called on the fresh view model whenever it is a BaseViewModel, before
            // it goes back to the provider.
            if ((Object) viewModel instanceof BaseViewModel) {
                ((BaseViewModel) (Object) viewModel).release();
            }
            return viewModel;
        }
    }
}
