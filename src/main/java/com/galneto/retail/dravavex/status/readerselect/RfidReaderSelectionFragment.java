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

import app.rfid6.RegulationSupportModel;

import rx.subscriptions.CompositeSubscription;

import io.Logger;

import java.util.concurrent.TimeUnit;

import mac.MacAddressValidator;

import n1.r_2;

import app.bindings.list.FeatureStub;

import app.reader3.ReaderHandle;

import reporting.ErrorReporter;

import app.rfid6.ReaderConnector;

import lookup.ViewModelLookup;

import rx.exceptions.OnErrorNotImplementedException;

import com.galneto.retail.dravavex.devices.domain.readers.RfidReader;

/**
 * Lists nearby Bluetooth readers, plus a simulated entry when that setting is on, and marks the
 * selected reader's address. All streams go into subscriptions, so one b() call stops scanning,
 * ticking and status tracking together.
 */
public class RfidReaderSelectionFragment extends r_2 {

    private ReaderListAdapter adapter;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    private ReaderSelectionListener getCallbacks() {
        return (ReaderSelectionListener) m1();
    }

    private Observable<ReaderHandle> observeReaderStatus() {
        final ReaderConnector connector = ReaderConnector.obtain(E3());
        return connector.getConnector().readerUpdates();
    }

    private void handleReaderException(final ReaderException exception) {
        if (exception instanceof ReaderException.UnsupportedRegionException) {
            Logger.warn("Reader is not supported in this region: %s", exception.getRfidReader().getName());
        } else {
            Logger.error(exception, "Unhandled reader exception");
        }
    }

    private boolean isSimulatedEnabled() {
        return (Boolean) SettingsModule.createSettingsRepository(E3())
                .get(Settings.IsSimulatedDevicesEnabled.INSTANCE);
    }

    /**
     * A reader unsupported in this region must not stay shown as selected or connecting.
     */
    private void onAdapterStateChanged(final RegulationSupportModel state) {
        if (!state.isSupportedInRegion()) {
            adapter.setConnecting(false);
            setSelectedAddress(null);
        }
    }

    private void openBluetoothSettings(final DialogInterface dialog, final int which) {
        final Intent intent = new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
        U3(intent);
    }

    private void onScanError(final Throwable e) {
        Logger.exception(e);

        showBluetoothError();
    }

    /**
     * The tick value is ignored. Each tick replaces the "sim" entry with a fresh timestamp, so it
     * sorts after every older entry.
     */
    private void addSimulatedDevice(final Long n) {
        adapter.addDevice(null);
    }

    private static void ignoreError(final Throwable e) {

    }

    /**
     * Stamps the start of a scan pass, so removeStaleDevices only drops devices not seen since
     * this pass began.
     */
    private Observable markScanStarted(Void ignored) {
        adapter.markScanStart();
        return Observable.just(null);
    }

    // Each repetition of the device scan restarts the stale-device clock.
    private Observable restartScanClock(final Observable deviceListStream) {
        return deviceListStream.I(given -> markScanStarted((Void) given));
    }

    private void addDiscoveredDevice(final BluetoothDevice device) {
        adapter.addDevice(device);
        Logger.debug("device list contains %d", adapter.getCount());
    }

    private void onDeviceListError(final Throwable e) {
        if (e instanceof BluetoothException.BluetoothDisabledException) {
            showBluetoothDisabledDialog();
        } else {
            Logger.error(e, "reader: Unhandled error while updating list of bluetooth supported devices!");
            showBluetoothError();
        }
    }

    private void removeStaleDevices(final Long n) {
        adapter.removeStaleDevices();
    }

    private static void throwOnError(final Throwable e) {
        throw new OnErrorNotImplementedException(e);
    }

