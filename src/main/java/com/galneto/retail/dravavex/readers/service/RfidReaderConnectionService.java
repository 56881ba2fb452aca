/*
 * Keeps one RFID reader connection in a foreground Android service and makes it available to the
 * rest of the app. Clients bind to get a binder that takes Bluetooth scan results and exposes a
 * ReaderHolder. The holder's BehaviorSubject always holds the current reader handle, and every
 * derived stream switches to it. Readers come from a device picked by a scan, from sled attach or
 * detach events of drivers built in a delayed start-up task, or from a reconnect to the last
 * remembered reader. Each reader on the status stream is passed on to the app's reader connector,
 * the selection is saved or cleared in the connection preferences, and a failed bond of the chosen
 * device drops the connection.
 */
package com.galneto.retail.dravavex.readers.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;
import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;
import androidx.lifecycle.Transformations;

import com.galneto.retail.dravavex.readers.hwlibadapters.bluebird.BluebirdAdapter;
import com.galneto.retail.legacy.dravavex.reader.bluebird.BluebirdRfidReaderSled;
import com.galneto.retail.legacy.dravavex.reader.bluebird.BluebirdRfidReaderV2Factory;
import com.galneto.retail.dravavex.reader.feedback.SearchFeedback;
import app.bluetooth2.DeviceScanListener;
import app.reader3.DefaultReaderSource;
import app.reader3.NoReaderSource;
import app.reader3.ReaderHandle;
import app.reader3.ReaderProvider;
import app.reader3.ReaderType;
import app.reader3.ReconnectingReader;
import app.rfid6.ReaderConnectorFactory;
import app.crashreporting.FormattedLogger;
import app.crashreporting.TaggedLogger;
import com.galneto.retail.dravavex.readers.hwlibadapters.SledReaderDetection;
import app.device.vibration.CompositeFeedback;
import app.device.vibration.SoundFeedback;
import app.device.vibration.VibrationFeedback;
import app.device.vibration.VibratorHelper;
import io.reactivex.Flowable;
import rx.functions.Func1;
import com.galneto.retail.dravavex.hal.DeviceManagerModule;
import com.galneto.retail.dravavex.readers.hwlibadapters.idhand.IDHandAdapter;
import app.rx.RxBridge;
import io.Logger;
import app.location.LocationProvider;
import app.location.LocationRepository;
import app.passwords.PasswordLoader;
import app.passwords.PasswordSet;
import rx.Observable;
import reader2.FirmwareChecks;
import reader2.ReaderStatusReport;
import reader2.SledAttachEvent;
import reader2.SledEvent;
import readertype.ReaderTypeMapper;
import app.resources.ActionIcons;
import app.resources.ResourceIds2;
import app.resources.ResourceIdsBlockTwo;
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderSled;
import com.galneto.retail.dravavex.devices.domain.readers.CompositeRfidReaderSled;
import com.galneto.retail.dravavex.devices.domain.readers.RfidReader;
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderFirmware;
import rfid2.FenlaTraFactory;
import reader.selection.BluetoothConnectionPreferences;
import reader.selection.ReaderSelectionFactory;
import reader.selection.SelectedReaderModel;
import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;
import com.galneto.retail.dravavex.readers.impl.SimulatedRfidReader;
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule;
import org.reactivestreams.Publisher;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;
import kotlinx.coroutines.Dispatchers;
import io.reactivex.functions.Function;
import com.galneto.retail.dravavex.readers.hwlibadapters.tsl.TSLAdapter;
import com.galneto.retail.dravavex.reader.tsl.TSLRfidReader;
import com.galneto.retail.dravavex.log.TimberLogger;
import com.galneto.retail.dravavex.reader.zebra.Rfd8500ZetiRfidReader;
import com.galneto.retail.dravavex.reader.zebra.ZebraSdkRfidReaderV2;
import com.galneto.retail.dravavex.domain.epc.TDTModule;
import app.rfid3.ZebraReaderDetector;
import app.rfid3.ZebraSdkRfidReaderModule;
import com.galneto.retail.dravavex.readers.hwlibadapters.zebra.ZebraAdapter;
import com.galneto.retail.domain.settings.model.Settings;
import com.galneto.retail.dravavex.devices.domain.ReaderException;
import com.galneto.retail.dravavex.register.RegisterHelper;
import com.galneto.retail.dravavex.devices.domain.RfidReaderSettings;
import com.galneto.retail.dravavex.readers.settings.RfidReaderSettingsModule;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.exceptions.OnErrorNotImplementedException;

/**
 * Foreground service that owns the connection to the selected RFID reader.
 */
