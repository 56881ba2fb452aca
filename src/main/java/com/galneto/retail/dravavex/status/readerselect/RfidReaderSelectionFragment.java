/*
 * Drives the reader selection screen: onViewCreated builds the adapter, onStart resets it and
 * starts scanning, and onStop disposes every stream. Scanning combines repeated Bluetooth
 * discovery, a one-off simulated entry, a status stream that turns the reader service's verified
 * reader into the selected address, and a ten-second timer that prunes stale rows. Clicking a row
 * asks the host activity to connect or disconnect. During a connect, scanning pauses and the
 * adapter shows progress until the connect stream ends or reports failure.
 */
package com.galneto.retail.dravavex.status.readerselect;

import rx.Observable;
import rx.Subscriber;

import app.resources.ResourceIds2;
import app.resources.ResourceIdsBlockOne;

import app.settings2.SettingsModule;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.galneto.retail.domain.settings.model.Settings;
import com.galneto.retail.dravavex.devices.domain.ReaderException;
import com.galneto.retail.dravavex.readers.rx.BluetoothException;
import com.galneto.retail.dravavex.readers.rx.BluetoothHelper;

import app.rfid6.RegulationSupportModel;

import rx.subscriptions.CompositeSubscription;

import io.Logger;

import java.util.concurrent.TimeUnit;

import mac.MacAddressValidator;

import androidx.fragment.app.ListFragment;

import app.bindings.list.FeatureStub;

import app.reader3.ReaderHandle;


import app.rfid6.ReaderConnector;

import lookup.ViewModelLookup;

import rx.exceptions.OnErrorNotImplementedException;

import com.galneto.retail.dravavex.devices.domain.readers.RfidReader;

/**
 * Lists nearby Bluetooth readers, plus a simulated entry when that setting is on, and marks the
 * selected reader's address. All streams go into subscriptions, so one clear() call stops scanning,
 * ticking and status tracking together.
 */
public class RfidReaderSelectionFragment extends ListFragment {

    /**
     * Null until onViewCreated creates it.
     */
    private ReaderListAdapter adapter;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * The activity is cast on each call.
     */
    private ReaderSelectionListener getCallbacks() {
        return (ReaderSelectionListener) getActivity();
    }

    /**
     * Emits reader handles from the reader service; subscribeToReader receives each one.
     */
    private Observable<ReaderHandle> observeReaderStatus() {
        final ReaderConnector connector = ReaderConnector.getInstance(requireContext());
        return connector.getConnector().connectReaderService();
    }

    /**
     * ReaderExceptions are only logged: an unsupported region gives a warning with the reader's
     * name, and anything else gives an error.
     */
    private void handleReaderException(final ReaderException exception) {
        if (exception instanceof ReaderException.UnsupportedRegionException) {
            Logger.warn("Reader is not supported in this region: %s", exception.getRfidReader().getName());
        } else {
            Logger.error(exception, "Unhandled reader exception");
        }
    }

    /**
     * Reads the setting fresh on every call, so a change takes effect at the next scan or click.
     */
    private boolean isSimulatedEnabled() {
        return (Boolean) SettingsModule.createSettingsRepository(requireContext())
                .get(Settings.IsSimulatedDevicesEnabled.INSTANCE);
    }

    /**
     * When the region is not supported, the connecting state and the selection are both cleared.
     */
    private void onAdapterStateChanged(final RegulationSupportModel state) {
        if (!state.isSupportedInRegion()) {
            adapter.setConnecting(false);
            setSelectedAddress(null);
        }
    }

    /**
     * Has the DialogInterface.OnClickListener signature so it can be passed as a method reference;
     * both arguments are unused.
     */
    private void openBluetoothSettings(final DialogInterface dialog, final int which) {
        final Intent intent = new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
        startActivity(intent);
    }

    /**
     * Status-stream failures show the retry dialog, whose button asks the activity to reload.
     */
    private void onScanError(final Throwable e) {
        Logger.exception(e);

        showBluetoothError();
    }

    /**
     * The tick value is ignored; each tick re-adds the simulated entry.
     */
    private void addSimulatedDevice(final Long tick) {
        adapter.addDevice(null);
    }

    /**
     * Drops errors from the simulated ticker.
     */
    private static void ignoreError(final Throwable e) {

    }

    /**
     * Returning one item makes repeatWhen subscribe to discovery again right away.
     */
    private Observable markScanStarted(Void ignored) {
        adapter.markScanStart();
        return Observable.just(null);
    }

    // Each repetition of the device scan restarts the stale-device clock.
    private Observable restartScanClock(final Observable deviceListStream) {
        // repeatWhen passes in a stream with one item for each completed discovery. Mapping each
        // item to markScanStarted resets scanStartTime, and the emitted null then starts the next
        // discovery pass.
        return deviceListStream.flatMap(given -> markScanStarted((Void) given));
    }

    private void addDiscoveredDevice(final BluetoothDevice device) {
        adapter.addDevice(device);
        Logger.debug("device list contains %d", adapter.getCount());
    }