    /**
     * A null address clears the selection. "sim" restores the simulated entry. Any other address
     * is added only if it is a valid MAC and the device reports a name; other strings only change
     * the selection.
     */
    private void onSelectedReaderChanged(final String readerAddress) {
        Logger.debug("Current selected reader at %s ", readerAddress);
        setSelectedAddress(readerAddress);

        if (readerAddress != null) {
            if ("sim".equals(readerAddress)) {
                adapter.addDevice(null);
            } else if (MacAddressValidator.instance.isValid(readerAddress)) {
                final BluetoothAdapter adapter = com.galneto.retail.dravavex.readers.rx.RxBluetooth.getBluetoothAdapter(E3());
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
     * An unverified reader yields a null address, which clears the selection.
     */
    private static Observable<String> resolveReaderAddress(final ReaderHandle handle, final Boolean isVerifiedReader) {
        if (!isVerifiedReader) {
            return Observable.just(null);
        }

        return handle.getStatusFlow()
                .Q(RfidReader::getAddress);
    }

    /**
     * Any error becomes a null address, which onSelectedReaderChanged treats as no selection.
     */
    private static String mapErrorToNull(final Throwable error) {
        return null;
    }

    private void setSelectedAddress(final String address) {
        adapter.setSelected(address);
    }

    private void showBluetoothError() {
        new com.google.android.material.dialog.MaterialAlertDialogBuilder(m1())
                .I(ResourceIds2.readerListErrorTitle)
                .A(ResourceIds2.readerListErrorMessage)
                .G(ResourceIds2.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // Retry leaves recovery to the host activity.
                        RfidReaderSelectionFragment.this.getCallbacks().reload();
                    }
                })
                .x(false)
                .s();
    }

    private void showBluetoothDisabledDialog() {
        new com.google.android.material.dialog.MaterialAlertDialogBuilder(E3())
                .I(ResourceIds2.bluetoothDisabledTitle)
                .A(ResourceIds2.bluetoothDisabledMessage)
                .G(ResourceIds2.bluetoothSettings, this::openBluetoothSettings)
                .C(ResourceIds2.cancel, null)
                .s();
    }

    /**
     * Discovery, simulated ticker, reader status and stale-device timer all share subscriptions
     * and are stopped together.
     */
    private void startScanning() {
        startBluetoothDiscovery();
        startSimulatedTicker();
        subscriptions.a(
                observeReaderStatus()
                        .r0(this::subscribeToReader, this::onScanError)
        );
        startRefreshTimer();
    }

    private void startSimulatedTicker() {
        // The simulated ticker runs only while the setting is enabled, and its errors are ignored.
        if (isSimulatedEnabled()) {
            subscriptions.a(
                    Observable.timer(1, TimeUnit.SECONDS)
                            .X(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .r0(this::addSimulatedDevice, RfidReaderSelectionFragment::ignoreError)
            );
        }
    }

    private void startBluetoothDiscovery() {
        // When this flag is enabled, no Bluetooth discovery runs and only the simulated or
        // selected reader can appear.
        if (FeatureStub.isEnabled()) {
            return;
        }

        subscriptions.a(
                com.galneto.retail.dravavex.readers.rx.RxBluetooth.observeDevices(E3())
                        .g0(this::restartScanClock)
                        .r0(this::addDiscoveredDevice, this::onDeviceListError)
        );
    }

    private void startRefreshTimer() {
        subscriptions.a(
                Observable.timer(10, TimeUnit.SECONDS).f0()
                        .X(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .r0(this::removeStaleDevices, RfidReaderSelectionFragment::throwOnError)
        );
    }

    private void subscribeToReader(final ReaderHandle readerHandle) {

        final Observable<String> stream = readerHandle.getVerified()
                .I(given -> resolveReaderAddress(readerHandle, given))
                .d0(RfidReaderSelectionFragment::mapErrorToNull)
                .t0(rx.schedulers.Schedulers.io())
                .X(rx.android.schedulers.AndroidSchedulers.mainThread());

        subscriptions.a(
                stream.r0(this::onSelectedReaderChanged, RfidReaderSelectionFragment::throwOnUpdateError)
        );
    }

    @Override
    public View G2(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(ResourceIdsBlockOne.readerSelectionFragment, container, false);
        return rootView;
    }

    @Override
    public void a3() {
        super.a3();

        // The list is cleared, keeping only the simulated entry, before scanning refills it.
        adapter.reset();
        startScanning();
    }

    @Override
    public void a4(final ListView listView, final View v, final int position, final long id) {
        super.a4(listView, v, position, id);

        final ReaderListAdapter.DeviceItem item = adapter.getItem(position);
        final BluetoothDevice device = item.device;
        // Tapping the selected device disconnects it. Tapping another device first disconnects the
        // current reader.
        if (device != null) {
            if (device.getAddress().equals(adapter.getSelectedAddress())) {
                getCallbacks().disconnectReader();
                return;
            } else {
                if (!device.getAddress().equals(adapter.getSelectedAddress())) {
                    ReaderConnector.obtain(E3()).getConnector().disconnect();
                }
            }
        } else if (isSimulatedEnabled()) {
            getCallbacks().connectReader(null);
            return;
        }

        // Scanning stops while connecting, so the list stays fixed. It restarts only on completion
        // or a non-reader error, and only if q2() holds.
        subscriptions.b();

        final Observable<Boolean> connectStream = getCallbacks().connectReader(device);
        // While connecting, isEnabled returns false for every row, which blocks further taps.
        adapter.setConnecting(true);
        setSelectedAddress(device.getAddress());
        subscriptions.a(
                connectStream.p0(new Subscriber<Boolean>() {

                    @Override
                    public void b() {
                        adapter.setConnecting(false);
                        if (q2()) {
                            startScanning();
                        }
                    }

                    @Override
                    public void onError(final Throwable e) {
                        adapter.setConnecting(false);
                        setSelectedAddress(null);

                        // Reader exceptions are only logged. Scanning is not restarted for them.
                        if (e instanceof ReaderException) {
                            handleReaderException((ReaderException) e);
                        } else if (q2()) {
                            ErrorReporter.Companion.getInstance().report("Reader failed to connect", e);
                            Toast.makeText(E3(), ResourceIds2.readerConnectFailed, Toast.LENGTH_LONG).show();
                            startScanning();
                        }
                    }

                    @Override
                    public void d(final Boolean result) {
                        handleConnectResult(result);
                    }

                    // A false result clears connecting and the selection. A true result keeps the
                    // device selected.
                    private void handleConnectResult(final Boolean result) {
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
    public void b3() {
        // Streams are disposed before super.b3() so no callback reaches the adapter after
        // teardown.
        subscriptions.b();
        super.b3();
    }

    @Override
    public void c3(final View view, final Bundle savedInstanceState) {
        super.c3(view, savedInstanceState);

        // The adapter is created here and a3 resets it, so a3 must run after this.
        adapter = new ReaderListAdapter(E3());
        Z3().setAdapter(adapter);

        final ReaderConnector connector = ReaderConnector.obtain(E3());
        connector.getConnector().readerState.i(c2(), this::onAdapterStateChanged);
    }

    @Override
    public void y2(final Context context) {
        super.y2(context);

        // This check at attach time makes the cast in getCallbacks hold later.
        ViewModelLookup.requireImplements(m1(), ReaderSelectionListener.class);
    }

    public interface ReaderSelectionListener {
        Observable<Boolean> connectReader(BluetoothDevice mBluetoothDevice);

        void disconnectReader();

        void reload();
    }
}