public class RfidReaderConnectionService extends LifecycleService {

    private static final FormattedLogger logger = new TaggedLogger("RfidReaderConnectionService");
    /**
     * Set in onCreate and cleared in onDestroy; read through isRunning() so other code can tell
     * whether an instance is currently alive.
     */
    private static boolean running = false;

    /**
     * Handed to clients by onBind. A supported scanned device replaces the current reader, a null
     * device drops it, and a finished scan always switches to the simulated reader.
     */
    public class ReaderBinder extends Binder implements DeviceScanListener {
        @Override
        public void onDeviceFound(BluetoothDevice device) {
            if (device != null && !ReaderConnectorFactory.isSupported(device, settingsStore)) {
                // A device of no known reader type is turned down; the current reader stays.
                logger.warn("Not a supported reader: %s", device.getAddress());
            } else if (device != null) {
                // setReader records the device as the stored selection and as the bonding device
                // before the holder switches; a device equal to the current target makes
                // switchReader return without change.
                RfidReaderConnectionService.this.setReader(ReaderTarget.ofDevice(device), ReaderConnectorFactory.createConnectorForDevice(device, settingsStore).getReaderHandle(), ReaderConnectorFactory.resolveReaderType(device, settingsStore));
            } else {
                // A null device means no reader is wanted: the stored address is cleared and the
                // holder falls back to its empty reader.
                disconnectReader();
            }
        }

        @Override
        public void onScanFinished() {
            // Replaces whatever reader was set. The simulated target is one shared instance, so a
            // repeat call while it is current returns early in switchReader.
            setReader(ReaderTarget.getSimulatedTarget(), ReaderConnectorFactory.createConnector(ReaderType.SIMULATED, settingsStore).getReaderHandle(), ReaderType.SIMULATED);
        }

        /**
         * Returns the holder itself, not the current reader, so callers keep one handle whose
         * streams follow every later switch.
         */
        public ReaderHandle getHolder() {
            return readers;
        }
    }

    /**
     * Single handle that stands for whichever reader is current; setReader and close are forwarded
     * to the subject's present value. Field order matters here: emptyReader must exist before the
     * subject that starts with it, and the subject before the streams derived from it.
     */
    private class ReaderHolder implements ReaderHandle {

        /**
         * Last target switched to; null before the first switch and after a disconnect.
         * switchReader compares against it to skip repeats.
         */
        private ReaderTarget target;
        private final ReaderHandle emptyReader = createEmptyReader();
        /**
         * New subscribers first get the present handle, then each later one pushed by
         * switchReader.
         */
        private final BehaviorSubject<ReaderHandle> subject = BehaviorSubject.create(emptyReader);

        private ReaderHandle currentReader = emptyReader;

        /**
         * switchMap drops the old handle's stream as soon as a new handle is emitted, so
         * subscribers only see values from the current reader.
         */
        private final Observable<RfidReader> stateFlow = subject.switchMap(ReaderHandle::getVerified);
        private final Observable<Boolean> readerEvents = subject.switchMap(ReaderHandle::getEmptyFlow);
        /**
         * distinctUntilChanged keeps a re-emitted identical handle from restarting its status
         * stream, for example the empty reader sent again on a second disconnect in a row.
         */
        private final Observable<RfidReader> dataFlow = subject.distinctUntilChanged().switchMap(ReaderHandle::getStatusFlow);
        /**
         * Bridges the same subject into an RxJava 2 Flowable of each handle's source; it feeds
         * getReaderStateLiveData below.
         */
        private final Flowable<ReaderProvider> statusHolder = RxBridge.toObservable(subject).flatMap(new Function<ReaderHandle, Publisher<ReaderProvider>>() {
            @Override
            public Publisher<ReaderProvider> apply(ReaderHandle handle) {
                return Flowable.just(handle.getSource());
            }
        });

        /**
         * Uses BluebirdAdapter when its hardware-library setting is on, otherwise the V2 factory;
         * both paths return the v1() result as the RfidReader.
         */
        private RfidReader createBluebirdReader(BluetoothDevice device, String locationId) {
            // The DravaVex flag is true exactly when the provider client is not registered.
            boolean isDravaVexDevice = !RegisterHelper.getProviderClient(getApplicationContext()).hasClientSecret();
            if (settingsStore.getSettingValue(Settings.IsBluebirdHardwareLibraryDriverEnabled.INSTANCE)) {
                return new BluebirdAdapter(DeviceManagerModule.INSTANCE.instance(getApplicationContext()),
                        device, alertDispatcher, readerSettings, locationId, isDravaVexDevice)
                        .v1();
            } else {
                return BluebirdRfidReaderV2Factory.create(getApplicationContext(), alertDispatcher,
                        new SearchFeedback(alertDispatcher), readerSettings, locationId, isDravaVexDevice).v1();
            }
        }

