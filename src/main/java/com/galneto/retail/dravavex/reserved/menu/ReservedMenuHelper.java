/*
 * Provides the reserved menu's ReservationViewModel, scoped to the fragment, and forwards its two
 * trigger streams to the listener registered for the hosting activity. The factory builds the view
 * model from a settings repository made with the application context, and bindReservedMenu obtains
 * the view model before passing on the peak and customer triggers.
 */
package com.galneto.retail.dravavex.reserved.menu;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.BaseViewModel;
import lookup.ViewModelLookup;
import app.reserved.ReservationViewModel;
import app.settings2.SettingsModule;

public final class ReservedMenuHelper {
    public static final ReservedMenuHelper INSTANCE = new ReservedMenuHelper();

    private ReservedMenuHelper() {
    }

    public static final class ReservedMenuFactory implements ViewModelProvider.Factory {
        final ReservedMenuFragment fragment;

        public ReservedMenuFactory(ReservedMenuFragment reservedMenuFragment) {
            this.fragment = reservedMenuFragment;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // requireActivity throws if the fragment is not attached when the provider first
            // creates the view model; later get calls return the stored instance without reaching
            // this line.
            Context applicationContext = fragment.requireActivity().getApplicationContext();
            T t = (T) new ReservationViewModel(SettingsModule.createSettingsRepository(applicationContext));
            if (t instanceof BaseViewModel) {
                ((BaseViewModel) t).release();
            }
            return t;
        }
    }

    public final ReservationViewModel getViewModel(ReservedMenuFragment reservedMenuFragment) {
        // Scoped to the fragment, so each fragment instance gets its own view model, cleared
        // together with the fragment.
        return (ReservationViewModel) new ViewModelProvider(reservedMenuFragment, new ReservedMenuFactory(reservedMenuFragment)).get(ReservationViewModel.class);
    }

    public final void bindReservedMenu(ReservedMenuFragment reservedMenuFragment) {
        // The fragment must be attached, since the listener is looked up on its activity.
        ReservedMenuFragment.Listener listener = (ReservedMenuFragment.Listener) ViewModelLookup.find(reservedMenuFragment.requireActivity(), ReservedMenuFragment.Listener.class);
        ReservationViewModel viewModel = getViewModel(reservedMenuFragment);
        listener.onPeakMenuSelected(viewModel.getPeakTrigger());
        listener.onCustomerMenuSelected(viewModel.getCustomerTrigger());
    }
}
