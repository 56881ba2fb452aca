/*
 * Manages the app's link to RfidReaderConnectionService: it binds the service, turns each binder
 * into a ReaderHandle whose reader stream is screened for firmware and regulation region, and
 * publishes those handles through readerSubject so getConnectionStates can expose their
 * ReaderProviders as LiveData. Activity lifecycle callbacks drive the service: starting a
 * non-exempt activity restarts a stopped service, resuming a permission activity runs a
 * battery-aware firmware check, and leaving the app either stops the service or, for registry
 * activities, holds wake and Wi-Fi locks until getVerified emits false. connectToDevice chooses
 * between reusing the current reader and pairing a Bluetooth device, and clearPairedReader drops
 * the stored reader. firmwareCheckEnabled is shared by all these paths, and nothing here sets it
 * back to true once cleared.
 */
package app.rfid6;

import rx.Subscription;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;
import androidx.lifecycle.LiveDataReactiveStreams;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import app.account.SyncAccountManager;
import app.crashreporting.Logger;
import app.permission.PermissionActivity;
import app.resources.R;
import app.rfid.reader2.DelegatingRfidReader;
import app.reader3.ReaderHandle;
import app.reader3.ReaderProvider;
import app.settings2.SettingsModule;

import com.galneto.retail.domain.settings.model.Settings;
import com.galneto.retail.dravavex.DravaVexApp;
import com.galneto.retail.dravavex.MainActivity;
import com.galneto.retail.dravavex.devices.domain.ReaderException;
import com.galneto.retail.dravavex.firmware.FirmwareUpdateActivity;
import com.galneto.retail.dravavex.mainmenu.MainMenuActivity;
import com.galneto.retail.dravavex.readers.rx.BluetoothHelper;
import com.galneto.retail.dravavex.readers.service.RfidReaderConnectionService;
import com.galneto.retail.dravavex.register.RegisterActivity;
import com.galneto.retail.dravavex.register.RegisterHelper;
import com.galneto.retail.dravavex.register.onboarding.step1.OnboardingStep1Activity;
import com.galneto.retail.dravavex.register.onboarding.step2.OnboardingStep2Activity;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import com.galneto.retail.dravavex.devices.domain.ChargingStatus;
import com.galneto.retail.dravavex.devices.domain.VersionNumber;
import reader2.FirmwareChecks;
import reader2.ReaderConstants;

import com.galneto.retail.dravavex.devices.domain.readers.RfidReader;
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderFirmware;

import rx.exceptions.OnErrorNotImplementedException;

public class ReaderConnectionManager {
    private final Context context;
    /**
     * Constructed as MutableLiveData and fed from wrapReader with one LanvaRiaListViewState per reader
     * passing through a status flow; getConnectionStates reads readerSubject, not this field.
     */
    public final LiveData connectionStates = new MutableLiveData();
    /**
     * Activities whose start does not restart a stopped service; only onActivityStarted consults
     * it.
     */
    private final Collection<Class> reconnectExemptActivities = Collections.unmodifiableCollection(Arrays.asList(MainActivity.class, OnboardingStep1Activity.class, OnboardingStep2Activity.class));
    /**
     * Activities that get no firmware check when resumed; it holds the reconnect list plus
     * RegisterActivity.
     */
    private final Collection<Class> firmwareCheckExemptActivities = Collections.unmodifiableCollection(Arrays.asList(MainActivity.class, OnboardingStep1Activity.class, OnboardingStep2Activity.class, RegisterActivity.class));
    /**
     * Holds the latest wrapped handle from connectReaderSession and replays it to each new
     * subscriber, so a LiveData from getConnectionStates made after a connection still sees the
     * current provider.
     */
    private final rx.subjects.BehaviorSubject readerSubject = rx.subjects.BehaviorSubject.create();
    /**
     * These three start as empty subscriptions so the first unsubscribe() on each does nothing;
     * unsubscribing firmwareCheckSubscription also releases the locks taken by
     * startFirmwareWakeLockCheck.
     */
    private Subscription firmwareCheckSubscription = rx.subscriptions.Subscriptions.empty();
    private Subscription clearSubscription = rx.subscriptions.Subscriptions.empty();
    private Subscription restartSubscription = rx.subscriptions.Subscriptions.empty();
    /**
     * Class of the last resumed activity; null until an activity has resumed, and unchanged by
     * pause or stop.
     */
    private Class currentActivityClass;
    /**
     * Read by wrapReader, needsReconnect and the resume check; cleared in onReaderChecked.
     */
    private boolean firmwareCheckEnabled = true;