        /**
         * This type has no setting switch; it is always built through IDHandAdapter.
         */
        private RfidReader createIdhandReader(BluetoothDevice device, String locationId) {
            logger.warn("Create reader for device %s", device);
            return new IDHandAdapter(DeviceManagerModule.INSTANCE.instance(getApplicationContext()), alertDispatcher, locationId, device, readerSettings).v1();
        }

        /**
         * Both ZEBRA_ types share one hardware-library setting. When it is off, the RFD8500 reader
         * gets its own logger plus the status report and password set loaded in onCreate.
         */
        private RfidReader createZebraZetiReader(BluetoothDevice device, String locationId) {
            boolean isDravaVexDevice = !RegisterHelper.getProviderClient(getApplicationContext()).hasClientSecret();
            if (settingsStore.getSettingValue(Settings.IsZebraHardwareLibraryDriverEnabled.INSTANCE)) {
                return new ZebraAdapter(DeviceManagerModule.INSTANCE.instance(getApplicationContext()),
                        device, alertDispatcher, readerSettings, locationId, isDravaVexDevice).v1();
            } else {
                return new Rfd8500ZetiRfidReader(new TaggedLogger("Rfd8500ZetiRfidReader"),
                        device,
                        alertDispatcher,
                        repository, storage, locationId);
            }
        }

        /**
         * Needs no device or location id, so it fits the simulated target, which carries no
         * device.
         */
        private RfidReader createSimulatedReader() {
            return new SimulatedRfidReader(getApplicationContext(), alertDispatcher);
        }

