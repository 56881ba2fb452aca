/*
 * Connects a ReservedForCustomerMenuFragment to the Listener that ViewModelLookup finds for its
 * hosting activity. bind first gets the QueueViewModel scoped to the fragment through
 * createViewModel. It then passes the primary queue to onCustomerAssignSelected and the secondary
 * queue to onCustomerReleaseSelected, in that order. The nested factory runs only when the
 * fragment's ViewModelStore holds no QueueViewModel yet.
 */
package com.galneto.retail.dravavex.reserved.menu.forcustomer.menu;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.BaseViewModel;
import app.viewmodel.QueueViewModel;
import lookup.ViewModelLookup;

public final class ReservedForCustomerMenuBinder {
    public static final ReservedForCustomerMenuBinder INSTANCE = new ReservedForCustomerMenuBinder();

    private ReservedForCustomerMenuBinder() {
    }

    public final void bind(ReservedForCustomerMenuFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        ReservedForCustomerMenuFragment.Listener listener = (ReservedForCustomerMenuFragment.Listener) ViewModelLookup.fromActivity(fragment.requireActivity(), ReservedForCustomerMenuFragment.Listener.class);
        // ViewModelProvider returns the instance already stored for this fragment, so binding
        // again reuses that view model instead of building a new one.
        QueueViewModel viewModel = createViewModel(fragment);
        listener.onCustomerAssignSelected(viewModel.getPrimaryQueue());
        listener.onCustomerReleaseSelected(viewModel.getSecondaryQueue());
    }

    public final QueueViewModel createViewModel(ReservedForCustomerMenuFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return (QueueViewModel) new ViewModelProvider(fragment, new ReservedForCustomerMenuViewModelFactory()).get(QueueViewModel.class);
    }

    public static final class ReservedForCustomerMenuViewModelFactory implements ViewModelProvider.Factory {
        @Override
        public ViewModel create(Class modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            QueueViewModel viewModel = new QueueViewModel();
            // When the new QueueViewModel is a BaseViewModel, release() is called on it before the
            // provider stores it.
            if ((Object) viewModel instanceof BaseViewModel) {
                ((BaseViewModel) (Object) viewModel).release();
            }
            return viewModel;
        }
    }
}
