/*
 * Wires a scan header fragment to its parent host and builds the header view model. bind finds the
 * host's HeaderActions from the parent fragment and passes it four view-model streams: barcode,
 * camera and RFID events, plus the scan mode. The factory assembles the model from several parts:
 * the launching activity's intent config (title, subtitle and allowed scan types), a filter
 * repository, the filtered device list, a new VisibilityController and the default reader form
 * factor. The config is reread from the intent on every getConfig call, never stored.
 */
package com.galneto.retail.dravavex.scan.header;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.dravavex.scan.Config;
import com.galneto.retail.dravavex.scan.ScanType;

import app.devices2.DeviceFilterFactory;

import app.resources5.FilterRepositoryProvider;

import java.util.ArrayList;

import lookup.ViewModelLookup;

import app.bindings.list.ReaderFormFactors;

import app.scanheader.ScanHeaderViewModel;
import app.scanheader.VisibilityController;

import app.lifecycle.BaseViewModel;

public final class HeaderBinder {

    public static final HeaderBinder INSTANCE = new HeaderBinder();

    private HeaderBinder() {
    }

    public final void bind(ScanHeaderFragment fragment) {
        ScanHeaderFragment.HeaderActions headerActions = (ScanHeaderFragment.HeaderActions)
                ViewModelLookup.findInHost(
                        fragment.requireParentFragment(),
                        ScanHeaderFragment.HeaderActions.class
                );

        // Only one lookup is needed, since ViewModelProvider returns the same instance for this
        // fragment on later calls.
        ScanHeaderViewModel viewModel = getViewModel(fragment);
        headerActions.showHeader(viewModel.getBarcodeEvent());
        headerActions.hideHeader(viewModel.getCameraEvent());
        headerActions.updateHeader(viewModel.getRfidEvent());
        headerActions.observeHeaderState(viewModel.getScanMode());
    }

    public final ScanHeaderViewModel getViewModel(ScanHeaderFragment fragment) {
        return new ViewModelProvider(fragment, new HeaderViewModelFactory(fragment)).get(ScanHeaderViewModel.class);
    }

    public static final class HeaderViewModelFactory implements ViewModelProvider.Factory {

        private final ScanHeaderFragment fragment;

        public HeaderViewModelFactory(ScanHeaderFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public ViewModel create(Class modelClass) {
            Context applicationContext = fragment.requireContext().getApplicationContext();

            // Flatten the filters of every allowed scan type into one list
            ArrayList scanTypeFilters = new ArrayList<>();
            // getConfig returns null when the intent carries no Config under EXTRA_CONFIG, so the
            // activity must be started with that extra. For two allowed types holding filters [a,
            // b] and [c], the list becomes [a, b, c] in config order.
            for (ScanType scanType : getConfig(INSTANCE, fragment).getAllowedScanTypes()) {
                for (Object filter : (Iterable<?>) scanType.getScanTypes()) {
                    scanTypeFilters.add(filter);
                }
            }

            // The sixth argument is the default visibility cycle.
            ScanHeaderViewModel viewModel = new ScanHeaderViewModel(
                    getConfig(INSTANCE, fragment).getTitle(),
                    getConfig(INSTANCE, fragment).getSubtitle(),
                    FilterRepositoryProvider.INSTANCE.create(applicationContext),
                    scanTypeFilters,
                    DeviceFilterFactory.instance.createDeviceFilter(
                            applicationContext
                    ).getFilteredDevices(),
                    new VisibilityController(),
                    ReaderFormFactors.getDefaultReaderFormFactor(
                            applicationContext
                    )
            );
            return viewModel;
        }
    }

    /**
     * A static entry point that lets the nested factory reach the private reader through the
     * singleton.
     */
    public static final Config getConfig(HeaderBinder headerBinder, ScanHeaderFragment scanHeaderFragment) {
        return headerBinder.readConfigExtra(scanHeaderFragment);
    }

    private final Config readConfigExtra(ScanHeaderFragment fragment) {
        Intent intent = fragment.requireActivity().getIntent();

        Parcelable configExtra;
        // From API 33 the typed getParcelableExtra checks the class itself. Older releases use the
        // untyped call, and the instanceof test turns a value of another type into null, so the
        // cast at the return cannot throw ClassCastException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            configExtra = intent.getParcelableExtra("EXTRA_CONFIG", Config.class);
        } else {
            Parcelable legacyExtra = intent.getParcelableExtra("EXTRA_CONFIG");
            configExtra = legacyExtra instanceof Config ? legacyExtra : null;
        }
        return (Config) configExtra;
    }
}
