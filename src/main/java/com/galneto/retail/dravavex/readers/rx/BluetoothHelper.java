/*
 * Wraps Android Bluetooth calls in RxJava 1 observables for enabling the adapter, scanning for
 * supported reader devices and pairing. Each observable registers a broadcast receiver
 * (AdapterStateReceiver, DiscoveryReceiver or BondStateReceiver) that pushes results into the
 * subscriber. Each also adds a subscription that unregisters that receiver when the subscriber is
 * unsubscribed. discoverDevices runs enabling before discovery, and pairDevice tries createBond
 * before waiting for a bond-state broadcast. Nothing touches the adapter until a caller
 * subscribes.
 */
package com.galneto.retail.dravavex.readers.rx;

import rx.Observable;
import rx.Subscriber;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import app.rfid6.ReaderConnectorFactory;
import rx.subscriptions.Subscriptions;
import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;

import java.util.UUID;

/**
 * Utility class containing methods to help create an RX layer for Android bluetooth classes.
 */
@SuppressLint("MissingPermission")
public abstract class BluetoothHelper {
    /**
     * Standard Serial Port Profile UUID used for RFCOMM serial connections.
     */
    public static final UUID SPP_UUID       = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    public static final UUID SECONDARY_UUID = UUID.fromString("0E438F59-8697-0FE4-13C6-CB2353C0C295");

    /**
     * Start discovering bluetooth devices.
     */
    public static Observable<BluetoothDevice> discoverDevices(final Context context) {
        // The create lambda runs only on subscription, so the scan starts only when requireEnabled
        // passes this observable on after Bluetooth is confirmed on.
        final Observable<BluetoothDevice> discovery = Observable.<BluetoothDevice>create(emitter -> startDiscovery(context, (Subscriber<BluetoothDevice>) emitter));

        // If enableBluetooth emits false, the chain fails with BluetoothDisabledException instead
        // of scanning. Each found device is kept only if the reader factory supports it under the
        // current settings.
        return enableBluetooth(context)
                .flatMap(enabled -> requireEnabled(discovery, enabled))
                .filter(device -> matchesDevice(context, device));
    }

    /**
     * Runs on unsubscribe: it cancels any scan still in progress and removes the discovery
     * receiver.
     */
    private static void stopDiscovery(BluetoothAdapter adapter, Context context, BroadcastReceiver receiver) {
        adapter.cancelDiscovery();
        context.unregisterReceiver(receiver);
    }

    private static void startDiscovery(final Context context, final Subscriber<BluetoothDevice> emitter) {
        final BluetoothAdapter adapter = getBluetoothAdapter(context);

        // Stops any scan that is already running, so startDiscovery below begins a fresh one.
        adapter.cancelDiscovery();

        final BroadcastReceiver receiver = new DiscoveryReceiver(emitter);
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // The receiver is registered before the scan starts so that early ACTION_FOUND broadcasts
        // are not missed. ACTION_DISCOVERY_FINISHED lets DiscoveryReceiver complete the stream.
        context.registerReceiver(receiver, filter);

        // Cleanup the receiver if no-one is listening anymore
        emitter.add(Subscriptions.create(() -> stopDiscovery(adapter, context, receiver)));

        // If the adapter refuses to start, the stream ends with BluetoothDiscoveryException
        // instead of waiting for broadcasts that will not come.
        if (!adapter.startDiscovery())  // Try to start discovery
            emitter.onError(new BluetoothException.BluetoothDiscoveryException("Discovery could not be started"));
    }

    private static Observable<BluetoothDevice> requireEnabled(Observable<BluetoothDevice> devices, Boolean enabled) {
        return enabled
                ? devices
                : Observable.<BluetoothDevice>error(new BluetoothException.BluetoothDisabledException("Bluetooth could not be enabled"));
    }

    /**
     * Builds a settings repository for every device emitted, then asks ReaderConnectorFactory
     * whether that device is a supported reader.
     */
    private static Boolean matchesDevice(Context context, BluetoothDevice device) {
        final SettingsRepository settings = SettingsModule.createSettingsRepository(context);
        return ReaderConnectorFactory.isSupported(device, settings);
    }

    /**
     * Emits whether bluetooth is enabled, trying to enable it first if it is off.
     */
    private static Observable<Boolean> enableBluetooth(final Context context) {
        return Observable.<Boolean>create(emitter -> enableAdapter(context, (Subscriber<Boolean>) emitter));
    }

    /**
     * Gets the adapter through the BluetoothManager system service; startDiscovery uses it.
     */
    public static BluetoothAdapter getBluetoothAdapter(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager.getAdapter();
    }

    private static void unregisterStateReceiver(Context context, BroadcastReceiver broadcastReceiver) {
        context.unregisterReceiver(broadcastReceiver);
    }

    /**
     * If the adapter is already on, this emits true and completes at once. Otherwise the state
     * receiver is registered before enable() so the STATE_ON broadcast cannot arrive before
     * anything listens. If enable() returns false, false is emitted, and discoverDevices turns
     * that into BluetoothDisabledException.
     */
    private static void enableAdapter(final Context context, final Subscriber<Boolean> emitter) {
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

        if (!adapter.isEnabled()) {
            final BroadcastReceiver broadcastReceiver = new AdapterStateReceiver(emitter);
            context.registerReceiver(broadcastReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
            emitter.add(Subscriptions.create(() -> unregisterStateReceiver(context, broadcastReceiver)));

            if (!adapter.enable()) {
                emitter.onNext(false);
                emitter.onCompleted();
            }
        } else {
            emitter.onNext(true);
            emitter.onCompleted();
        }
    }

    /**
     * pairDevice defers this, so createBond runs only on subscription and not while the chain is
     * being built.
     */
    private static Observable<Boolean> createBond(BluetoothDevice device) {
        return Observable.just(device.createBond());
    }

    private static Boolean negate(Boolean value) {
        return !value;
    }

    /**
     * Already-bonded devices return true at once. Example: createBond returns true, negate filters
     * it out, concat moves on to observeBond, and first() yields the broadcast's result. If
     * createBond returns false, negate lets it through, and first() emits false without ever
     * listening.
     */
    public static Observable<Boolean> pairDevice(Context context, BluetoothDevice device) {
        if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
            return Observable.just(true);
        }
        // A failed createBond emits false at once; otherwise wait for the bond state to change
        return Observable.concat(Observable.defer(() -> createBond(device))
                        .filter(BluetoothHelper::negate),
                observeBond(context, device)).first();
    }

    private static void unregisterBondReceiver(Context context, BroadcastReceiver broadcastReceiver) {
        context.unregisterReceiver(broadcastReceiver);
    }

    /**
     * Checks the bond state again at subscription, since bonding may already have finished after
     * createBond; otherwise BondStateReceiver decides the result.
     */
    private static void bondDevice(BluetoothDevice device, Context context, final Subscriber<Boolean> emitter) {
        if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
            emitter.onNext(true);
            emitter.onCompleted();
        } else {
            final BroadcastReceiver receiver = new BondStateReceiver(device, emitter);
            // Cleanup is attached to the subscriber, so the bond receiver is removed when the
            // subscriber is unsubscribed.
            emitter.add(Subscriptions.create(() -> unregisterBondReceiver(context, receiver)));
            context.registerReceiver(receiver,
                    new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
        }
    }

    public static Observable<Boolean> observeBond(Context context, BluetoothDevice device) {
        return Observable.<Boolean>create(emitter -> bondDevice(device, context, (Subscriber<Boolean>) emitter));
    }
}