        /**
         * Same choice as the other builders, keyed on the TSL hardware-library setting.
         */
        private RfidReader createTslReader(BluetoothDevice device, String locationId) {
            boolean isDravaVexDevice = !RegisterHelper.getProviderClient(getApplicationContext()).hasClientSecret();
            if (settingsStore.getSettingValue(Settings.IsTSLHardwareLibraryDriverEnabled.INSTANCE)) {
                return new TSLAdapter(DeviceManagerModule.INSTANCE.instance(getApplicationContext()),
                        device, alertDispatcher, readerSettings, locationId, isDravaVexDevice)
                        .v1();
            } else {
                // The legacy TSL reader takes no location id. It connects as it is built; a failed
                // connect fails the creation like the other readers' errors do.
                try {
                    return new TSLRfidReader(RfidReaderConnectionService.this, device,
                            alertDispatcher, new TimberLogger("TSLRfidReader"), readerSettings);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }

        /**
         * When the setting is off, the SDK reader also gets the TDT from its module, a logger
         * built from the status report's scanning value, and the IO coroutine dispatcher.
         */
        private RfidReader createZebraSdkReader(BluetoothDevice device, String locationId) {
            boolean isDravaVexDevice = !RegisterHelper.getProviderClient(getApplicationContext()).hasClientSecret();
            if (settingsStore.getSettingValue(Settings.IsZebraHardwareLibraryDriverEnabled.INSTANCE)) {
                return new ZebraAdapter(DeviceManagerModule.INSTANCE.instance(getApplicationContext()),
                        device, alertDispatcher, readerSettings, locationId, isDravaVexDevice).v1();
            } else {
                return new ZebraSdkRfidReaderV2(alertDispatcher, new SearchFeedback(alertDispatcher), readerSettings,
                        locationId, isDravaVexDevice, TDTModule.getInstance().provideTDT(),
                        device, ZebraSdkRfidReaderModule.getInstance().createLogger(repository.isScanning()), Dispatchers.getIO())
                        .v1();
            }
        }

        /**
         * Placeholder handle used whenever no reader is set. Its source points back at the holder,
         * so provider-based callers still reach the shared handle. Its close does nothing, so
         * closing it on a switch has no effect.
         */
        private ReaderHandle createEmptyReader() {
            return new DefaultReaderSource() {

                @Override
                public ReaderProvider getSource() {
                    return new NoReaderSource() {
                        @Override
                        public ReaderHandle getReaderHandle() {
                            return ReaderHolder.this;
                        }
                    };
                }

                @Override
                public void close() {
                    // do nothing
                }
            };
        }

        @Override
        public void setReader(RfidReader reader) {
            // Goes to whatever handle the subject holds now, so a call made while no reader is set
            // reaches the empty reader.
            subject.getValue().setReader(reader);
        }

        @Override
        public Observable<Boolean> getEmptyFlow() {
            return readerEvents;
        }

        @Override
        public Observable<RfidReader> getStatusFlow() {
            return dataFlow;
        }

        @Override
        public void close() {
            // Closes only the present handle; onDestroy relies on this to release the live reader.
            subject.getValue().close();
        }

        /**
         * Replaces the current reader, synchronized so concurrent callers cannot interleave the
         * close and replace steps. Example: switching from device A to device B closes A's reader,
         * builds a ReconnectingReader for B, connects it and then emits it. Switching to null
         * closes the old reader and re-emits the empty one.
         */
        synchronized void switchReader(ReaderTarget newTarget, ReaderHandle handle, ReaderType type) {
            // Equal targets skip the whole switch and keep the running reader. The empty target is
            // a single instance, so when two sled attaches come in a row, even of different types,
            // only the first takes effect.
            if (target != null && target.equals(newTarget)) {
                return;
            }
            target = newTarget;
            // The old reader is closed before the new one is created and connected.
            currentReader.close();
            if (target != null) {
                // Creation is deferred to createReader, which ReconnectingReader calls. The type
                // given here picks the builder, and the location id is read at each call.
                ReconnectingReader reader = new ReconnectingReader(handle, lastDeviceStore) {
                    @Override
                    protected RfidReader createReader() {
                        // Locale.US keeps the upper-casing independent of the device language; a
                        // Turkish locale, for example, would turn 'i' into a dotted capital.
                        String locationId = settings.getLocationId().toUpperCase(Locale.US);
                        switch (type) {
                            case IDHAND:
                                return createIdhandReader(target.device, locationId);
                            case ZEBRA_ZETI_RFD8500:
                                return createZebraZetiReader(target.device, locationId);
                            case BLUEBIRD_RFR90X:
                                return createBluebirdReader(target.device, locationId);
                            case TSL:
                                return createTslReader(target.device, locationId);
                            case ZEBRA_SDK_RFDXXXX:
                                return createZebraSdkReader(target.device, locationId);
                            case SIMULATED:
                                return createSimulatedReader();
                            // Types with no builder here, such as UNSUPPORTED, make creation fail.
                            default:
                                throw new IllegalStateException();
                        }
                    }
                };
                // Connecting starts before the handle is emitted, so subscribers get a reader that
                // is already connecting.
                reader.connect();
                subject.onNext(reader);
                // Kept so the next switch knows what to close.
                currentReader = reader;
            } else {
                // A null target means no reader: the empty handle becomes current and is emitted.
                currentReader = emptyReader;
                subject.onNext(currentReader);
            }

        }

        /**
         * Every caller shares the same stream, built once at field initialization.
         */
        @Override
        public Observable<RfidReader> getVerified() {
            return stateFlow;
        }

        @Override
        public ReaderProvider getSource() {
            return new ReaderProvider() {
                @Override
                public LiveData getReaderLiveData() {
                    // Each call builds a new LiveData over the verified stream; the holder's
                    // switchMap keeps it on the current reader.
                    return LiveDataReactiveStreams.fromPublisher(RxBridge.toObservable(getVerified()));
                }

                @Override
                public LiveData getUnavailableLiveData() {
                    return LiveDataReactiveStreams.fromPublisher(RxBridge.toObservable(getEmptyFlow()));
                }

                @Override
                public LiveData getReaderStateLiveData() {
                    // Follows the provider of the current handle and switches to that provider's
                    // own state LiveData whenever the handle changes.
                    return Transformations.switchMap(LiveDataReactiveStreams.fromPublisher(statusHolder), readerProvider -> readerProvider.getReaderStateLiveData());
                }

                @Override
                public ReaderHandle getReaderHandle() {
                    return ReaderHolder.this;
                }
            };
        }
    }

    /**
     * Names what the holder is connected to: the shared simulated target, the shared empty target
     * used for sled and discovered readers, or a Bluetooth device. Only device targets are built
     * fresh.
     */
    private static class ReaderTarget {

        private static final ReaderTarget simulatedTarget = createSimulated();
        static ReaderTarget getSimulatedTarget() {
            return simulatedTarget;
        }

        private static ReaderTarget createSimulated() {
            ReaderTarget result = new ReaderTarget();
            result.simulated = true;
            return result;
        }

        private static final ReaderTarget emptyTarget = createEmpty();
        static ReaderTarget getEmptyTarget() {
            return emptyTarget;
        }

        private static ReaderTarget createEmpty() {
            ReaderTarget result = new ReaderTarget();
            result.empty = true;
            return result;
        }

        /**
         * Each call builds a new target; two targets for the same device compare equal through the
         * device.
         */
        static ReaderTarget ofDevice(BluetoothDevice device) {
            return createForDevice(device);
        }

        private static ReaderTarget createForDevice(BluetoothDevice device) {
            ReaderTarget result = new ReaderTarget();
            result.device = device;
            return result;
        }

        private boolean simulated;
        private boolean empty;
        private BluetoothDevice device;

        /**
         * The shared singletons match through the identity check. The flags then separate the
         * kinds, and only two device targets reach the device comparison.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ReaderTarget that = (ReaderTarget) o;

            if (simulated != that.simulated) return false;
            if (empty != that.empty) return false;
            return device.equals(that.device);
        }

        @Override
        public int hashCode() {
            // Mixes both flags and the device with the usual factor 31, using the same fields that
            // equals compares.
            int result = (simulated ? 1 : 0);
            result = 31 * result + (empty ? 1 : 0);
            result = 31 * result + device.hashCode();
            return result;
        }
    }

    /**
     * Handles the three Bluetooth actions in the service's filter. Connect and disconnect are only
     * logged, bond changes go on to onBondStateChanged, and intents with no action or no device
     * are ignored.
     */
    private class BondStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            String action = intent.getAction();

            if (action == null) {
                return;
            }

            if (device != null) {
                switch (action) {
                    case BluetoothDevice.ACTION_ACL_CONNECTED: {
                        Logger.info("Connected to: %s", device.getName());
                        break;
                    }
                    case BluetoothDevice.ACTION_ACL_DISCONNECTED: {
                        Logger.info("Disconnected from: %s", device.getName());
                        break;
                    }
                    case BluetoothDevice.ACTION_BOND_STATE_CHANGED: {
                        Logger.info("Bond state changed for: %s:%s", device.getAddress(), device.getName());
                        RfidReaderConnectionService.this.onBondStateChanged(intent);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Handed out by onBind to every client.
     */
    private final ReaderBinder binder = new ReaderBinder();
    /**
     * Lives as long as the service and is closed in onDestroy.
     */
    private final ReaderHolder readers = new ReaderHolder();

    /**
     * Built in the constructor so that onCreate can register the receiver at once.
     */
    private final IntentFilter filter;
    private final BroadcastReceiver bondReceiver;

    /**
     * The cast only works for the binder returned by onBind, that is, for a client in the same
     * process.
     */
    public static ReaderHandle toReaderHolder(IBinder binder) {
        return ((ReaderBinder)binder).getHolder();
    }

    public static DeviceScanListener toReaderBinder(IBinder binder) {
        return (ReaderBinder) binder;
    }

    /**
     * Device of the last setReader call, or null; onBondStateChanged only acts on bond changes of
     * this device.
     */
    private BluetoothDevice bondingDevice;

    /**
     * Sound feedback, plus vibration when the device has a vibrator, shared by every reader built
     * here.
     */
    private CompositeFeedback alertDispatcher;

    private ReaderStatusReport repository;

    private RfidReaderSettings readerSettings;

    private PasswordSet storage;

    /**
     * All Rx subscriptions made by the service; cleared in onDestroy.
     */
    private final CompositeSubscription disposables = new CompositeSubscription();

    private SettingsRepository settingsStore;

    private Handler handler;

    /**
     * Runs once on the main looper about 100 ms after onCreate. It builds the sled drivers and
     * starts the SDK module only when ZebraReaderDetector is among them. It then starts watching
     * discovered reader types and sled attach events.
     */
    private final Runnable startupTask = new Runnable() {
        @Override
        public void run() {
            readerState = new CompositeRfidReaderSled(createReaderDrivers());
            if (containsDriver(ZebraReaderDetector.class, readerState.getSleds())) {
                ZebraSdkRfidReaderModule.getInstance().initialize(RfidReaderConnectionService.this);
            }
            observeSelectedType();
            observeReaderStateLive();
        }
    };

    /**
     * Location repository set at the end of onCreate; its location id is read each time a reader
     * is built.
     */
    private LocationRepository settings;
    private BluetoothConnectionPreferences lastDeviceStore;

    /**
     * Null until the start-up task runs, which is why onDestroy checks it.
     */
    private CompositeRfidReaderSled readerState;

    /**
     * Makes two subscriptions on the status stream: one decides whether the remembered device is
     * forgotten, the other hands each reader on. Errors from either go to handleConnectError.
     */
    private void observeReaderState() {
        Observable<Boolean> empties = readers.getStatusFlow().map(createReaderFilter());
        disposables.add(empties.subscribe(this::onConnectionReset, RfidReaderConnectionService::handleConnectError));
        // Each reader the link gets goes on to the connector that the app's screens observe.
        disposables.add(readers.getStatusFlow().subscribe(this::handOnReader, RfidReaderConnectionService::handleConnectError));
    }

    private void handOnReader(RfidReader reader) {
        // Takes only the first connector emitted and sets the reader on it; each status value
        // makes a new subscription.
        RfidReaderManagerModule.get(this).getRfidReaderManager().getRfidReaderConnector().first()
                .subscribe(connector -> connector.setCurrentRfidReader(reader));
    }

    /**
     * Reached only from onConnectionReset, when the status check returns true.
     */
    private void forgetLastDevice() {
        lastDeviceStore.clear();
    }

    private void disconnectReader() {
        setReader(null, null, null);
    }

    /**
     * Builds the intent filter and the receiver at construction; they are registered in onCreate.
     */
    public RfidReaderConnectionService() {
        filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        bondReceiver = new BondStateReceiver();
    }

    @Override
    public IBinder onBind(Intent intent) {
        super.onBind(intent);
        logger.warn("onBind");
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        logger.warn("onCreate");

        handler = new Handler(Looper.getMainLooper());

        // The status report is used by the sound and vibration feedback and by the RFD8500 and SDK
        // readers, so it is made before them.
        repository = FenlaTraFactory.createFenlaTra(this);
        readerSettings = RfidReaderSettingsModule.provideRfidReaderSettings(this);
        storage = PasswordLoader.loadPasswords(this);

        settingsStore = SettingsModule.createSettingsRepository(getApplicationContext());

        alertDispatcher = new CompositeFeedback();
        alertDispatcher.add(new SoundFeedback(this, repository));
        // Vibration is added only when the vibrator service exists and reports hardware; otherwise
        // feedback is sound only.
        Vibrator vib = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vib != null && vib.hasVibrator()) {
            alertDispatcher.add(new VibrationFeedback(VibratorHelper.createVibrator(this), repository));
        }

        registerReceiver(bondReceiver, filter);
        // Must exist before observeReaderState, whose subscription can call forgetLastDevice, and
        // before any switch, because ReconnectingReader receives it.
        lastDeviceStore = ReaderSelectionFactory.createPreferences(getApplicationContext());

        // Subscribed at once, so the empty reader's status is observed before any real reader
        // appears.
        observeReaderState();

        // Posted so the start-up can still be cancelled when the service is destroyed right after its creation
        handler.postDelayed(startupTask, 100);

        running = true;
        settings = LocationProvider.getInstance().createRepository();
    }

    @Override
    public void onDestroy() {
        logger.warn("onDestroy");
        // Subscriptions are cleared first; then the receiver, the reader and the feedback are
        // released.
        disposables.clear();
        unregisterReceiver(bondReceiver);
        readers.close();
        bondingDevice = null;

        alertDispatcher.close();
        handler.removeCallbacks(startupTask); // the reader state may not exist yet if the start-up has not run
        // Mirrors the start-up check, so the SDK module is closed only where it was initialized.
        if(readerState != null && containsDriver(ZebraReaderDetector.class, readerState.getSleds())) {
            ZebraSdkRfidReaderModule.getInstance().close();
        }

        running = false;

        super.onDestroy();
    }

    /**
     * An attach switches to the shared empty target with a connector of the sled's type and stores
     * the selection under the address "PHYSICAL". A detach drops the reader and tries the last
     * Bluetooth reader. These calls bypass setReader, so bondingDevice keeps its value.
     */
    private void onReaderStateUpdate(SledAttachEvent state) {
        if(state == null || state.getConnectorType() == ReaderType.UNSUPPORTED) {
            return;
        }
        if (state.getEventType() == SledEvent.ATTACHED) {
            readers.switchReader(ReaderTarget.getEmptyTarget(), ReaderConnectorFactory.createConnector(state.getConnectorType(), settingsStore).getReaderHandle(), state.getConnectorType());
            lastDeviceStore.saveSelectedReader(new SelectedReaderModel("PHYSICAL", state.getConnectorType(), new ReaderTypeMapper().mapReaderType(state.getConnectorType())));
        } else {
            readers.switchReader(null, null, null);
            // After a detach the saved selection may still be the "PHYSICAL" one written on
            // attach, which reconnectLastDevice skips.
            reconnectLastDevice();
        }
    }

    /**
     * Discovered types take the same empty-target path as sled attaches; UNSUPPORTED falls back to
     * the last remembered reader instead.
     */
    private void connectToReaderType(ReaderType type) {
        if(type != ReaderType.UNSUPPORTED) {
            readers.switchReader(ReaderTarget.getEmptyTarget(), ReaderConnectorFactory.createConnector(type, settingsStore).getReaderHandle(), type);
        } else {
            reconnectLastDevice();
        }
    }

    /**
     * Discovery errors are only logged, and the discovery subscription has ended by then.
     */
    private static void handleDiscoveryError(Throwable error) {
        Logger.error("Error discovering reader direct connection");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        logger.warn("onStartCommand");
        showForegroundNotification();
        // Not sticky: if the system kills the service, it is not recreated until a new start
        // request arrives.
        return START_NOT_STICKY;
    }

    /**
     * Creates the high-importance channel only if it is missing, then builds the notification and
     * moves the service to the foreground.
     */
    private void showForegroundNotification() {
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        String notificationChannelId = "DRAVAVEX_NOTIFICATION_CHANNEL_ID";
        String notificationChannelName = "DRAVAVEX_NOTIFICATION_CHANNEL_NAME";
        if (notificationManager.getNotificationChannel(notificationChannelId) == null) {
            NotificationChannel channel = new NotificationChannel(notificationChannelId, notificationChannelName, NotificationManager.IMPORTANCE_HIGH);
            channel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(channel);
        }

        Notification notification = new NotificationCompat.Builder(this, notificationChannelId)
                .setContentTitle(getString(ResourceIds2.notificationTitle))
                .setContentText(getString(ResourceIds2.notificationText))
                .setDefaults(-1)
                .setGroupAlertBehavior(1)
                .setGroup("silent")
                .setAutoCancel(true)
                .setSmallIcon(ActionIcons.notificationIcon)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), ResourceIdsBlockTwo.largeIcon))
                .build();

        // On Android Q and later the service is declared a connected-device foreground service;
        // earlier versions pass no type.
        int type = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            type = ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE;
        }
        ServiceCompat.startForeground(this, 1, notification, type);
    }

