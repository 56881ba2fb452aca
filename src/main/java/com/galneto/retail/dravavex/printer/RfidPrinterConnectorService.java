/*
 * Keeps one RFID label printer connected for the app and prints queued jobs on it, as an Android
 * service that clients bind to and that also starts itself. The current printer lives in
 * connectedPrinter and is replayed to observers through connectionState, with RfidPrinter.NONE
 * meaning no printer. connectPrinter resolves a configuration, asks the discovery chain for a
 * printer and hands it to connectTo; it runs only when nothing is connected, connecting or
 * disconnecting. Once a printer is set, its link is watched, and a drop triggers a reconnect
 * unless disconnectPrinter turned that off. Jobs flow from the print service through a single
 * pipeline that waits for a READY printer, renders ZPL, sends it synchronously and writes each
 * job's status back; when jobs run out and no activity is started, the printer is disconnected.
 */
package com.galneto.retail.dravavex.printer;

import rx.Subscriber;
import rx.Subscription;
import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;
import rx.subjects.ReplaySubject;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;
import timber.log.Timber;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import hu.akarnokd.rxjava3.bridge.RxJavaBridge;
import com.galneto.retail.domain.print.model.PrintTaskInput;

import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.Observer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import app.capture.CapturePrintSender;
import capture.CapturePrintSenderFactory;
import app.crashreporting.Logger;
import printing.PrinterDiscoverer;
import app.factory2.RepositoryProvider;
import app.print.PrintService;
import app.print.PrintServiceFactory;
import printer.PrinterPreferences;
import resources.R;
import app.bindings.list.RetryWithDelay;
import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;
import app.tdt.TdtModule;
import app.tdt.TdtModuleProvider;
import printer.zebra.ZebraDiscoverer;
import app.print3.ZplService;

import com.galneto.retail.domain.destroy.passwords.TagPasswordException;
import com.galneto.retail.domain.print.model.PrintJobModel;
import com.galneto.retail.domain.settings.model.Settings;
import com.galneto.retail.dravavex.DravaVexApp;

import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import rx.exceptions.OnErrorNotImplementedException;

