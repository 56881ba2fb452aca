package com.galneto.retail.dravavex.printer;

import Rn.l_2;
import Rn.m_2;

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
import crashreporting.Logger;
import discovery.PrinterDiscoverer;
import app.factory2.RepositoryProvider;
import app.print.PrintService;
import print.PrintServiceFactory;
import printer.PrinterPreferences;
import resources.R;
import app.bindings.list.RetryWithDelay;
import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;
import app.tdt.TdtModule;
import app.tdt.TdtModuleProvider;
import printer.zebra.ZebraDiscoverer;
import app.print3.ZplService;
import zpl.ZplServiceFactory;

import com.galneto.retail.domain.destroy.passwords.TagPasswordException;
import com.galneto.retail.domain.print.model.PrintJobModel;
import com.galneto.retail.domain.settings.model.Settings;
import com.galneto.retail.dravavex.DravaVexApp;

import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import rx.exceptions.OnErrorNotImplementedException;

/**
 * Bound service that holds at most one printer connection, connects again when Wi-Fi comes up or
 * the link drops, and runs print jobs with a foreground notification. It disconnects once no
 * activity is started and no job pipeline runs.
 */
public class RfidPrinterConnectorService extends LifecycleService {
    private final ho.b_2 subscriptions = new ho.b_2();
    private final go.c_2<RfidPrinter> connectionState = go.c_2.Q0(1);
    private final PrinterBinder binder = new PrinterBinder();
    private m_2 disconnectSubscription = ho.e_2.c();
    private m_2 connectSubscription = ho.e_2.c();
    private m_2 printJobSubscription = ho.e_2.c();
    /**
     * RfidPrinter.NONE stands for "no printer" and is compared by identity throughout, so this
     * field is never set to null.
     */
    private RfidPrinter connectedPrinter = RfidPrinter.NONE;
    private Rn.i_2 scheduler;
    /**
     * Mirrors the app's started-activity count. Zero lets disconnectWhenIdle disconnect and lets
     * the disconnect callbacks call stopSelf.
     */
    private int startedActivityCount;
    private PrintService printerFactory;
    private PrinterPreferences printerSelector;
    private SettingsRepository settingsStore;
    private PrinterDiscoverer connectorChain;
    private NotificationChannel notificationChannel;
    private TdtModule labelTextBuilder;
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // Only a connected Wi-Fi network starts a connect. Repeated broadcasts all go
                // through the guard at the top of connectPrinter.
                if (wifiInfo != null && wifiInfo.isConnected()) {
                    connectPrinter();
                }
            }
        }
    };
    /**
     * Cleared by disconnectPrinter so that the next drop does not reconnect. onConnectionChanged
     * sets it back after one drop.
     */
    private boolean reconnectEnabled = true;
    private CapturePrintSender analytics = null;

    /**
     * Binding happens per subscriber. bindAndSubscribe attaches an UnbindAction holding the same
     * connection so that unbindService can be called for it.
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
        scheduler = fo.a_2.e();
        settingsStore = SettingsModule.createSettingsRepository(getApplicationContext());
        analytics = CapturePrintSenderFactory.createCapturePrintSender(getApplicationContext());
        // Reads settingsStore, so it has to run after the repository is created above.
        initConnectors();

        /* Notification channel for the foreground service notification */
        String channelName = getApplicationContext().getString(R.string.printerNotificationChannel);
        NotificationManager notificationManager = (NotificationManager) getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // buildNotification reads the channel id from this field, so every foreground notification
        // uses this channel.
        notificationChannel = new NotificationChannel("rfid_printer_channel", channelName, NotificationManager.IMPORTANCE_LOW);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Publishes NONE as the first state. Saving and connection monitoring are skipped for it
        // in setConnectedPrinter.
        setConnectedPrinter(RfidPrinter.NONE);
        observeStartedActivities();

        // Unregistered as the first step of onDestroy. The two calls have to stay paired.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        io.a_2.d("Created service");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        io.a_2.d("Started service");
        super.onStartCommand(intent, flags, startId);
        // If the process is killed, Android restarts the service and delivers the last start
        // intent again.
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Calling super keeps the lifecycle events LifecycleService dispatches on bind, which
        // observeStartedActivities depends on.
        super.onBind(intent);
        return binder;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(networkReceiver);
        printerFactory.stop();
        subscriptions.b();
        printJobSubscription.l();
        analytics.stop();
        io.a_2.d("Destroyed service");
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

    private Printer buildPrinterConfig() {
        String printerType = (String) settingsStore.getSettingValue(Settings.PrinterType.INSTANCE);
        String printerPortAsString = (String) settingsStore.getSettingValue(Settings.PrinterPort.INSTANCE);
        String printerIp = (String) settingsStore.getSettingValue(Settings.PrinterIp.INSTANCE);

        // Any empty setting yields Printer.DEFAULT, which connectPrinter treats as "use the saved
        // printer".
        if (printerType.isEmpty() || printerPortAsString.isEmpty() || printerIp.isEmpty()) {
            return Printer.DEFAULT;
        }

        // A port such as "9100" becomes 9100. A non-numeric value throws NumberFormatException,
        // and a type with no matching enum constant makes valueOf throw IllegalArgumentException.
        int printerPort = Integer.parseInt(printerPortAsString);
        // Locale.US keeps upper-casing independent of the device language, so an "i" always
        // becomes "I".
        Printer.ConnectionType connectionType = Printer.ConnectionType.valueOf(printerType.toUpperCase(Locale.US));
        return new PrinterDetails(connectionType.getPrefix(), printerIp, printerPort, 0, connectionType);
    }

    private void initConnectors() {
        // The simulated printer policy is part of discovery only while simulated devices are
        // enabled in settings.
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

    private static void bindAndSubscribe(Context context, l_2<? super PrinterBinder> subscriber) {
        Intent intent = new Intent(context, RfidPrinterConnectorService.class);
        ServiceBinding connection = new ServiceBinding(subscriber);
        // BIND_AUTO_CREATE creates the service if it is not running. The binder reaches the
        // subscriber in ServiceBinding.onServiceConnected.
        context.bindService(intent, connection, BIND_AUTO_CREATE);
        subscriber.f(ho.e_2.a(new UnbindAction(context, connection)));
    }

    /**
     * Handed out as a same-process binder. ServiceBinding casts the IBinder straight to this
     * class.
     */
    public class PrinterBinder extends Binder {
        private ZplService labelFormatter;

        public Rn.f_2<Boolean> isConnected() {
            return connectionStateChanges().I(this::isConnectedState);
        }

        public void startPrintJobs() {
            if (printJobSubscription.i()) {
                try {
                    labelFormatter = ZplServiceFactory.instance.createPrintController(getApplicationContext());
                } catch (TagPasswordException e) {
                    stopSelf();
                }

                // From API 30 the service type is passed explicitly and has to match the type
                // declared for the service in the manifest.
                if (Build.VERSION.SDK_INT >= 30) {
                    // The same notification id is used on both branches. stopForeground(true) in
                    // the job callbacks removes that notification.
                    startForeground(40236, buildNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
                } else {
                    startForeground(40236, buildNotification());
                }

                printJobSubscription = printerFactory.getSettings()
                        .t0(scheduler)
                        .h0()
                        .F(this::isReady)
                        .g0(this::retryOnDisconnect)
                        .B0(Objects::nonNull)
                        .I(this::printJob)
                        .s0(this::logCompleted,
                                this::onPrintError,
                                this::onAllJobsCompleted);
            }
        }

        public void queueJobs(List<PrintJobModel> jobs) {
            m_2 subscription = printerFactory.createJobs(jobs)
                    .l(this::startPrintJobs,
                            this::logPutError);
            subscriptions.a(subscription);
        }

        /**
         * Disconnects the current printer, publishes NONE, forgets the saved printer and replaces
         * both the print service and the analytics sender.
         */
        public void resetConnection() {
            connectionStateChanges()
                    .H0()
                    .b()
                    .disconnect();
            connectionState.d(RfidPrinter.NONE);
            printerSelector.clear2();
            printerFactory.stop();
            printerFactory = PrintServiceFactory.getPrintService(getApplicationContext());
            analytics = CapturePrintSenderFactory.createCapturePrintSender(getApplicationContext());
        }

        public Rn.f_2<Boolean> connectTo(RfidPrinter printer) {
            go.c_2<Boolean> connected = go.c_2.Q0(1);
            disconnectSubscription.l();

            // The previous printer is disconnected before the new one connects. A failed
            // disconnect goes through recoverFromDisconnectTimeout, so the connect still happens.
            disconnectSubscription = connectedPrinter.disconnect()
                    .C0(5L, TimeUnit.SECONDS)
                    .c0(this::recoverFromDisconnectTimeout)
                    .I(disconnected -> connectAfterDisconnect(printer, disconnected))
                    .r0(connectedSuccess -> onConnected(printer, connected, connectedSuccess),
                            connectedError -> onConnectFailed(printer, connected, connectedError));
            // Starting the service as well as binding it keeps the service alive after clients
            // unbind. It then ends only through stopSelf.
            startServiceIntent();
            return connected;
        }

        /**
         * Disconnect the printer, bypassing the reconnect functionality that occurs when a printer disconnects
         */
        public Rn.f_2<Boolean> disconnectPrinter() {
            final go.c_2<Boolean> disconnected = go.c_2.Q0(1);
            // The drop this disconnect causes reaches onConnectionChanged, which must not
            // reconnect.
            reconnectEnabled = false;
            connectSubscription.l();
            disconnectSubscription.l();
            disconnectSubscription = connectedPrinter.disconnect()
                    .C0(5L, TimeUnit.SECONDS)
                    .r0(success -> onDisconnected(disconnected, success),
                            error -> onDisconnectFailed(disconnected, error));
            return disconnected;
        }

        private void onConnected(RfidPrinter printer, go.c_2<Boolean> connected, Boolean connectedSuccess) {
            io.a_2.d("Connected %s", printer);
            // The connected printer is published before the caller's result, so state observers
            // already see it.
            setConnectedPrinter(printer);
            connected.d(connectedSuccess);
            connected.b();
        }

        private void onConnectFailed(RfidPrinter printer, go.c_2<Boolean> connected, Throwable connectedError) {
            io.a_2.g(connectedError, "Failed connecting %s", printer);
            setConnectedPrinter(RfidPrinter.NONE);
            connected.onError(connectedError);
        }

        /**
         * Unlike onDisconnectFailed, this leaves connectedPrinter unchanged.
         */
        private void onDisconnected(go.c_2<Boolean> disconnected, Boolean success) {
            io.a_2.d("Disconnected printer");
            disconnected.d(success);
            disconnected.b();
            // The service stops only when no activity is started. Otherwise it stays for the next
            // connect.
            if (startedActivityCount == 0) {
                stopSelf();
            }
        }

        private void onDisconnectFailed(go.c_2<Boolean> disconnected, Throwable error) {
            io.a_2.e("Failed disconnecting printer");
            setConnectedPrinter(RfidPrinter.NONE);
            disconnected.onError(error);

            if (startedActivityCount == 0) {
                stopSelf();
            }
        }

        private Rn.f_2<Boolean> connectAfterDisconnect(RfidPrinter printer, Boolean disconnected) {
            io.a_2.d("Disconnected previous printer, connecting %s", printer);
            return printer.connect()
                    .i0(new RetryWithDelay(3, 2L, TimeUnit.SECONDS));
        }

        /**
         * Clears the connected printer and reports the disconnect as successful, so
         * connectAfterDisconnect still runs.
         */
        private Rn.f_2<Boolean> recoverFromDisconnectTimeout(Throwable error) {
            io.a_2.d("Previous printer timed out while disconnecting");
            setConnectedPrinter(RfidPrinter.NONE);
            return Rn.f_2.N(true);
        }

        public Rn.f_2<Boolean> connectorChainStatus() {
            return connectorChain.discoverAll();
        }

        /**
         * Each call also tries connectPrinter, so observing the state starts a connect when its
         * guard allows.
         */
        public Rn.f_2<RfidPrinter> connectionStateChanges() {
            connectPrinter();
            return connectionState.a();
        }

        private Rn.f_2<RfidPrinter.ConnectionState> currentPrinterState() {
            return connectionStateChanges()
                    .I(RfidPrinter::getStatus);
        }

        public PrintService getPrinterFactory() {
            return printerFactory;
        }

        public Rn.f_2<RfidPrinter.ConnectionState> currentPrinterOnce() {
            return connectionStateChanges()
                    .I(RfidPrinter::getStatus);
        }

        private Boolean isReady(PrintJobModel job) {
            return currentPrinterState()
                    .H0()
                    .b() == RfidPrinter.ConnectionState.READY;
        }

        private Rn.f_2<?> retryOnDisconnect(Rn.f_2<? extends Void> notifications) {
            return notifications.t(this::reconnectAndWait);
        }

        private Rn.f_2<PrintJobModel> printJob(PrintJobModel job) {
            // Identity check against NONE: a job fails at once when no printer is set.
            if (connectedPrinter == RfidPrinter.NONE) {
                return Rn.f_2.E(new Throwable("Printer not connected"));
            }
            // Marked PRINTING before the label is sent. The send result later sets DONE or QUEUED.
            setJobStatus(job, PrintJobModel.JobStatus.PRINTING);

            int printerDpi;
            try {
                printerDpi = connectedPrinter.getDpi();
                // A job with a shipment reference gets a shipment label and no EPC. All other jobs
                // get a product label.
                if (job.getShipmentExternRef() != null) {
                    printShipmentLabel(printerDpi, job, labelFormatter);
                } else {
                    printLabel(printerDpi, job, labelFormatter);
                }
            } catch (TagPasswordException e) {
                // Only a TagPasswordException marks the job ERROR. Send failures are handled in
                // onPrintFailed.
                setJobStatus(job, PrintJobModel.JobStatus.ERROR);
                return Rn.f_2.E(e);
            }

            return Rn.f_2.N(job);
        }

        private void logCompleted(PrintJobModel completed) {
            io.a_2.d("Completed %s", completed);
        }

        private void onPrintError(Throwable error) {
            // Removes the foreground notification but, unlike onAllJobsCompleted, does not try
            // disconnectWhenIdle.
            stopForeground(true);
            io.a_2.g(error, "Error printing article");
        }

        private void onAllJobsCompleted() {
            stopForeground(true);
            // disconnectWhenIdle checks printJobSubscription, so the subscription is updated
            // before that call.
            printJobSubscription.l();
            disconnectWhenIdle();
            io.a_2.d("Completed all print jobs");
        }

        private Rn.f_2<RfidPrinter> reconnectAndWait(Void nothing) {
            return currentPrinterState()
                    .F(this::isReadyState)
                    .I(this::refreshAfterStateChange)
                    .y0(1);
        }

        private Rn.f_2<RfidPrinter> refreshAfterStateChange(RfidPrinter.ConnectionState state) {
            return connectionStateChanges();
        }

        private Boolean isReadyState(RfidPrinter.ConnectionState state) {
            return state == RfidPrinter.ConnectionState.READY;
        }

        private Rn.f_2<Boolean> isConnectedState(RfidPrinter printer) {
            // True for any printer other than NONE, whatever its connection state.
            return Rn.f_2.N(printer != RfidPrinter.NONE);
        }

        private void logPutError(Throwable error) {
            io.a_2.g(error, "Error putting print job");
        }
    }

    private void setConnectedPrinter(RfidPrinter printer) {
        io.a_2.d("Setting connected printer %s", printer);
        connectionState.d(printer);
        connectedPrinter = printer;
        // Printers whose connection type is NONE are neither saved as the preferred printer nor
        // monitored. Every other call adds one more monitor subscription.
        if (printer.getConnectionType() != Printer.ConnectionType.NONE) {
            printerSelector.savePrinter(printer);
            monitorConnection(printer);
        }
    }

    private void monitorConnection(RfidPrinter printer) {
        m_2 subscription = printer.isConnected()
                .A0(RfidPrinterConnectorService::negate)
                .r0(this::onConnectionChanged, RfidPrinterConnectorService::rethrowError);
        subscriptions.a(subscription);
    }

    private void onConnectionChanged(Boolean connected) {
        // One drop after disconnectPrinter is allowed without reconnecting. The flag is then set
        // back so later drops reconnect again.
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

    private static Boolean negate(Boolean a) {
        return !a;
    }

    private static void rethrowError(Throwable error) {
        throw new OnErrorNotImplementedException(error);
    }

    /**
     * Runs on every change in the activity count and after all jobs complete. It disconnects only
     * when no activity is started.
     */
    private void disconnectWhenIdle() {
        if (startedActivityCount == 0 && printJobSubscription.i()) {

            m_2 subscription = binder.disconnectPrinter()
                    .r0(new Vn.b_2<Boolean>() {
                        @Override
                        public void c(Boolean disconnected) {
                            // if a new activity has started in between, reconnect
                            if (startedActivityCount > 0) {
                                connectSubscription.l();
                                disconnectSubscription.l();
                                connectPrinter();
                            }
                        }
                    }, new Vn.b_2<Throwable>() {
                        @Override
                        public void c(Throwable throwable) {
                            io.a_2.g(throwable, "Failed disconnecting while idle");

                            // if a new activity has started in between, reconnect
                            if (startedActivityCount > 0) {
                                connectSubscription.l();
                                disconnectSubscription.l();
                                connectPrinter();
                            }
                        }
                    });
            subscriptions.a(subscription);
        }
    }

    private void observeStartedActivities() {
        DravaVexApp app = (DravaVexApp) getApplication();
        // Observed with the service as lifecycle owner, so updates stop when the service is
        // destroyed.
        app.getNumStartedActivitiesLiveData().observe(this, new Observer<Integer>() {

            @Override
            public void onChanged(Integer numStartedActivities) {
                // A null count is ignored, and the last known count is kept.
                if (numStartedActivities == null) {
                    return;
                }

                startedActivityCount = numStartedActivities;
                disconnectWhenIdle();
            }
        });
    }

    private void connectPrinter() {
        // Connects only when the guard on both subscriptions passes and no printer is set.
        if (connectSubscription.i() && disconnectSubscription.i() && connectedPrinter == RfidPrinter.NONE) {
            Printer config = buildPrinterConfig();
            // With auto-discovery on, or without a complete manual configuration, the printer
            // saved in preferences is used instead.
            if ((boolean) settingsStore.getSettingValue(Settings.IsPrinterAutoDiscoverEnabled.INSTANCE) || config == Printer.DEFAULT) {
                config = printerSelector.getPrinter();
            }
            Rn.f_2<RfidPrinter> discoveredPrinter = connectorChain.discover(config);

            connectSubscription = discoveredPrinter
                    .I(binder::connectTo)
                    .X(Tn.a_2.b())
                    .h0()
                    .r0(Vn.c_2.a(), RfidPrinterConnectorService::logReconnectError);
        }
    }

    private static void logReconnectError(Throwable error) {
        io.a_2.g(error, "Failed reconnecting printer");
    }

    private void startServiceIntent() {
        startService(new Intent(getApplicationContext(), RfidPrinterConnectorService.class));
    }

    private void setJobStatus(PrintJobModel job, PrintJobModel.JobStatus status) {
        m_2 subscription = binder.getPrinterFactory()
                .print(job, status)
                .l(Vn.c_2.a(),
                        RfidPrinterConnectorService::logStatusError);
        subscriptions.a(subscription);
    }

    private static void logStatusError(Throwable error) {
        Logger.Companion.getInstance().error("Error setting print job status", error);
    }

    private void printLabel(int printerDpi, PrintJobModel job, ZplService labelFormatter) {
        // The EPC built from GTIN and serial is passed as elsiLocIdPair, which is what triggers
        // transaction tracking after a successful print.
        String productEpc = labelTextBuilder.encodeGtinWithSerial(job.getGtin(), job.getSerial());

        String zpl = labelFormatter.buildPrintLabel(job, printerDpi);
        sendZpl(job, zpl, productEpc);
    }

    private void printShipmentLabel(int printerDpi, PrintJobModel job, ZplService labelFormatter) {
        if (job.getShipmentExternRef() != null) {
            String zpl = labelFormatter.renderShipmentZpl(job.getShipmentExternRef(), printerDpi);
            // The empty string means no EPC, so onPrintSucceeded sends no transaction for shipment
            // labels.
            sendZpl(job, zpl, "");
        }
    }

    private void sendZpl(PrintJobModel job, String zpl, String elsiLocIdPair) {
        io.a_2.d("Printing %s; %s", job, elsiLocIdPair);
        // The full ZPL is logged at a separate level from the job summary.
        io.a_2.j("  ZPL = %s", zpl);
        connectedPrinter.sendCommand(zpl)
                .H0()
                .f(printSuccess -> onPrintSucceeded(job, elsiLocIdPair, printSuccess),
                        printError -> onPrintFailed(job, printError));
    }

    private void onPrintSucceeded(PrintJobModel job, String elsiLocIdPair, Boolean printSuccess) {
        setJobStatus(job, PrintJobModel.JobStatus.DONE);
        // Simulated printers do not report print transactions
        if (!(connectedPrinter instanceof SimulatedRfidPrinter)) {
            // No transaction is sent for the empty value passed by shipment labels. The hex EPC is
            // converted to its URI form first.
            if (!"".equals(elsiLocIdPair)) {
                trackEvent(
                        TdtModuleProvider.getInstance().getModule().hexToEpcUri(elsiLocIdPair),
                        job.getLocationId());
            }
        }

        io.a_2.d("Printing succeeded for job: %s", job);
    }

    private void onPrintFailed(PrintJobModel job, Throwable printError) {
        io.a_2.g(printError, "Failed printing job: %s", job);
        // A failed send puts the job back to QUEUED rather than ERROR.
        setJobStatus(job, PrintJobModel.JobStatus.QUEUED);
    }
}