    public ReaderConnectionManager(Context context) {
        // Only the application context is kept, so the manager never holds an activity;
        // registerActivityCallbacks casts it to DravaVexApp, so the application must be an
        // DravaVexApp.
        this.context = context.getApplicationContext();
    }

    /**
     * Starts the service in the foreground before binding, so a handle arrives even when the
     * service was stopped.
     */
    public rx.Observable connectReaderService() {
        return connectReaderSession(true);
    }

    /**
     * Binds (starting the service only when startForeground is true), takes the first binder,
     * turns it into a ReaderHandle and wraps it. Each subscription builds a new wrapper and pushes
     * it into readerSubject before emitting it, so subscribing has that side effect even when the
     * result is ignored.
     */
    public rx.Observable connectReaderSession(final boolean startForeground) {
        return bindReaderService(startForeground).map(new rx.functions.Func1() {
            public ReaderHandle toReaderHandle(IBinder it) {
                return RfidReaderConnectionService.toReaderHolder(it);
            }

            @Override
            public Object call(Object binder) {
                return toReaderHandle((IBinder) binder);
            }
        }).take(1).flatMap(new rx.functions.Func1() {
            public rx.Observable wrapHandle(final ReaderHandle handle) {
                rx.Observable result;
                // The wrapper forwards the empty, verified and source calls to the service handle,
                // but setReader ignores its argument and close leaves the service handle open, so
                // nobody can replace or shut the service handle through it.
                ReaderHandle wrapped = new ReaderHandle() {
                    @Override
                    public void setReader(RfidReader reader) {
                    }

                    @Override
                    public rx.Observable getEmptyFlow() {
                        return handle.getEmptyFlow();
                    }

                    @Override
                    public rx.Observable getStatusFlow() {
                        // Every reader the service emits passes wrapReader, so subscribers see a
                        // DelegatingRfidReader, the reader itself, or an
                        // UnsupportedRegionException error.
                        return handle.getStatusFlow().map(new rx.functions.Func1() {
                            public RfidReader wrapReader(RfidReader reader) {
                                // Worked case: an RfidReaderFirmware that needs an update while
                                // checks are enabled is returned wrapped in DelegatingRfidReader
                                // at once, so neither the region check nor the state post below
                                // runs for it.
                                if (reader instanceof RfidReaderFirmware) {
                                    RfidReaderFirmware newReader = (RfidReaderFirmware) reader;
                                    if (firmwareCheckEnabled && isFirmwareUpdateRequired(newReader)) {
                                        return new DelegatingRfidReader(newReader);
                                    }
                                }

                                // For every other reader the region result and the reader name are
                                // posted to connectionStates; postValue may be called from any
                                // thread, whichever one the status flow emits on.
                                boolean isUnsupported = reader.isInvalidForRegulationRegion();
                                ((MutableLiveData) connectionStates).postValue(new RegulationSupportModel(!isUnsupported, reader.getName()));
                                if (isUnsupported) {
                                    // The unsupported reader is cleaned up before the throw;
                                    // thrown inside map, the exception ends the status flow with
                                    // an error instead of emitting the reader.
                                    reader.cleanupReader();
                                    throw new ReaderException.UnsupportedRegionException(reader.v2());
                                }
                                return reader;
                            }

                            @Override
                            public Object call(Object reader) {
                                return wrapReader((RfidReader) reader);
                            }
                        });
                    }

                    @Override
                    public void close() {
                        // No-op
                    }

                    @Override
                    public rx.Observable getVerified() {
                        return handle.getVerified();
                    }

                    @Override
                    public ReaderProvider getSource() {
                        return handle.getSource();
                    }
                };

                // Published before being returned, so getConnectionStates observers switch to this
                // handle's source even if the caller drops the result.
                readerSubject.onNext(wrapped);
                result = rx.Observable.just(wrapped);

                return result;
            }

            @Override
            public Object call(Object handle) {
                return wrapHandle((ReaderHandle) handle);
            }
        });
    }

