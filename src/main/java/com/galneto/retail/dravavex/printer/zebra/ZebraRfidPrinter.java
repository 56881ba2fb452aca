/*
 * Drives a networked RFID label printer through the Zebra SDK and exposes connecting, status
 * polling, TID reads and printing as RxJava observables. Two TCP connections are kept. The
 * print-port connection carries SGD get/set calls and print data, and the status-port connection
 * backs the Link-OS printer object that reports status. Status reads and printing need connect to
 * have succeeded first, because linkOsPrinter is set only there. Work runs on background
 * schedulers and results arrive on the Android main thread. The blocks that use the connections
 * after construction synchronize on the instance, so their traffic never interleaves.
 */
package com.galneto.retail.dravavex.printer.zebra;

import com.galneto.retail.dravavex.log.ReportingLogger;
import com.galneto.retail.dravavex.printer.NoTagException;
import com.galneto.retail.dravavex.printer.RfidPrinter;
import com.galneto.retail.dravavex.printer.RfidPrinterParameters;
import com.galneto.retail.dravavex.printer.TagAccessException;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.comm.TcpConnection;
import com.zebra.sdk.comm.TcpStatusConnection;
import com.zebra.sdk.printer.PrinterStatus;
import com.zebra.sdk.printer.SGD;
import com.zebra.sdk.printer.ZebraPrinterFactory;
import com.zebra.sdk.printer.ZebraPrinterLinkOs;
import com.zebra.sdk.printer.discovery.DiscoveredPrinter;

import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import rx.Emitter;
import rx.Notification;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.ReplaySubject;

import timber.log.Timber;

public class ZebraRfidPrinter implements RfidPrinter {

    /**
     * Keys into the SDK discovery data map, read by the discovery-based constructor.
     */
    public static final String DATA_KEY_PORT_NUMBER = "PORT_NUMBER";
    public static final String DATA_KEY_PRODUCT_NAME = "PRODUCT_NAME";
    public static final String DATA_KEY_STATUS_PORT_NUMBER = "JSON_PORT_NUMBER";
    /**
     * Keeps only the latest connection state, so a new subscriber to isConnected gets the current
     * value at once. Nothing is emitted until connect succeeds or closeConnections runs.
     */
    private final ReplaySubject<Boolean> connectedSubject = ReplaySubject.createWithSize(1);
    private final String name;
    private final String address;
    private final int port;
    private final int statusPort;
    private final Model model;
    /**
     * Zero until connect reads the value from the printer.
     */
    private int dpiResolution;
    private TcpConnection printConnection;
    private TcpConnection statusConnection;
    private ZebraPrinterLinkOs linkOsPrinter;

    /**
     * Both port entries go through Integer.parseInt, so a missing or non-numeric entry throws
     * NumberFormatException. The connections are created here but only opened by connect.
     */
    ZebraRfidPrinter(DiscoveredPrinter printer) {
        Map<String, String> discoveryDataMap = printer.getDiscoveryDataMap();
        name = resolveProductName(discoveryDataMap.get(DATA_KEY_PRODUCT_NAME));
        address = printer.address;
        port = Integer.parseInt(discoveryDataMap.get(DATA_KEY_PORT_NUMBER));
        statusPort = Integer.parseInt(discoveryDataMap.get(DATA_KEY_STATUS_PORT_NUMBER));
        model = Model.fromString(name);

        printConnection = new TcpConnection(address, port);
        statusConnection = new TcpStatusConnection(address, statusPort);
    }

    /**
     * Here the name is stored as given, without resolveProductName, and the model is derived from
     * that raw name.
     */
    ZebraRfidPrinter(String name, String address, int port, int statusPort) {
        this.name = name;
        this.address = address;
        this.port = port;
        this.statusPort = statusPort;
        this.model = Model.fromString(name);

        printConnection = new TcpConnection(address, port);
        statusConnection = new TcpStatusConnection(address, statusPort);
    }