    /**
     * A disabled adapter opens the Bluetooth settings dialog; any other error is logged and shows
     * the retry dialog. Either way discovery stops, because repeatWhen reacts only to completion.
     */
    private void onDeviceListError(final Throwable e) {
        if (e instanceof BluetoothException.BluetoothDisabledException) {
            showBluetoothDisabledDialog();
        } else {
            Logger.error(e, "reader: Unhandled error while updating list of bluetooth supported devices!");
            showBluetoothError();
        }
    }

    /**
     * The tick value is unused.
     */
    private void removeStaleDevices(final Long tick) {
        adapter.removeStaleDevices();
    }

    /**
     * Rethrows as OnErrorNotImplementedException, so a timer failure is not swallowed.
     */
    private static void throwOnError(final Throwable e) {
        throw new OnErrorNotImplementedException(e);
    }

    /**
     * The selection is set before the entry is added, so the row appears already selected. "sim"
     * adds the simulated row; a valid MAC is looked up on the Bluetooth adapter and added only if
     * the device has a name; null just clears the selection.
     */
    private void onSelectedReaderChanged(final String readerAddress) {
        Logger.debug("Current selected reader at %s ", readerAddress);
        setSelectedAddress(readerAddress);

        if (readerAddress != null) {
            if ("sim".equals(readerAddress)) {
                adapter.addDevice(null);
            } else if (MacAddressValidator.instance.isValid(readerAddress)) {
                // This local variable shadows the adapter field, which is why the next lines use
                // this.adapter.
                final BluetoothAdapter adapter = BluetoothHelper.getBluetoothAdapter(requireContext());
                final BluetoothDevice device = adapter.getRemoteDevice(readerAddress);
                if (device.getName() != null) {
                    this.adapter.addDevice(device);
                }
            }
        }
    }

    private static void throwOnUpdateError(final Throwable e) {
        throw new OnErrorNotImplementedException(e);
    }

    /**
     * An unverified reader yields a single null, which clears the selection. A verified reader
     * maps each status item to its address, so the selection follows the status flow.
     */
    private static Observable<String> resolveReaderAddress(final ReaderHandle handle, final Boolean isVerifiedReader) {
        if (!isVerifiedReader) {
            return Observable.just(null);
        }

        return handle.getStatusFlow()
                .map(reader -> ((RfidReader) reader).getAddress());
    }

    /**
     * With onErrorReturn, a failure in the status stream clears the selection and then ends that
     * stream.
     */
    private static String mapErrorToNull(final Throwable error) {
        return null;
    }

    private void setSelectedAddress(final String address) {
        adapter.setSelected(address);
    }

    /**
     * The dialog is not cancelable, so the user must press retry, which calls reload on the
     * activity.
     */
    private void showBluetoothError() {
        new com.google.android.material.dialog.MaterialAlertDialogBuilder(getActivity())
                .setTitle(ResourceIds2.readerListErrorTitle)
                .setMessage(ResourceIds2.readerListErrorMessage)
                .setPositiveButton(ResourceIds2.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        RfidReaderSelectionFragment.this.getCallbacks().reload();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Cancel has no listener and only closes the dialog.
     */
    private void showBluetoothDisabledDialog() {
        new com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
                .setTitle(ResourceIds2.bluetoothDisabledTitle)
                .setMessage(ResourceIds2.bluetoothDisabledMessage)
                .setPositiveButton(ResourceIds2.bluetoothSettings, this::openBluetoothSettings)
                .setNegativeButton(ResourceIds2.cancel, null)
                .show();
    }

    /**
     * Each caller runs after subscriptions has been cleared or while it is still empty, so the
     * scanning streams are not added twice.
     */
    private void startScanning() {
        startBluetoothDiscovery();
        startSimulatedTicker();
        subscriptions.add(
                observeReaderStatus()
                        .subscribe(this::subscribeToReader, this::onScanError)
        );
        startRefreshTimer();
    }

    private void startSimulatedTicker() {
        // Emits once after one second and adds the simulated row on the main thread. Nothing is
        // scheduled when the setting is off.
        if (isSimulatedEnabled()) {
            subscriptions.add(
                    Observable.timer(1, TimeUnit.SECONDS)
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(this::addSimulatedDevice, RfidReaderSelectionFragment::ignoreError)
            );
        }
    }

    private void startBluetoothDiscovery() {
        // When FeatureStub is enabled, no Bluetooth discovery runs at all.
        if (FeatureStub.isEnabled()) {
            return;
        }

        subscriptions.add(
                BluetoothHelper.discoverDevices(requireContext())
                        .repeatWhen(this::restartScanClock)
                        .subscribe(this::addDiscoveredDevice, this::onDeviceListError)
        );
    }

    private void startRefreshTimer() {
        // timer(...).repeat() emits about every ten seconds until cleared; each tick prunes stale
        // rows on the main thread.
        subscriptions.add(
                Observable.timer(10, TimeUnit.SECONDS).repeat()
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::removeStaleDevices, RfidReaderSelectionFragment::throwOnError)
        );
    }

    /**
     * flatMap turns each verified flag from the handle into an address stream. Work is subscribed
     * on the io scheduler and results are delivered on the main thread, where the adapter is
     * updated.
     */
    private void subscribeToReader(final ReaderHandle readerHandle) {

        final Observable<String> stream = readerHandle.getVerified()
                .flatMap(given -> resolveReaderAddress(readerHandle, (Boolean) given))
                .onErrorReturn(error -> mapErrorToNull((Throwable) error))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());

        subscriptions.add(
                stream.subscribe(this::onSelectedReaderChanged, RfidReaderSelectionFragment::throwOnUpdateError)
        );
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // ListFragment's getListView, called in onViewCreated, needs this layout to contain a
        // ListView with id android.R.id.list.
        final View rootView = inflater.inflate(ResourceIdsBlockOne.readerSelectionFragment, container, false);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Drops devices left from the previous visit but keeps the simulated entry if it is
        // present.
        adapter.reset();
        startScanning();
    }