    public LiveData getConnectionStates() {
        // Bridges the RxJava 1 subject to an RxJava 2 Flowable and maps each handle to its
        // ReaderProvider. Each call builds a new LiveData, and because readerSubject replays, an
        // active observer receives the current provider straight away.
        return LiveDataReactiveStreams.fromPublisher(hu.akarnokd.rxjava.interop.RxJavaInterop.toV2Flowable(this.readerSubject).flatMap(new io.reactivex.functions.Function() {
            public org.reactivestreams.Publisher toSource(ReaderHandle it) {
                return io.reactivex.Flowable.just(it.getSource());
            }

            @Override
            public Object apply(Object o) {
                return toSource((ReaderHandle) o);
            }
        }));
    }

    /**
     * Each call registers another callback object, so calling it twice doubles every action below.
     */
    public void registerActivityCallbacks() {
        ((DravaVexApp) this.context).registerActivityLifecycleCallbacks((new Application.ActivityLifecycleCallbacks() {
            // These three fields track the latest transition across all activities, not the state
            // of one activity.
            private Subscription activityCheck;
            private boolean paused;
            private boolean exemptFromReconnect;

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            // Pairs with onActivityResumed: the firmware check started there gets unsubscribe() before its
            // activity leaves the foreground.
            @Override
            public void onActivityPaused(Activity activity) {
                // Android pauses the old activity, resumes the new one, then stops the old one;
                // resuming clears this flag, so onActivityStopped acts only when no other activity
                // resumed in between, as when the app goes to the background.
                paused = true;
                if (activityCheck != null) {
                    Subscription subscription = activityCheck;
                    subscription.unsubscribe();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivityClass = activity.getClass();
                paused = false;
                // Uses ReaderConnector's registry, not reconnectExemptActivities; the value set
                // here decides what the next stop does.
                exemptFromReconnect = ReaderConnector.getExemptActivities().contains(activity.getClass());
                // Only PermissionActivity instances outside firmwareCheckExemptActivities are
                // checked; the weak reference lets the activity be collected while the check is
                // still running.
                if (activity instanceof PermissionActivity && !firmwareCheckExemptActivities.contains(activity.getClass())) {
                    activityCheck = checkFirmwareForActivity(new WeakReference<>((AppCompatActivity) activity));
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // A new start cancels any background check from startFirmwareWakeLockCheck, which
                // also releases its wake and Wi-Fi locks through doOnUnsubscribe.
                firmwareCheckSubscription.unsubscribe();
                // Example: starting MainActivity after the service was stopped leaves it stopped,
                // while starting any activity outside the list starts and binds it again.
                if (!RfidReaderConnectionService.isRunning() && !reconnectExemptActivities.contains(activity.getClass())) {
                    restartReaderServiceSession();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Worked case: the app leaves the foreground from a registry activity, so the
                // service is kept for the lock-guarded check; from any other activity the service
                // is stopped at once.
                if (paused) {
                    if (exemptFromReconnect) {
                        startFirmwareWakeLockCheck();
                    } else {
                        // Stopping here also cancels a pending clearPairedReader.
                        stopReaderService();
                    }
                }
            }
        }));
    }

    /**
     * Connects without starting the service, pairs each status reader with its first charging
     * status and retries timeouts, then may clear the reader, show a battery dialog, launch a
     * firmware update or finish the activity. The returned subscription is the one
     * onActivityPaused cancels.
     */
    private Subscription checkFirmwareForActivity(final WeakReference<AppCompatActivity> activityRef) {
        return connectReaderSession(false)
                .flatMap(new rx.functions.Func1() {
                    public rx.Observable connectWithBattery(final ReaderHandle it) {
                        // readerFlow is subscribed twice, directly by zip and inside connectFlow;
                        // zip pairs the nth reader with the nth charging status.
                        rx.Observable readerFlow = it.getStatusFlow();

                        rx.Observable connectFlow = readerFlow.flatMap(new rx.functions.Func1() {
                            public rx.Observable connectReader(RfidReader reader) {
                                // first() takes one charging status per reader, so each reader
                                // contributes one pair, or an error if no status arrives.
                                return reader.getChargingStatus()
                                        .first();
                            }

                            @Override
                            public Object call(Object reader) {
                                return connectReader((RfidReader) reader);
                            }
                        });
                        // The second value is cast to BatteryStatus, so each status reader is
                        // combined with what reader.getChargingStatus() yields in connectFlow.
                        return rx.Observable.zip(readerFlow, connectFlow, new rx.functions.Func2() {
                            @Override
                            public Object call(Object first, Object second) {
                                return toPair((RfidReader) first, (ChargingStatus) second);
                            }

                            public Pair toPair(RfidReader reader, ChargingStatus batteryStatus) {
                                return new Pair(reader, batteryStatus);
                            }
                        });
                    }

                    @Override
                    public Object call(Object handle) {
                        return connectWithBattery((ReaderHandle) handle);
                    }
                })
                .retryWhen(new rx.functions.Func1() {
                    public rx.Observable retryWithDelay(rx.Observable errors) {
                        return errors.flatMap(new rx.functions.Func1() {
                            private final AtomicInteger attempts = new AtomicInteger();

                            // Retries up to 5 times on timeouts, waiting one second longer each time
                            public rx.Observable retryOnTimeout(Throwable it) {
                                rx.Observable result;
                                // Worked numbers: timeouts one to five give counts 1 to 5, so
                                // waits of 1, 2, 3, 4 and 5 seconds, 15 s in all; the sixth
                                // timeout and every other throwable go to rx.Observable.error unchanged. The counter
                                // is never reset.
                                if ((it instanceof TimeoutException) && this.attempts.getAndIncrement() < 5) {
                                    result = rx.Observable.timer((long) this.attempts.get(), TimeUnit.SECONDS);
                                } else {
                                    result = rx.Observable.error(it);
                                }

                                return result;
                            }

                            @Override
                            public Object call(Object error) {
                                return retryOnTimeout((Throwable) error);
                            }
                        });
                    }

                    @Override
                    public Object call(Object errors) {
                        return retryWithDelay((rx.Observable) errors);
                    }
                })
                .subscribe(new rx.functions.Action1() {
                    public void onReaderChecked(Pair it) {
                        RfidReader reader = (RfidReader) it.first;
                        ChargingStatus batteryStatus = (ChargingStatus) it.second;
                        // Worked case: a firmware reader needing an update, with checks on, leads
                        // to the low-battery dialog when ThresholdChecks.isAtMostTwentyFive
                        // accepts the percentage; otherwise, with a supplied version, it leads to
                        // an update or to finishing the activity.
                        if (reader instanceof RfidReaderFirmware) {
                            RfidReaderFirmware newReader = (RfidReaderFirmware) reader;
                            if (firmwareCheckEnabled) {
                                if (isFirmwareUpdateRequired(newReader)) {

                                    if (ThresholdChecks.isAtMostTwentyFive(batteryStatus.getPercentage())) {
                                        // The service is told to forget the reader before the
                                        // dialog explains why.
                                        clearPairedReader();
                                        showFirmwareDialog(activityRef.get());
                                    } else {
                                        final VersionNumber firmwareVersion = newReader.getSuppliedFirmwareVersion();
                                        if (firmwareVersion != null) {
                                            String className = activityRef.get().getClass().getName();
                                            // Class names are compared, so only the main menu and
                                            // the update screen launch the update; any other
                                            // screen is finished instead.
                                            if (className.equals(MainMenuActivity.class.getName()) || className.equals(FirmwareUpdateActivity.class.getName())) {
                                                timber.log.Timber.i("Requesting firmware update");
                                                // startUpdate receives the supplied version, then
                                                // the reader's software version as toVersion, then
                                                // the minimum supported version as fromVersion.
                                                final VersionNumber fromVersion = newReader.getMinimumSupportedFirmwareVersion();
                                                final VersionNumber toVersion = newReader.getSoftwareVersion();
                                                FirmwareUpdateActivity.startUpdate(activityRef.get(), firmwareVersion, toVersion, fromVersion);
                                            } else {
                                                activityRef.get().finish();
                                            }
                                            if (FirmwareChecks.isSoftwareAhead(newReader)) {
                                                firmwareCheckEnabled = false;
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // Any reader that is not an RfidReaderFirmware turns firmware checks off
                            // for the rest of this instance's life.
                            firmwareCheckEnabled = false;
                        }

                    }

                    @Override
                    public void call(Object result) {
                        onReaderChecked((Pair) result);
                    }
                }, new rx.functions.Action1() {
                    public void onCheckError(Throwable it) {
                        // Any error ends this check; only an unsupported region also clears the
                        // paired reader, while timeouts left after the retries and all other
                        // failures are only logged.
                        if (it instanceof ReaderException.UnsupportedRegionException) {
                            timber.log.Timber.w("Reader is not supported in this region: %s", ((ReaderException.UnsupportedRegionException) it).getRfidReader().getName());
                            clearPairedReader();
                        } else if (it instanceof TimeoutException) {
                            timber.log.Timber.i("Failed to connect to reader due to timeout: %s", it.getMessage());
                        } else {
                            timber.log.Timber.e("Firmware check failed %s", it.getMessage());
                        }
                    }

                    @Override
                    public void call(Object error) {
                        onCheckError((Throwable) error);
                    }
                });
    }

    /**
     * Reports the last resumed activity's class, even after that activity has paused.
     */
    public Class getCurrentActivityClass() {
        return currentActivityClass;
    }

    /**
     * Each subscription starts the service if autoCreate is set, binds to it and emits the first
     * binder delivered; starting and binding run on the io scheduler.
     */
    private rx.Observable bindReaderService(boolean autoCreate) {
        return rx.Observable.create(new rx.Observable.OnSubscribe() {
            public void subscribe(rx.Subscriber emitter) {
                ServiceConnection connection = new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        // The binder is emitted once and the stream completes;
                        // onServiceDisconnected emits nothing, so a later disconnect is not passed
                        // to subscribers.
                        emitter.onNext(service);
                        emitter.onCompleted();
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {

                    }
                };

                // Without autoCreate nothing starts the service, and bindService gets flags 0
                // rather than BIND_AUTO_CREATE, so the bind itself does not create it.
                if (autoCreate) {
                    Intent serviceIntent = new Intent(context, RfidReaderConnectionService.class);
                    context.startForegroundService(serviceIntent);
                }

                context.bindService(new Intent(context, RfidReaderConnectionService.class), connection, 0);
                // Unsubscribing unbinds; take(1) unsubscribes after the first binder, so the
                // binding is released as soon as the binder has been passed on.
                emitter.add(rx.subscriptions.Subscriptions.create(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        context.unbindService(connection);
                    }
                }));
            }

            @Override
            public void call(Object o1) {
                subscribe((rx.Subscriber) o1);
            }
        }).take(1).subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * A null device (the simulated reader entry) switches the service to the simulated reader. Otherwise
     * connectToAddress reuses a verified reader with the same address, connectToBT sets the device
     * and connects it afresh, and needsReconnect checks region and firmware of the result.
     */
    public rx.Observable connectToDevice(final Context context, final BluetoothDevice device) {
        // onScanFinished is sent over one binding, then connectReaderService binds again and emits
        // every reader of the wrapped status flow, with no address filter.
        if (device == null) {
            return bindReaderService(true)
                    .flatMap(new rx.functions.Func1() {
                        public rx.Observable connectWithBinder(IBinder binder) {
                            RfidReaderConnectionService.toReaderBinder(binder).onScanFinished();
                            return connectReaderService().flatMap(new rx.functions.Func1() {
                                public rx.Observable toStatusFlow(ReaderHandle handler) {
                                    return handler.getStatusFlow();
                                }

                                @Override
                                public Object call(Object handle) {
                                    return toStatusFlow((ReaderHandle) handle);
                                }
                            });
                        }

                        @Override
                        public Object call(Object binder) {
                            return connectWithBinder((IBinder) binder);
                        }
                    });
        } else {
            // Route one, reuse of the current reader: only the first status reader of a verified
            // handle is checked, and a different address or a handle that is not verified
            // completes empty.
            rx.Observable connectToAddress = connectReaderService().flatMap(new rx.functions.Func1() {
                public rx.Observable findDevice(ReaderHandle handle) {
                    return handle.getVerified().first().flatMap(new rx.functions.Func1() {
                        public rx.Observable checkVerified(Boolean verified) {
                            // An unverified handle yields rx.Observable.empty(), leaving the Bluetooth route to
                            // supply the reader.
                            if (!verified) {
                                return rx.Observable.empty();
                            }

                            return handle.getStatusFlow().take(1).filter(new rx.functions.Func1() {
                                public Boolean matchesAddress(RfidReader reader) {
                                    return reader.getAddress().equals(device.getAddress());
                                }

                                @Override
                                public Object call(Object reader) {
                                    return matchesAddress((RfidReader) reader);
                                }
                            });
                        }

                        @Override
                        public Object call(Object verified) {
                            return checkVerified((Boolean) verified);
                        }
                    });
                }

                @Override
                public Object call(Object handle) {
                    return findDevice((ReaderHandle) handle);
                }
            });

            // pairDevice's Boolean decides in connectWithBinder whether a reader is fetched at
            // all.
            final rx.Observable connectFlow = BluetoothHelper.pairDevice(context, device);

            // Route two: hand the device to the service, wait for pairing, then take readers from
            // a fresh session whose address matches the device.
            final rx.Observable connectToBT = bindReaderService(true).flatMap(new rx.functions.Func1() {
                public rx.Observable connectWithBinder(IBinder binder) {
                    // The device is set on the service before the pairing result is
                    // awaited; a false result yields rx.Observable.empty().
                    RfidReaderConnectionService.toReaderBinder(binder).onDeviceFound(device);
                    return connectFlow.flatMap(new rx.functions.Func1() {
                        public rx.Observable onConnectResult(Boolean paired) {
                            // A false pairing result ends this route with no reader, so the whole
                            // connectToDevice stream completes empty.
                            if (!paired) {
                                return rx.Observable.empty();
                            }
                            return connectReaderService().flatMap(new rx.functions.Func1() {
                                public rx.Observable toStatusFlow(ReaderHandle handler) {
                                    return handler.getStatusFlow();
                                }

                                @Override
                                public Object call(Object handle) {
                                    return toStatusFlow((ReaderHandle) handle);
                                }
                            }).filter(new rx.functions.Func1() {
                                public Boolean matchesAddress(RfidReader reader) {
                                    return reader.getAddress().equals(device.getAddress());
                                }

                                @Override
                                public Object call(Object reader) {
                                    return matchesAddress((RfidReader) reader);
                                }
                            });
                        }

                        @Override
                        public Object call(Object paired) {
                            return onConnectResult((Boolean) paired);
                        }
                    });
                }

                @Override
                public Object call(Object binder) {
                    return connectWithBinder((IBinder) binder);
                }
            });

            // Watcher that cuts route two short: it emits isConnected for each reader of a
            // session, or fails with UnsupportedRegionException when the region is invalid and no
            // firmware update is pending.
            final rx.Observable needsReconnect = connectReaderService().flatMap(new rx.functions.Func1() {
                public rx.Observable checkNeedsUpdate(ReaderHandle handle) {
                    return handle.getStatusFlow().flatMap(new rx.functions.Func1() {
                        public rx.Observable checkReader(RfidReader reader) {
                            boolean updateRequired = false;
                            if (reader instanceof RfidReaderFirmware) {
                                RfidReaderFirmware rfid = (RfidReaderFirmware) reader;
                                updateRequired = firmwareCheckEnabled && isFirmwareUpdateRequired(rfid);
                            }
                            timber.log.Timber.i("Current reader %s is connected[%b], it is supported[%b] and needs firmware upgrade[%b]", device.getName(), reader.isConnected(), !reader.isInvalidForRegulationRegion(), updateRequired);
                            // Worked case: a firmware reader needing an update passes even in an
                            // invalid region, so it can still be updated; an invalid-region reader
                            // with no pending update gets failure feedback, the paired reader is
                            // cleared and the stream fails.
                            if (!updateRequired && reader.isInvalidForRegulationRegion()) {
                                ReaderException.UnsupportedRegionException unsupportedRegionException = new ReaderException.UnsupportedRegionException(reader.v2());
                                Logger.LoggerHolder.getInstance().warning("Reader not supported in region", unsupportedRegionException);
                                reader.feedback(com.galneto.retail.dravavex.devices.domain.RfidReaderCommon.Feedback.Failure);
                                clearPairedReader();
                                return rx.Observable.error(unsupportedRegionException);
                            }

                            // needsReconnect is used only as the takeUntil trigger, so this
                            // emission ends route two whether the Boolean is true or false.
                            return rx.Observable.just(reader.isConnected());
                        }

                        @Override
                        public Object call(Object reader) {
                            return checkReader((RfidReader) reader);
                        }
                    });
                }

                @Override
                public Object call(Object handle) {
                    return checkNeedsUpdate((ReaderHandle) handle);
                }
            });

            // concat subscribes route two only after route one completes empty, and the outer
            // take(1) keeps the first reader from either. Route two yields at most one reader,
            // stops once needsReconnect emits any value, and fails if needsReconnect fails.
            return rx.Observable.concat(connectToAddress, connectToBT.take(1).takeUntil(needsReconnect)).take(1);
        }

    }

    /**
     * Runs only while the service is running; it replaces any earlier check, holds a partial wake
     * lock and a full Wi-Fi lock while waiting, and stops the service once getVerified emits
     * false.
     */
    private void startFirmwareWakeLockCheck() {
        if (RfidReaderConnectionService.isRunning()) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // The locks are made on each call but acquired only when the chain below is
            // subscribed.
            final PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "IdHandManager");
            final WifiManager.WifiLock wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "IdHandManager");
            firmwareCheckSubscription.unsubscribe();
            firmwareCheckSubscription = connectReaderSession(false).flatMap(new rx.functions.Func1() {
                public rx.Observable getVerifiedFlow(ReaderHandle readerHandle) {
                    return readerHandle.getVerified();
                }

                @Override
                public Object call(Object handle) {
                    return getVerifiedFlow((ReaderHandle) handle);
                }
            }).filter(new rx.functions.Func1() {
                // getVerified's value is inverted before filter sees it.
                public Boolean negate(Boolean noUpdates) {
                    return !noUpdates;
                }

                @Override
                public Object call(Object noUpdates) {
                    return negate((Boolean) noUpdates);
                }
            }).take(1).doOnSubscribe(new rx.functions.Action0() {
                // The wake lock lapses after ten minutes even if the check is still waiting, while
                // the Wi-Fi lock has no timeout and stays held until the chain is unsubscribed.
                @Override
                public void call() {
                    // Keep the wifi awake
                    wifiLock.acquire();
                    // Keep the process awake for at most 10 minutes
                    wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
                }
            }).doOnUnsubscribe(new rx.functions.Action0() {
                // take(1) completes after the first passing value, which unsubscribes and so
                // releases both locks; the unsubscribe in onActivityStarted releases them the same
                // way.
                @Override
                public void call() {
                    // Release the locks if still held
                    if (wakeLock.isHeld())
                        wakeLock.release();
                    if (wifiLock.isHeld())
                        wifiLock.release();
                }
            }).observeOn(rx.schedulers.Schedulers.io())
                    .subscribe(new rx.functions.Action1() {
                            // Because of observeOn, stopReaderService runs on the io scheduler.
                            public void onFirmwareCheckComplete(Boolean ignored) {
                                // Stopping the service also calls unsubscribe() on clearSubscription.
                                stopReaderService();
                            }

                            @Override
                            public void call(Object o) {
                                onFirmwareCheckComplete((Boolean) o);
                            }
                        },
                            new rx.functions.Action1() {
                                public void onFirmwareCheckError(Throwable throwable) {
                                    throw new OnErrorNotImplementedException(throwable);
                                }

                                @Override
                                public void call(Object error) {
                                    onFirmwareCheckError((Throwable) error);
                                }
                            }
                    );
        }
    }

    /**
     * Cancels any earlier restart, then starts and binds the service; the emitted handle is
     * ignored, since the wanted effects are the started service and the handle pushed into
     * readerSubject, and failures are only logged.
     */
    private void restartReaderServiceSession() {
        restartSubscription.unsubscribe();
        restartSubscription = connectReaderSession(true)
                .take(1)
                .observeOn(rx.schedulers.Schedulers.io())
                .subscribe(
                        new rx.functions.Action1() {
                            public void onRestarted(ReaderHandle readerHandle) {

                            }

                            @Override
                            public void call(Object o) {
                                onRestarted((ReaderHandle) o);
                            }
                        },
                            new rx.functions.Action1() {
                                public void onRestartError(Throwable it) {
                                    Logger.LoggerHolder.getInstance().error("Error while restarting RfidReaderConnectionService", it);
                                }

                                @Override
                                public void call(Object error) {
                                    onRestartError((Throwable) error);
                                }
                            }
                );
    }

    /**
     * The OK button has no listener, so pressing it only dismisses the dialog; building it needs a
     * live activity.
     */
    private void showFirmwareDialog(AppCompatActivity currentActivity) {
        com.google.android.material.dialog.MaterialAlertDialogBuilder dialogBuilder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(currentActivity);
        dialogBuilder.setTitle(R.string.firmware_dialog_title).setMessage(R.string.firmware_dialog_message).setPositiveButton(R.string.firmware_dialog_ok, null).show();
    }

    /**
     * Binds without starting the service, so it only takes effect while
     * RfidReaderConnectionService is running; setDevice(null) drops the stored reader. The
     * subscription is kept so stopReaderService can call unsubscribe() on it.
     */
    public void clearPairedReader() {
        // Only one clear is pending at a time; a new call cancels the previous one.
        clearSubscription.unsubscribe();
        clearSubscription = bindReaderService(false)
                .flatMap(new rx.functions.Func1() {
                    public rx.Observable clearReader(IBinder binder) {
                        RfidReaderConnectionService.toReaderBinder(binder).onDeviceFound(null);
                        return rx.Observable.just(Boolean.TRUE);
                    }

                    @Override
                    public Object call(Object binder) {
                        return clearReader((IBinder) binder);
                    }
                }).subscribe(
                        new rx.functions.Action1() {
                                public void onCleared(Boolean it) {
                                    timber.log.Timber.i("Paired reader has been cleared OK");
                                }

                                @Override
                                public void call(Object cleared) {
                                    onCleared((Boolean) cleared);
                                }
                            },
                        new rx.functions.Action1() {
                                public void onClearError(Throwable it) {
                                    Logger.LoggerHolder.getInstance().error("Could not clear paired reader", it);
                                }

                                @Override
                                public void call(Object error) {
                                    onClearError((Throwable) error);
                                }
                            }
                );
    }

    /**
     * All six conditions must hold. Example: a known supplied version, a non-empty software
     * version that neither matches nor is ahead of it, updates not disabled in settings and an
     * account with a client secret give true; if any one fails, such as updates disabled, no
     * update is required.
     */
    private boolean isFirmwareUpdateRequired(RfidReaderFirmware reader) {
        SyncAccountManager syncAccountManager = RegisterHelper.getProviderClient(context);

        return reader.getSuppliedFirmwareVersion() != null &&
                !reader.getSoftwareVersion().isEmpty() &&
                !FirmwareChecks.isSoftwareMatchingSupplied(reader) &&
                !FirmwareChecks.isSoftwareAhead(reader) &&
                !(Boolean) SettingsModule.createSettingsRepository(context).getSettingValue(Settings.IsReaderFirmwareUpdatesDisabled.INSTANCE) &&
                syncAccountManager.hasClientSecret();
    }

    /**
     * Stops the service and cancels a pending clear; the background check and a running restart
     * keep their own subscriptions.
     */
    public void stopReaderService() {
        Intent serviceIntent = new Intent(context, RfidReaderConnectionService.class);
        context.stopService(serviceIntent);
        clearSubscription.unsubscribe();
    }
}