    /**
     * Unconfigured-region errors are only logged and the stream stays ended; every other error is
     * rethrown wrapped in OnErrorNotImplementedException.
     */
    private static void handleConnectError(Throwable throwable) {
        if (throwable instanceof ReaderException.UnconfiguredRegionException) {
            Logger.warn("Detected unconfigured reader, cannot detect configuration yet, needs restart");
        } else {
            throw new OnErrorNotImplementedException(throwable);
        }
    }

    /**
     * True means the status check flagged the reader; the stored selection is then cleared so the
     * reader is not reconnected.
     */
    private void onConnectionReset(Boolean noDevice) {
        if(noDevice) {
            forgetLastDevice();
        }
    }

    /**
     * A firmware reader with a supplied version that FirmwareChecks finds behind gives false;
     * otherwise the reader's own isInvalidForRegulationRegion is the result. Example: firmware
     * behind with an invalid region gives false, so the device is kept; no version with an invalid
     * region gives true.
     */
    private static Boolean checkReaderAvailable(RfidReader reader) {
        if (reader instanceof RfidReaderFirmware) {
            RfidReaderFirmware coreReader = (RfidReaderFirmware) reader;
            if(coreReader.getSuppliedFirmwareVersion() != null) {
                if (FirmwareChecks.isSoftwareBehind(coreReader)) {
                    return false;
                }
            }
        }

        return reader.isInvalidForRegulationRegion();
    }

