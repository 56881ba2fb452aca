package com.galneto.retail.dravavex.scan.rfid;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.rfid6.ReaderConnector;

import core.CoreModule;

import com.galneto.retail.hal.feedback.FeedbackModule;

import com.galneto.retail.dravavex.hal.DeviceManagerModule;

import app.identify.RfidIdentifyViewModel;

import java.util.HashSet;

import lookup.ViewModelLookup;

import com.galneto.retail.domain.identify.session.IdentifySessionModule;

public final class RfidBinder {

    public static final RfidBinder INSTANCE = new RfidBinder();

    private RfidBinder() {
    }

    /**
     * getViewModel returns the view model cached for this fragment, so the factory runs at most
     * once per ViewModelStore.
     */
    public final void bind(ScanRfidFragment fragment) {
        ScanRfidFragment.RfidScanHost controller = getController(fragment);
        controller.observeRfidState(getViewModel(fragment).getIdentifyResult());
    }

    public final RfidIdentifyViewModel getViewModel(ScanRfidFragment fragment) {
        return new ViewModelProvider(
                fragment,
                new RfidViewModelFactory(fragment)
        ).get(RfidIdentifyViewModel.class);
    }

    public static final class RfidViewModelFactory implements ViewModelProvider.Factory {

        private final ScanRfidFragment fragment;

        public RfidViewModelFactory(ScanRfidFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public ViewModel create(Class modelClass) {
            Context applicationContext = fragment.requireContext().getApplicationContext();

            // This one connection-state stream feeds both the view model and the scan session, so
            // both see the same reader states.
            LiveData connectionStates = ReaderConnector.Companion.getInstance(applicationContext).getConnectionStates();

            RfidIdentifyViewModel viewModel = new RfidIdentifyViewModel(
                    connectionStates,
                    IdentifySessionModule.INSTANCE.provideIdentifySession(connectionStates),
                    new HashSet(
                            INSTANCE.getController(
                                    fragment
                            ).getFeatures()
                    ),
                    INSTANCE.getController(
                            fragment
                    ).getFormats(),
                    CoreModule.shared.getDefault(),
                    FeedbackModule.INSTANCE.createDeviceFeedback(
                            applicationContext,
                            DeviceManagerModule.INSTANCE.instance(applicationContext)
                    ),
                    INSTANCE.getController(
                            fragment
                    ).isEnabled()
            );
            return viewModel;
        }
    }

    public final ScanRfidFragment.RfidScanHost getController(ScanRfidFragment fragment) {
        // The cast throws ClassCastException if the lookup result is not an RfidScanHost.
        return (ScanRfidFragment.RfidScanHost) ViewModelLookup.findInHost(
                fragment.requireParentFragment(),
                ScanRfidFragment.RfidScanHost.class
        );
    }
}