public class RfidPrinterConnectorService extends LifecycleService {
    /**
     * Collects the short-lived subscriptions (link monitors, status writes, queueing, idle
     * disconnects) so onDestroy can drop them all at once.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * A replay size of 1 means every new subscriber at once receives the latest printer, starting
     * with the NONE published in onCreate.
     */
    private final ReplaySubject<RfidPrinter> connectionState = ReplaySubject.createWithSize(1);
    private final PrinterBinder binder = new PrinterBinder();
    /**
     * These three start already unsubscribed so the isUnsubscribed() guards in connectPrinter,
     * disconnectWhenIdle and startPrintJobs pass on first use.
     */
    private Subscription disconnectSubscription = Subscriptions.unsubscribed();
    private Subscription connectSubscription = Subscriptions.unsubscribed();
    private Subscription printJobSubscription = Subscriptions.unsubscribed();
    private RfidPrinter connectedPrinter = RfidPrinter.NONE;
    private Scheduler scheduler;
    /**
     * Fed by the application's started-activity LiveData; zero allows the idle disconnect and
     * stopSelf paths.
     */
    private int startedActivityCount;
    private PrintService printerFactory;
    private PrinterPreferences printerSelector;
    private SettingsRepository settingsStore;
    private PrinterDiscoverer connectorChain;
    private NotificationChannel notificationChannel;
    private TdtModule labelTextBuilder;
    /**
     * Reacts to every connectivity broadcast but only tries to connect when Wi-Fi reports
     * connected; connectPrinter ignores the call if a printer is already connected or an attempt
     * is running.
     */
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (wifiInfo != null && wifiInfo.isConnected()) {
                    connectPrinter();
                }
            }
        }
    };
    /**
     * Set to false by disconnectPrinter so the next reported link drop does not reconnect;
     * onConnectionChanged sets it back to true.
     */
    private boolean reconnectEnabled = true;
    private CapturePrintSender analytics = null;

    /**
     * Each subscriber makes its own binding: it receives the binder once bound, completes when the
     * service connection is lost, and unsubscribing unbinds.
     */
    public static rx.Observable<PrinterBinder> createBinding(Context context) {
        return rx.Observable.create(singleSubscriber -> {
            bindAndSubscribe(context, singleSubscriber);
        });
    }

    private void trackEvent(String txId, String locationIdAfterPrint) {
        analytics.sendPrintTransaction(txId, locationIdAfterPrint);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        labelTextBuilder = TdtModuleProvider.getInstance().getModule();
        printerSelector = new PrinterPreferences(getApplicationContext());
        printerFactory = PrintServiceFactory.getPrintService(getApplicationContext());
        scheduler = Schedulers.newThread();
        // settingsStore must be assigned before initConnectors, which reads the simulated-devices
        // setting from it.
        settingsStore = SettingsModule.createSettingsRepository(getApplicationContext());
        analytics = CapturePrintSenderFactory.createCapturePrintSender(getApplicationContext());
        initConnectors();

        /* Notification channel for the foreground service notification */
        String channelName = getApplicationContext().getString(R.string.printerNotificationChannel);
        NotificationManager notificationManager = (NotificationManager) getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationChannel = new NotificationChannel("rfid_printer_channel", channelName, NotificationManager.IMPORTANCE_LOW);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Gives connectionState its first value so early subscribers are not left waiting.
        setConnectedPrinter(RfidPrinter.NONE);
        observeStartedActivities();

        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        Timber.d("Created service");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.d("Started service");
        super.onStartCommand(intent, flags, startId);
        // If the system kills the service it is restarted and the last start intent is delivered
        // again.
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Calling through to LifecycleService lets it move its lifecycle forward, which the
        // LiveData observer in observeStartedActivities is tied to.
        super.onBind(intent);
        return binder;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(networkReceiver);
        printerFactory.stop();
        subscriptions.clear();
        connectSubscription.unsubscribe();
        disconnectSubscription.unsubscribe();
        printJobSubscription.unsubscribe();
        analytics.stop();
        Timber.d("Destroyed service");
        super.onDestroy();
    }

    private Notification buildNotification() {
        getApplicationContext();
        return new Notification.Builder(getApplicationContext())
                .setContentTitle(getString(R.string.printerConnected))
                .setOngoing(true)
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setChannelId(notificationChannel.getId())
                .build();
    }

    /**
     * Reads printer type, port and IP from settings; if any is empty it returns Printer.DEFAULT,
     * which connectPrinter treats as no manual setup. A type of "tcp" is upper-cased with
     * Locale.US to look up an enum constant "TCP"; a non-numeric port throws NumberFormatException
     * and an unknown type name throws IllegalArgumentException.
     */
    private Printer buildPrinterConfig() {
        String printerType = (String) settingsStore.getSettingValue(Settings.PrinterType.INSTANCE);
        String printerPortAsString = (String) settingsStore.getSettingValue(Settings.PrinterPort.INSTANCE);
        String printerIp = (String) settingsStore.getSettingValue(Settings.PrinterIp.INSTANCE);

        if (printerType.isEmpty() || printerPortAsString.isEmpty() || printerIp.isEmpty()) {
            return Printer.DEFAULT;
        }

        int printerPort = Integer.parseInt(printerPortAsString);
        Printer.ConnectionType connectionType = Printer.ConnectionType.valueOf(printerType.toUpperCase(Locale.US));
        return new PrinterDetails(connectionType.getPrefix(), printerIp, printerPort, 0, connectionType);
    }

    private void initConnectors() {
        // With simulated devices enabled, SimulatedPrinterPolicy is added as the last discoverer
        // after the real ones.
        if ((boolean) settingsStore.getSettingValue(Settings.IsSimulatedDevicesEnabled.INSTANCE)) {
            connectorChain = new CompositePrinterDiscovery(new PrinterDiscoverer[]{
                    new ZebraDiscoverer(),
                    RepositoryProvider.create(getApplicationContext()),
                    new SimulatedPrinterPolicy()});
        }
        else {
            connectorChain = new CompositePrinterDiscovery(new PrinterDiscoverer[]{
                    new ZebraDiscoverer(),
                    RepositoryProvider.create(getApplicationContext())});
        }
    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running; adding UnbindAction to the
     * subscriber ties unbinding to unsubscription.
     */
    private static void bindAndSubscribe(Context context, Subscriber<? super PrinterBinder> subscriber) {
        Intent intent = new Intent(context, RfidPrinterConnectorService.class);
        ServiceBinding connection = new ServiceBinding(subscriber);
        context.bindService(intent, connection, BIND_AUTO_CREATE);
        subscriber.add(Subscriptions.create(new UnbindAction(context, connection)));
    }

    public class PrinterBinder extends Binder {
        private ZplService labelFormatter;

        /**
         * Maps each published printer to whether it differs from NONE; going through
         * connectionStateChanges also starts a connection attempt.
         */
        public Observable<Boolean> isConnected() {
            return connectionStateChanges().flatMap(this::isConnectedState);
        }

        public void startPrintJobs() {
            // Only one job pipeline runs at a time; calls while it is active do nothing.
            if (printJobSubscription.isUnsubscribed()) {
                try {
                    labelFormatter = app.print3.PrintServiceFactory.instance.createPrintController(getApplicationContext());
                } catch (TagPasswordException e) {
                    stopSelf();
                    return;
                }

                // From Android R on, the foreground call also declares the connected-device
                // service type.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    startForeground(40236, buildNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
                } else {
                    startForeground(40236, buildNotification());
                }

                // Pipeline steps: defaultIfEmpty turns an empty job source into a single null,
                // which takeWhile later uses to end the stream and reach onAllJobsCompleted. retry
                // resubscribes only on errors from the source. filter drops items while the
                // printer is not READY, and repeatWhen then resubscribes after each completion
                // once reconnectAndWait sees READY. An error from printJob sits below retry, so it
                // goes to onPrintError and ends the pipeline.
                printJobSubscription = RxJavaInterop.toV1Observable(printerFactory.getSettings().toFlowable()).defaultIfEmpty(null)
                        .subscribeOn(scheduler)
                        .retry()
                        .filter(this::isReady)
                        .repeatWhen(this::retryOnDisconnect)
                        .takeWhile(Objects::nonNull)
                        .flatMap(this::printJob)
                        .subscribe(this::logCompleted,
                                this::onPrintError,
                                this::onAllJobsCompleted);
            }
        }

        /**
         * Stores the jobs through the print service and starts the pipeline only once that
         * completes; a failed store is just logged.
         */
        public void queueJobs(List<PrintTaskInput> jobs) {
            Subscription subscription = RxJavaInterop.toV1Completable(RxJavaBridge.toV2Completable(printerFactory.createJobs(jobs)))
                    .subscribe(this::startPrintJobs,
                            this::logPutError);
            subscriptions.add(subscription);
        }

        public void resetConnection() {
            // Getting the state first triggers connectPrinter; the replayed latest printer makes
            // the blocking first() return at once, and its disconnect then runs asynchronously.
            Subscription subscription = connectionStateChanges()
                    .toBlocking()
                    .first()
                    .disconnect()
                    .subscribe(Actions.empty(), error -> Timber.e(error, "Failed disconnecting printer"));
            subscriptions.add(subscription);
            // The saved printer choice is cleared, and the print service and analytics sender are
            // stopped and replaced with fresh instances.
            setConnectedPrinter(RfidPrinter.NONE);
            printerSelector.clear2();
            printerFactory.stop();
            printerFactory = PrintServiceFactory.getPrintService(getApplicationContext());
            analytics.stop();
            analytics = CapturePrintSenderFactory.createCapturePrintSender(getApplicationContext());
        }

        /**
         * Disconnects the current printer (up to 5 s), then connects the given one with retries
         * through RetryWithDelay(3, 2 s). The outcome is replayed on the returned subject, so a
         * late subscriber still gets it.
         */
        public Observable<Boolean> connectTo(RfidPrinter printer) {
            ReplaySubject<Boolean> connected = ReplaySubject.createWithSize(1);
            // Cancels any earlier disconnect-then-connect chain held in the same field before
            // starting a new one.
            disconnectSubscription.unsubscribe();

            disconnectSubscription = connectedPrinter.disconnect()
                    .timeout(5L, TimeUnit.SECONDS)
                    .onErrorResumeNext(this::recoverFromDisconnectTimeout)
                    .flatMap(disconnected -> connectAfterDisconnect(printer, disconnected))
                    .subscribe(connectedSuccess -> onConnected(printer, connected, connectedSuccess),
                            connectedError -> onConnectFailed(printer, connected, connectedError));
            // Starting as well as binding keeps the service alive after clients unbind, until
            // stopSelf is called.
            startServiceIntent();
            return connected;
        }

        /**
         * Disconnect the printer, bypassing the reconnect functionality that occurs when a printer disconnects
         */
        public Observable<Boolean> disconnectPrinter() {
            final ReplaySubject<Boolean> disconnected = ReplaySubject.createWithSize(1);
            reconnectEnabled = false;
            // Cancels any automatic connect in progress so it cannot reconnect the printer being
            // disconnected.
            connectSubscription.unsubscribe();
            disconnectSubscription.unsubscribe();
            // Unlike connectTo there is no error recovery here, so a 5 s timeout reaches
            // onDisconnectFailed.
            disconnectSubscription = connectedPrinter.disconnect()
                    .timeout(5L, TimeUnit.SECONDS)
                    .subscribe(success -> onDisconnected(disconnected, success),
                            error -> onDisconnectFailed(disconnected, error));
            return disconnected;
        }

        private void onConnected(RfidPrinter printer, ReplaySubject<Boolean> connected, Boolean connectedSuccess) {
            Timber.d("Connected %s", printer);
            // The printer is published before the subject emits, so a caller reacting to success
            // already sees it in connectionState.
            setConnectedPrinter(printer);
            connected.onNext(connectedSuccess);
            connected.onCompleted();
        }

        private void onConnectFailed(RfidPrinter printer, ReplaySubject<Boolean> connected, Throwable connectedError) {
            Timber.e(connectedError, "Failed connecting %s", printer);
            setConnectedPrinter(RfidPrinter.NONE);
            connected.onError(connectedError);
        }

        private void onDisconnected(ReplaySubject<Boolean> disconnected, Boolean success) {
            Timber.d("Disconnected printer");
            disconnected.onNext(success);
            disconnected.onCompleted();
            // With no started activity left, the service stops itself after an explicit
            // disconnect.
            if (startedActivityCount == 0) {
                stopSelf();
            }
        }

        private void onDisconnectFailed(ReplaySubject<Boolean> disconnected, Throwable error) {
            Timber.e("Failed disconnecting printer");
            setConnectedPrinter(RfidPrinter.NONE);
            disconnected.onError(error);

            if (startedActivityCount == 0) {
                stopSelf();
            }
        }

        private Observable<Boolean> connectAfterDisconnect(RfidPrinter printer, Boolean disconnected) {
            Timber.d("Disconnected previous printer, connecting %s", printer);
            return printer.connect()
                    .retryWhen(new RetryWithDelay(3, 2L, TimeUnit.SECONDS));
        }

        private Observable<Boolean> recoverFromDisconnectTimeout(Throwable error) {
            Timber.d("Previous printer timed out while disconnecting");
            setConnectedPrinter(RfidPrinter.NONE);
            // Emits true so the following flatMap still goes on to connect the new printer.
            return Observable.just(true);
        }

        public Observable<RfidPrinter> connectorChainStatus() {
            return connectorChain.discover();
        }

        public Observable<RfidPrinter> connectionStateChanges() {
            // Every call first tries connectPrinter, so merely observing the state can start a
            // connection.
            connectPrinter();
            return connectionState.asObservable();
        }

        private Observable<RfidPrinter.PrinterStatus> currentPrinterState() {
            return connectionStateChanges()
                    .flatMap(RfidPrinter::getStatus);
        }

        public PrintService getPrinterFactory() {
            return printerFactory;
        }

        public Observable<RfidPrinter.PrinterStatus> currentPrinterOnce() {
            return connectionStateChanges()
                    .flatMap(RfidPrinter::getStatus);
        }

        /**
         * The job itself is not inspected: this blocks the job thread until the current printer's
         * first status arrives and compares it with READY.
         */
        private Boolean isReady(PrintJobModel job) {
            return currentPrinterState()
                    .toBlocking()
                    .first() == RfidPrinter.PrinterStatus.READY;
        }

        private Observable<?> retryOnDisconnect(Observable<? extends Void> notifications) {
            // Each completion is held back until reconnectAndWait emits; repeatWhen then
            // resubscribes to the job source.
            return notifications.delay(this::reconnectAndWait);
        }

        /**
         * With no printer it fails at once. Otherwise the job is marked PRINTING and rendered; a
         * job with a shipment reference gets a case label and any other a product label, sent
         * synchronously.
         */
        private Observable<PrintJobModel> printJob(PrintJobModel job) {
            if (connectedPrinter == RfidPrinter.NONE) {
                return Observable.error(new Throwable("Printer not connected"));
            }
            setJobStatus(job, PrintJobModel.JobStatus.PRINTING);

            int printerDpi;
            try {
                printerDpi = connectedPrinter.getDpi();
                if (job.getShipmentExternRef() != null) {
                    printShipmentLabel(printerDpi, job, labelFormatter);
                } else {
                    printLabel(printerDpi, job, labelFormatter);
                }
            } catch (TagPasswordException e) {
                setJobStatus(job, PrintJobModel.JobStatus.ERROR);
                return Observable.error(e);
            }

            // The job is returned whether or not the send worked; the outcome was already written
            // by onPrintSucceeded or onPrintFailed.
            return Observable.just(job);
        }

        private void logCompleted(PrintJobModel completed) {
            Timber.d("Completed %s", completed);
        }

        private void onPrintError(Throwable error) {
            stopForeground(true);
            Timber.e(error, "Error printing article");
        }

        private void onAllJobsCompleted() {
            stopForeground(true);
            // Unsubscribing first makes isUnsubscribed() true, so disconnectWhenIdle can proceed
            // and a later startPrintJobs builds a new pipeline.
            printJobSubscription.unsubscribe();
            disconnectWhenIdle();
            Timber.d("Completed all print jobs");
        }

        /**
         * Waits for the first READY status, then emits the current printer once and completes.
         */
        private Observable<RfidPrinter> reconnectAndWait(Void nothing) {
            return currentPrinterState()
                    .filter(this::isReadyState)
                    .flatMap(this::refreshAfterStateChange)
                    .take(1);
        }

        private Observable<RfidPrinter> refreshAfterStateChange(RfidPrinter.PrinterStatus state) {
            return connectionStateChanges();
        }

        private Boolean isReadyState(RfidPrinter.PrinterStatus state) {
            return state == RfidPrinter.PrinterStatus.READY;
        }

        private Observable<Boolean> isConnectedState(RfidPrinter printer) {
            return Observable.just(printer != RfidPrinter.NONE);
        }

        private void logPutError(Throwable error) {
            Timber.e(error, "Error putting print job");
        }
    }

    /**
     * Publishes to observers before assigning the field. Saving the choice and watching the link
     * are skipped when the printer's connection type is NONE.
     */
    private void setConnectedPrinter(RfidPrinter printer) {
        Timber.d("Setting connected printer %s", printer);
        connectionState.onNext(printer);
        connectedPrinter = printer;
        if (printer.getConnectionType() != Printer.ConnectionType.NONE) {
            printerSelector.savePrinter(printer);
            monitorConnection(printer);
        }
    }

    private void monitorConnection(RfidPrinter printer) {
        // takeUntil passes the first false and then completes, so each monitor reports at most one
        // drop; errors are rethrown as OnErrorNotImplementedException.
        Subscription subscription = printer.isConnected()
                .takeUntil(RfidPrinterConnectorService::negate)
                .subscribe(this::onConnectionChanged, RfidPrinterConnectorService::rethrowError);
        subscriptions.add(subscription);
    }

    private void onConnectionChanged(Boolean connected) {
        // On a drop with reconnectEnabled true the state becomes NONE and connectPrinter runs;
        // after disconnectPrinter the state still becomes NONE but only the flag is reset.
        if (!connected) {
            setConnectedPrinter(RfidPrinter.NONE);
            if (reconnectEnabled) {
                connectPrinter();
            }
            else {
                // Reset to true on disconnect to make reconnecting possible after
                // explicitly resetting the connection
                reconnectEnabled = true;
            }
        }
    }

    private static Boolean negate(Boolean value) {
        return !value;
    }

    private static void rethrowError(Throwable error) {
        throw new OnErrorNotImplementedException(error);
    }

    private void disconnectWhenIdle() {
        // Disconnects only when no activity is started and no job pipeline is running; both
        // conditions are checked again on each activity-count change and at pipeline completion.
        if (startedActivityCount == 0 && printJobSubscription.isUnsubscribed()) {

            Subscription subscription = binder.disconnectPrinter()
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean disconnected) {
                            // if a new activity has started in between, reconnect
                            if (startedActivityCount > 0) {
                                // Both subscriptions are cleared so the guard in connectPrinter
                                // passes; it also needs connectedPrinter to be NONE.
                                connectSubscription.unsubscribe();
                                disconnectSubscription.unsubscribe();
                                connectPrinter();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Timber.e(throwable, "Failed disconnecting while idle");

                            // if a new activity has started in between, reconnect
                            if (startedActivityCount > 0) {
                                connectSubscription.unsubscribe();
                                disconnectSubscription.unsubscribe();
                                connectPrinter();
                            }
                        }
                    });
            subscriptions.add(subscription);
        }
    }

    private void observeStartedActivities() {
        DravaVexApp app = (DravaVexApp) getApplication();
        // The observer is bound to this service's lifecycle; null counts are ignored, and every
        // other change may trigger an idle disconnect.
        app.getNumStartedActivitiesLiveData().observe(this, new Observer<Integer>() {

            @Override
            public void onChanged(Integer numStartedActivities) {
                if (numStartedActivities == null) {
                    return;
                }

                startedActivityCount = numStartedActivities;
                disconnectWhenIdle();
            }
        });
    }

    private void connectPrinter() {
        // Only one attempt at a time, and only while nothing is connected; this keeps repeated
        // broadcasts and state queries from stacking connections.
        if (connectSubscription.isUnsubscribed() && disconnectSubscription.isUnsubscribed() && connectedPrinter == RfidPrinter.NONE) {
            Printer config = buildPrinterConfig();
            // The saved printer is used when auto-discovery is on or the manual settings are
            // incomplete; otherwise the manual settings from buildPrinterConfig are searched for.
            if ((boolean) settingsStore.getSettingValue(Settings.IsPrinterAutoDiscoverEnabled.INSTANCE) || config == Printer.DEFAULT) {
                config = printerSelector.getPrinter();
            }
            Observable<RfidPrinter> discoveredPrinter = connectorChain.findPrinter(config);

            // retry resubscribes to discovery after any failure, so a failed connect starts the
            // search again; results are observed on the main thread.
            connectSubscription = discoveredPrinter
                    .flatMap(binder::connectTo)
                    .observeOn(AndroidSchedulers.mainThread())
                    .retry()
                    .subscribe(Actions.empty(), RfidPrinterConnectorService::logReconnectError);
        }
    }

    private static void logReconnectError(Throwable error) {
        Timber.e(error, "Failed reconnecting printer");
    }

    private void startServiceIntent() {
        startService(new Intent(getApplicationContext(), RfidPrinterConnectorService.class));
    }

    /**
     * Writes the status asynchronously through the binder's current print service; failures go to
     * the crash-reporting logger.
     */
    private void setJobStatus(PrintJobModel job, PrintJobModel.JobStatus status) {
        Subscription subscription = RxJavaInterop.toV1Completable(RxJavaBridge.toV2Completable(binder.getPrinterFactory()
                .print(job, status)))
                .subscribe(Actions.empty(),
                        RfidPrinterConnectorService::logStatusError);
        subscriptions.add(subscription);
    }

    private static void logStatusError(Throwable error) {
        Logger.LoggerHolder.getInstance().error("Error setting print job status", error);
    }

    private void printLabel(int printerDpi, PrintJobModel job, ZplService labelFormatter) {
        // The EPC built from GTIN and serial is passed as productEpc, which is what triggers
        // transaction tracking after a successful print.
        String productEpc = labelTextBuilder.encodeGtinWithSerial(job.getGtin(), job.getSerial());

        String zpl = labelFormatter.buildPrintLabel(job, printerDpi);
        sendZpl(job, zpl, productEpc);
    }

    private void printShipmentLabel(int printerDpi, PrintJobModel job, ZplService labelFormatter) {
        if (job.getShipmentExternRef() != null) {
            String zpl = labelFormatter.getCaseLabel(job.getShipmentExternRef(), printerDpi);
            // The empty EPC makes onPrintSucceeded skip transaction tracking for case labels.
            sendZpl(job, zpl, "");
        }
    }

    private void sendZpl(PrintJobModel job, String zpl, String productEpc) {
        Timber.d("Printing %s; %s", job, productEpc);
        Timber.v("  ZPL = %s", zpl);
        // Blocking makes the send and its success or failure handling finish before printJob
        // returns the job.
        connectedPrinter.sendCommand(zpl)
                .toBlocking()
                .subscribe(printSuccess -> onPrintSucceeded(job, productEpc, printSuccess),
                        printError -> onPrintFailed(job, printError));
    }

    private void onPrintSucceeded(PrintJobModel job, String productEpc, Boolean printSuccess) {
        setJobStatus(job, PrintJobModel.JobStatus.DONE);
        // Simulated printers do not report print transactions
        if (!(connectedPrinter instanceof SimulatedRfidPrinter)) {
            // Product labels are tracked with the EPC converted from hex to URI form, together
            // with the job's location.
            if (!"".equals(productEpc)) {
                trackEvent(
                        TdtModuleProvider.getInstance().getModule().hexToEpcUri(productEpc),
                        job.getLocationId());
            }
        }

        Timber.d("Printing succeeded for job: %s", job);
    }

    private void onPrintFailed(PrintJobModel job, Throwable printError) {
        Timber.e(printError, "Failed printing job: %s", job);
        // A failed job goes back to QUEUED rather than ERROR.
        setJobStatus(job, PrintJobModel.JobStatus.QUEUED);
    }
}