    private Func1<RfidReader, Boolean> createReaderFilter() {
        return RfidReaderConnectionService::checkReaderAvailable;
    }

    /**
     * A device target stores its address and type; any other target clears the stored address. The
     * saved type is resolved from the device again rather than taken from the type argument, and
     * becomes IDHAND when unresolved.
     */
    private void setReader(ReaderTarget target, ReaderHandle reader, ReaderType type) {
        if(target != null && target.device != null) {
            ReaderType readerType = ReaderConnectorFactory.resolveReaderType(target.device, settingsStore);
            if (readerType == ReaderType.UNSUPPORTED) {
                readerType = ReaderType.IDHAND; // fall back to iD Hand when the reader type could not be determined
            }
            lastDeviceStore.saveSelectedReader(new SelectedReaderModel(target.device.getAddress(), readerType, new ReaderTypeMapper().mapReaderType(readerType)));
        } else {
            lastDeviceStore.clearDeviceAddress();
        }
        // Bond failures are watched only for this device.
        bondingDevice = target != null ? target.device : null;
        readers.switchReader(target, reader, type);
    }

    /**
     * Acts only when remembering the last reader is enabled and a reconnectable selection exists,
     * and leaves a "PHYSICAL" selection alone. The device is looked up by its saved address, and
     * setReader then saves the selection again.
     */
    private void reconnectLastDevice() {
        if(settingsStore.getSettingValue(Settings.IsLastConnectedReaderRemembered.INSTANCE)) {
            if (lastDeviceStore.hasReconnectableReader()) {
                SelectedReaderModel selectedReader = lastDeviceStore.getSelectedReader();
                if (!"PHYSICAL".equals(selectedReader.getAddress())) {
                    // Physically attached readers are not reconnected over Bluetooth.
                    BluetoothDevice lastDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(selectedReader.getAddress());
                    ReaderType type = selectedReader.getConnectorType();
                    setReader(ReaderTarget.ofDevice(lastDevice), ReaderConnectorFactory.createConnector(type, settingsStore).getReaderHandle(), type);
                }
            } else {
                Logger.info("Not selecting a default device to connect to, because there is none.");
            }
        }
    }