    /**
     * Always publishes false to connection subscribers. The connections are closed, with close
     * errors logged, only when reportError is true; with false the call only publishes the state.
     * The emission happens after the lock is released.
     */
    private void closeConnections(boolean reportError) {
        synchronized (this) {
            if (reportError) {
                try {
                    printConnection.close();
                } catch (ConnectionException e) {
                    ReportingLogger.Factory.get().e("Error closing printer connection", e);
                }
                try {
                    statusConnection.close();
                } catch (ConnectionException e) {
                    ReportingLogger.Factory.get().e("Error closing printer status connection", e);
                }
            }
        }
        connectedSubject.onNext(false);
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public int getDpiResolution() {
        return dpiResolution;
    }

    public Model getModel() {
        return model;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getPort() {
        return port;
    }

    @Override
    public int getStatusPort() {
        return statusPort;
    }

    @Override
    public RfidPrinterParameters.Type getType() {
        return RfidPrinterParameters.Type.ZEBRA;
    }

    @Override
    public Observable<Boolean> isConnected() {
        return connectedSubject;
    }

    /**
     * Maps the discovered product name to "Zebra &lt;model&gt;" when it contains a known model value.
     *
     * @param productName product name given by the Zebra API in the discovered printer properties.
     * @return Derived model name
     */
    private String resolveProductName(String productName) {
        // The first model in Model.values() order whose value appears in the name wins. If none
        // matches, the name is returned unchanged.
        for (Model model : Model.values()) {
            final String value = model.getValue();
            if (productName.contains(value)) {
                return String.format("%s %s", "Zebra", value);
            }
        }
        return productName;
    }

    @Override
    public Observable<Boolean> connect() {
        return Observable.fromCallable(() -> {
            synchronized (ZebraRfidPrinter.this) {
                // Each subscription builds fresh connection objects before opening them, so
                // reconnecting never reuses a closed connection.
                printConnection = new TcpConnection(address, port);
                printConnection.open();
                statusConnection = new TcpStatusConnection(address, statusPort);
                statusConnection.open();
                // The DPI is read with SGD over the print connection. A non-numeric reply makes
                // parseInt throw, which reaches the error handler below.
                dpiResolution = Integer.parseInt(SGD.GET("head.resolution.in_dpi", printConnection));
                linkOsPrinter = ZebraPrinterFactory.getLinkOsPrinter(statusConnection);
            }
            return true;
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aBoolean -> connectedSubject.onNext(true))
                .doOnError(throwable -> {
                    // Any failure, including one after only the print connection opened, closes
                    // both connections and publishes false.
                    closeConnections(true);
                    Timber.e(throwable, "Connection error");
                });
    }

    @Override
    public Observable<Boolean> disconnect() {
        return Observable.fromCallable(() -> {
            synchronized (ZebraRfidPrinter.this) {
                try {
                    // The finally closes the print connection even when closing the status
                    // connection throws.
                    statusConnection.close();
                } finally {
                    printConnection.close();
                }
            }
            return true;
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aBoolean -> closeConnections(false))
                .doOnError(throwable -> {
                    // On success and on failure alike, only false is published, since the closes
                    // were already attempted above.
                    closeConnections(false);
                    Timber.e(throwable, "Connection error");
                });
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ZebraRfidPrinter that = (ZebraRfidPrinter) o;

        // Identity is name, address and port; the status port is ignored, which matches hashCode.
        // A null name or address makes the instance equal only to itself.
        return port == that.port
                && name != null && name.equals(that.name)
                && address != null && address.equals(that.address);
    }

    @Override
    public Observable<Status> getStatus() {
        //@formatter:off
        return Observable.<Status>create(emitter -> {
            // Each subscription emits one status and completes, and repeatWhen resubscribes one
            // second after each completion, giving a poll once per second. A null status maps to
            // NOT_READY.
            try {
                synchronized (ZebraRfidPrinter.this) {
                    PrinterStatus printerStatus = fetchStatus();
                    emitter.onNext(
                            printerStatus != null ?
                                    ZebraRfidPrinterHelper.getStatus(printerStatus) :
                                    Status.NOT_READY
                    );
                }
                emitter.onCompleted();
            } catch (ConnectionException e) {
                // The emitter is neither completed nor errored here, so no further repeat is
                // scheduled. The connections are closed and false is published.
                closeConnections(true);
                Timber.e(e, "Connection error");
            }
        }, Emitter.BackpressureMode.LATEST)
                .repeatWhen(observable -> observable.delay(1, TimeUnit.SECONDS))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        //@formatter:on
    }

    @Override
    public Observable<Notification<String>> getTidBankContent() {

        //@formatter:off
                return Observable.<Notification<String>>create(emitter -> {
                    // Tag access failures arrive as error Notifications, not as stream errors, so
                    // polling continues after a failed read. Each pass completes and repeatWhen
                    // reads again five seconds later.
                    try {
                        String result = readTid();
                        emitter.onNext(Notification.createOnNext(result));
                    } catch (IOException e) {
                        emitter.onNext(Notification.createOnError(e));
                    } finally {
                        emitter.onCompleted();
                    }
                }, Emitter.BackpressureMode.LATEST)
                .repeatWhen(observable -> delayFiveSeconds(observable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        //@formatter:on
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares.
        return Arrays.hashCode(new Object[]{name, address, port});
    }

    @Override
    public Observable<Boolean> print(String data) {
        return Observable.fromCallable(() -> {
            synchronized (ZebraRfidPrinter.this) {
                // The 500 ms wait and the status check run under the lock, so no status poll or
                // TID read can interleave between the check and the write.
                sleep(500);
                if (!readStatusWithRetries().isReadyToPrint) {
                    // A not-ready printer yields NotReadyToPrintException, which leaves the
                    // connections open.
                    throw new NotReadyToPrintException();
                }
                // sleep restores the interrupt flag instead of throwing, so this check turns an
                // interrupt during the waits into InterruptedException before any bytes are sent.
                if (Thread.currentThread().isInterrupted()) {
                    throw new InterruptedException();
                }
                // getBytes uses the platform default charset.
                printConnection.write(data.getBytes());
            }
            return true;
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    // The check compares exact classes, so only those two classes close the
                    // connections. Subclasses, not-ready errors and interrupts leave them open.
                    if (throwable.getClass().equals(ConnectionException.class)
                            || throwable.getClass().equals(PrinterStatusUnavailableException.class)) {
                        closeConnections(true);
                    }
                    Timber.e(throwable, "Connection error");
                });
    }

    @Override
    @NotNull
    public String toString() {
        return String.format(Locale.US, "ZebraRfidPrinter{name='%s', address='%s', port='%d'}", name, address, port);
    }

    private PrinterStatus fetchStatus() throws ConnectionException {
        // linkOsPrinter is null until connect succeeds.
        return linkOsPrinter.getCurrentStatus();
    }

    private static Observable delayFiveSeconds(Observable observable) {
        // Used by getTidBankContent's repeatWhen to delay each resubscription by five seconds.
        return observable.delay(5, TimeUnit.SECONDS);
    }

    private PrinterStatus readStatusWithRetries() throws ConnectionException, PrinterStatusUnavailableException {
        PrinterStatus result = null;

        ConnectionException lastException = null;

        // Up to ten attempts with 200 ms between them, so at most 1.8 s of sleeping. For example,
        // three failures then a success returns after 600 ms of sleeps.
        for (int ii = 0; ii < 10 && result == null; ii++) {
            if (ii > 0) {
                sleep(200);
            }
            try {
                result = fetchStatus();
            } catch (ConnectionException e) {
                lastException = e;
            }
        }

        // If every attempt threw, the last ConnectionException is rethrown.
        if (result == null && lastException != null) {
            throw lastException;
        }

        // Reached only when the fetches returned null without throwing.
        if (result == null) {
            throw new PrinterStatusUnavailableException();
        }

        return result;
    }

    private String readTid() throws TagAccessException {
        try {
            String response;
            synchronized (ZebraRfidPrinter.this) {
                // The read is requested first, then the result line is polled up to ten times, 50
                // ms apart.
                SGD.SET("rfid.tag.read.content", "tid information", printConnection);
                SGD.SET("rfid.tag.read.execute", "", printConnection);

                for (int tries = 0; tries < 10; tries++) {
                    sleep(50);

                    response = SGD.GET("rfid.tag.read.result_line1", printConnection).trim();

                    Timber.v("TID read response: %s", response);

                    // Only "in progress" keeps the loop going; every other reply returns or throws
                    // on that pass.
                    if (response.equalsIgnoreCase("in progress")) {
                        continue;
                    }

                    if (response.equalsIgnoreCase("no tag found")) {
                        throw new NoTagException();
                    }

                    if (!response.startsWith("E2")) {
                        throw new TagAccessException("Unknown TID format");
                    }

                    response = response.replace(".", "");
                    String[] split = response.split(":");
                    String tid = split[0];
                    if (tid.length() == 8) {
                        return tid;
                    }

                    throw new TagAccessException("Unknown TID format");
                }
            }
        } catch (ConnectionException e) {
            // Connection errors are wrapped so that callers see only TagAccessException.
            throw new TagAccessException(e);
        }

        // Reached only after ten "in progress" replies.
        throw new TagAccessException("Unknown error");
    }

    private void sleep(long timeMs) {
        try {
            // Interruption is logged and the interrupt flag is restored so the caller can see it.
            Thread.sleep(timeMs);
        } catch (InterruptedException e) {
            Timber.e(e, "Sleep interrupted");
            Thread.currentThread().interrupt();
        }
    }

    private static class NotReadyToPrintException extends Exception {
    }

    /**
     * Thrown when all ten status reads returned null without an exception.
     */
    private static class PrinterStatusUnavailableException extends Exception {
    }
}