    @Override
    public void onListItemClick(final ListView listView, final View v, final int position, final long id) {
        super.onListItemClick(listView, v, position, id);

        // getItem reads the sorted snapshot, so the position matches the row as displayed.
        final ReaderListAdapter.DeviceItem item = adapter.getItem(position);
        final BluetoothDevice device = item.device;
        if (device != null) {
            // Clicking the reader that is already selected disconnects it instead of connecting
            // again.
            if (device.getAddress().equals(adapter.getSelectedAddress())) {
                getCallbacks().disconnectReader();
                return;
            } else {
                if (!device.getAddress().equals(adapter.getSelectedAddress())) {
                    // Choosing a different reader first clears the stored paired reader.
                    ReaderConnector.getInstance(requireContext()).getConnector().clearPairedReader();
                }
            }
        } else if (isSimulatedEnabled()) {
            getCallbacks().connectReader(null);
            return;
        } else {
            return;
        }

        // Scanning stops while connecting, so the list stays fixed. It restarts only on completion
        // or a non-reader error, and only if the fragment is still added.
        subscriptions.clear();

        // The adapter disables every row once setConnecting(true) runs, so no further click can
        // start a second connect.
        final Observable<Boolean> connectStream = getCallbacks().connectReader(device);
        adapter.setConnecting(true);
        setSelectedAddress(device.getAddress());
        subscriptions.add(
                connectStream.subscribe(new Subscriber<Boolean>() {

                    @Override
                    public void onCompleted() {
                        adapter.setConnecting(false);
                        if (isAdded()) {
                            startScanning();
                        }
                    }

                    @Override
                    public void onError(final Throwable e) {
                        adapter.setConnecting(false);
                        // A ReaderException is only logged and scanning is not restarted. Other
                        // errors show a toast and restart scanning, but only while the fragment is
                        // added.
                        setSelectedAddress(null);

                        if (e instanceof ReaderException) {
                            handleReaderException((ReaderException) e);
                        } else if (isAdded()) {
                            app.crashreporting.Logger.LoggerHolder.getInstance().error("Reader failed to connect", e);
                            Toast.makeText(requireContext(), ResourceIds2.readerConnectFailed, Toast.LENGTH_LONG).show();
                            startScanning();
                        }
                    }

                    @Override
                    public void onNext(final Boolean result) {
                        handleConnectResult(result);
                    }

                    private void handleConnectResult(final Boolean result) {
                        // A false result ends the connecting state and clears the selection. A
                        // true result leaves both as they are until the stream completes.
                        final boolean connected = result;
                        if (!connected) {
                            adapter.setConnecting(false);
                            setSelectedAddress(null);
                        }
                    }

                })
        );
    }

    @Override
    public void onStop() {
        // Streams are disposed before super.onStop() so no callback reaches the adapter after
        // teardown.
        subscriptions.clear();
        super.onStop();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is created here and onStart resets it, so onStart must run after this.
        adapter = new ReaderListAdapter(requireContext());
        getListView().setAdapter(adapter);

        final ReaderConnector connector = ReaderConnector.getInstance(requireContext());
        // LiveData delivers updates only while the view lifecycle is at least started and removes
        // the observer when the view is destroyed.
        connector.getConnector().connectionStates.observe(getViewLifecycleOwner(), state -> onAdapterStateChanged((RegulationSupportModel) state));
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // getCallbacks later casts the activity to ReaderSelectionListener.
        ViewModelLookup.requireImplements(getActivity(), ReaderSelectionListener.class);
    }

    /**
     * Implemented by the host activity. connectReader returns a stream of connect results, and a
     * null device requests the simulated reader.
     */
    public interface ReaderSelectionListener {
        Observable<Boolean> connectReader(BluetoothDevice mBluetoothDevice);

        void disconnectReader();

        void reload();
    }
}