    private void observeSelectedType() {
        // Sled types are mapped onto ReaderType by name. A name with no matching constant makes
        // valueOf throw, which ends the subscription through handleDiscoveryError.
        Observable<ReaderType> readerTypes = readerState.discoverObservable().map(type -> ReaderType.valueOf(type.name()));
        disposables.add(readerTypes.subscribe(this::connectToReaderType, RfidReaderConnectionService::handleDiscoveryError));
    }

    private void observeReaderStateLive() {
        // Observed with the service as lifecycle owner, so updates arrive on the main thread and
        // stop once the service is destroyed; both enums are mapped by name.
        LiveData<SledAttachEvent> stateLiveData = Transformations.map(readerState.attachEvents(), event -> new SledAttachEvent(ReaderType.valueOf(event.getConnectorType().name()), SledEvent.valueOf(event.getEventType().name())));
        stateLiveData.observe(this, this::onReaderStateUpdate);
    }

    /**
     * @return the reader discovery drivers supported on this device
     */
    private RfidReaderSled[] createReaderDrivers() {
        // Example: with both hardware-library settings on, only SledReaderDetection is returned;
        // with both off, all three drivers are returned.
        List<RfidReaderSled> readerDrivers = new ArrayList<>();

        if(!hasBluetoothAdapter()) {
            return readerDrivers.toArray(new RfidReaderSled[0]);
        }

        if (!settingsStore.getSettingValue(Settings.IsZebraHardwareLibraryDriverEnabled.INSTANCE)) {
            Logger.info("Added Zebra legacy SLED support");
            readerDrivers.add(new ZebraReaderDetector());
        } else {
            Logger.info("Zebra legacy SLED support NOT added");
        }
        if (!settingsStore.getSettingValue(Settings.IsBluebirdHardwareLibraryDriverEnabled.INSTANCE)) {
            Logger.info("Added BB legacy SLED support");
            readerDrivers.add(new BluebirdRfidReaderSled(getApplicationContext()));
        } else {
            Logger.info("BB legacy SLED support NOT added");
        }
        readerDrivers.add(new SledReaderDetection(getApplicationContext()));

        return readerDrivers.toArray(new RfidReaderSled[0]);
    }

    /**
     * Matches the exact class only; a subclass of driverClass does not count.
     */
    private boolean containsDriver(Class<?> driverClass, RfidReaderSled[] readerDrivers) {
        for (RfidReaderSled readerDriver : readerDrivers) {
            if (readerDriver.getClass().equals(driverClass)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isRunning() {
        return running;
    }

    /**
     * Acts only on the bonding device and only when its previous state was BOND_BONDING. A change
     * from bonding to none, which is a failed or cancelled pairing, drops the reader; bonding to
     * bonded and any change from another previous state are ignored.
     */
    private void onBondStateChanged(Intent intent) {
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        // A missing extra reads as -1, which matches no bond state, so such intents fall through
        // without action.
        int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
        int oldState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, -1);

        // Note: it's not easy to detect that pairing process fails, since Android seems to
        // change the bond state from BOND_BONDING to BOND_NONE on fail.

        if (device != null && device.equals(bondingDevice)) {
            Logger.info("Bond state for the current device changed, state = %s", state);
            if (oldState != BluetoothDevice.BOND_BONDING) {
                return;
            }
            if (state == BluetoothDevice.BOND_NONE) {
                disconnectReader();
            }
        }
    }

    /**
     * Null on hardware without Bluetooth; createReaderDrivers then builds no drivers, so no sled
     * events come.
     */
    private boolean hasBluetoothAdapter() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }
}
