/*
 * Drives one networked Zebra RFID printer over two TCP links: a command link on the print port,
 * used for SGD settings and raw command data, and a status link on the JSON port, from which the
 * Link-OS printer that reports status is built. connect opens both links, and status polling,
 * command sending and tag reads need it first, since until then there is no Link-OS printer and
 * status reads come back null. Each operation that touches the links locks on the printer
 * instance, so commands, status polls and TID reads run one at a time.
 */
package printer.zebra;

import com.galneto.retail.dravavex.printer.NoTagException;
import com.galneto.retail.dravavex.printer.Printer.ConnectionType;
import com.galneto.retail.dravavex.printer.RfidPrinter;
import com.galneto.retail.dravavex.printer.TagAccessException;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.comm.TcpConnection;
import com.zebra.sdk.comm.TcpStatusConnection;
import com.zebra.sdk.printer.PrinterStatus;
import com.zebra.sdk.printer.SGD;
import com.zebra.sdk.printer.ZebraPrinterFactory;
import com.zebra.sdk.printer.ZebraPrinterLinkOs;
import com.zebra.sdk.printer.discovery.DiscoveredPrinter;

import io.Logger;

import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;


import rx.Emitter;
import rx.Notification;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class ZebraRfidPrinter implements RfidPrinter {
    /**
     * Starts at false and, as a BehaviorSubject, hands its latest value to each new subscriber of
     * isConnected; connect publishes true and closeConnections publishes false.
     */
    private final BehaviorSubject connectedSubject;
    private final String name;
    private final String address;
    private final int port;
    private final int jsonPort;
    private final ZebraModel model;
    /**
     * Built in each constructor but only opened by connect, which replaces both links with new
     * ones.
     */
    private TcpConnection connection;
    private TcpConnection statusConnection;
    /**
     * Null until connect succeeds; while it is, currentStatus returns null, which the status and
     * command paths treat as not ready.
     */
    private ZebraPrinterLinkOs linkPrinter;
    /**
     * Zero until connect reads the head resolution from the printer.
     */
    private int dpi;

    /**
     * Backs sendCommand: under the printer lock it waits 500 ms, checks that the printer is ready
     * and then writes the data on the command link.
     */
    class SendCommandCallable implements Callable {
        final String data;

        SendCommandCallable(String data) {
            this.data = data;
        }

        @Override
        public Boolean call() throws ConnectionException, NoStatusException, NotReadyException, InterruptedException {
            synchronized(ZebraRfidPrinter.this) {
                // Gives the printer time to settle before its status is read; an interrupt here
                // leaves the thread's interrupt flag set for the check below.
                pause(500L);
                com.zebra.sdk.printer.PrinterStatus printerStatus = null;
                // A link failure while polling is swallowed and treated like a missing status, so
                // it surfaces as NotReadyException, while NoStatusException still propagates.
                try {
                    printerStatus = queryStatus();
                }
                catch(ConnectionException ignored) {
                }
                if(printerStatus == null || !printerStatus.isReadyToPrint) {
                    throw new NotReadyException();
                }
                // Checked before writing, so an interrupt raised during the waits above stops the
                // data from being sent.
                if(Thread.currentThread().isInterrupted()) {
                    throw new InterruptedException();
                }
                // getBytes uses the platform's default charset.
                connection.write(this.data.getBytes());
            }
            return Boolean.TRUE;
        }
    }


    private static class NoStatusException extends Exception {
    }


    private static class NotReadyException extends Exception {
    }


    ZebraRfidPrinter(DiscoveredPrinter discoveredPrinter) {
        this.connectedSubject = BehaviorSubject.create(Boolean.FALSE);
        Map discoveryData = discoveredPrinter.getDiscoveryDataMap();
        this.name = this.resolveName(((String)discoveryData.get("PRODUCT_NAME")));
        this.address = discoveredPrinter.address;
        // Both ports arrive as strings in the discovery map; a non-numeric value throws
        // NumberFormatException here.
        this.port = Integer.parseInt(((String)discoveryData.get("PORT_NUMBER")));
        this.jsonPort = Integer.parseInt(((String)discoveryData.get("JSON_PORT_NUMBER")));
        this.model = ZebraModel.fromCode(this.name);
        this.connection = new TcpConnection(this.address, this.port);
        this.statusConnection = new TcpStatusConnection(this.address, this.jsonPort);
    }

    ZebraRfidPrinter(String name, String ipAddress, int port, int jsonPort)
    {
        this.connectedSubject = BehaviorSubject.create(Boolean.FALSE);
        this.name = name;
        this.address = ipAddress;
        this.port = port;
        this.jsonPort = jsonPort;
        model = ZebraModel.fromCode(name);
        connection = new TcpConnection(ipAddress, port);
        statusConnection = new TcpStatusConnection(ipAddress, jsonPort);
    }

    // Polls the printer status up to 10 times, 200 ms apart
    private com.zebra.sdk.printer.PrinterStatus queryStatus() throws ConnectionException, NoStatusException {
        com.zebra.sdk.printer.PrinterStatus status = null;
        ConnectionException lastError = null;
        // Up to 10 reads with 200 ms between them, which is 9 pauses or about 1.8 s when every
        // read returns null, as happens before connect.
        for(int attempt = 0; attempt < 10 && status == null; attempt++) {
            if(attempt > 0) {
                pause(200L);
            }
            try {
                status = currentStatus();
            }
            catch(ConnectionException connectionException) {
                lastError = connectionException;
            }
        }
        // If any attempt failed on the link, the latest such error is thrown; NoStatusException
        // only comes when every read returned null.
        if(status == null && lastError != null) {
            throw lastError;
        }
        if(status == null) {
            throw new NoStatusException();
        }
        return status;
    }

    private static Observable withTimeout(Observable observable) {
        return observable.delay(5L, TimeUnit.SECONDS);
    }

    // Starts an RFID read of the tag's TID and waits until the printer reports a result
    private String readTid() throws TagAccessException {
        try {
            synchronized(this) {
                // Selects TID as the read content and then triggers the read; the result line is
                // polled below.
                SGD.SET("rfid.tag.read.content", "tid information", connection);
                SGD.SET("rfid.tag.read.execute", "", connection);
                int attempt = 0;
                // Up to 10 polls, 50 ms apart; a read still in progress after that falls through
                // to the "Unknown error" exception.
                while(attempt < 10) {
                    pause(50L);
                    String response = SGD.GET("rfid.tag.read.result_line1", connection).trim();
                    Logger.debug("TID read response: %s", response);
                    if(response.equalsIgnoreCase("in progress")) {
                        attempt++;
                        continue;
                    }
                    if(response.equalsIgnoreCase("no tag found")) {
                        throw new NoTagException();
                    }
                    if(!response.startsWith("E2")) {
                        throw new TagAccessException("Unknown TID format");
                    }
                    // Dots are removed and everything after the first colon is dropped, so
                    // "E2AB.CD12:rest" gives "E2ABCD12", which passes the 8-character check.
                    String tid = response.replace(".", "").split(":")[0];
                    if(tid.length() != 8) {
                        throw new TagAccessException("Unknown TID format");
                    }
                    return tid;
                }
            }
        }
        catch(ConnectionException connectionException) {
            // Link failures are rethrown as TagAccessException, so callers handle one exception
            // type.
            throw new TagAccessException(connectionException);
        }
        throw new TagAccessException("Unknown error");
    }

    /**
     * An interrupt ends the sleep early, is logged and the interrupt flag is restored so the caller
     * can see it.
     */
    private void pause(long millis) {
        try {
            Thread.sleep(millis);
        }
        catch(InterruptedException interruptedException) {
            Logger.error(interruptedException, "Sleep interrupted");
            Thread.currentThread().interrupt();
        }
    }

    /**
     * With unexpected set to false nothing is closed and only the false state is published;
     * disconnect relies on this after closing the links itself.
     */
    private void closeConnections(boolean unexpected) {
        synchronized(this) {
            if(unexpected) {
                try {
                    this.connection.close();
                }
                catch(ConnectionException connectionException) {
                    app.crashreporting.Logger.LoggerHolder.getInstance().error("Error closing printer connection", connectionException);
                }
                try {
                    this.statusConnection.close();
                }
                catch(ConnectionException connectionException) {
                    app.crashreporting.Logger.LoggerHolder.getInstance().error("Error closing printer status connection", connectionException);
                }
            }
        }
        // Published outside the lock, whether or not closing succeeded.
        this.connectedSubject.onNext(Boolean.FALSE);
    }

    private com.zebra.sdk.printer.PrinterStatus currentStatus() throws ConnectionException {
        return this.linkPrinter == null ? null : this.linkPrinter.getCurrentStatus();
    }

    public ZebraModel getModel() {
        return this.model;
    }

    // Reads the TID again 5 seconds after each completed read
    @Override
    public Observable<Notification<String>> tagReadNotSupported() {
        // Each read result is wrapped in a Notification, so a failed read is emitted as an item
        // instead of ending the stream, and the repeat goes on after failures too.
        return Observable.create(
                new Action1<Emitter<Notification<String>>>() {
                    @Override
                    public void call(Emitter<Notification<String>> emitter) {
                        try {
                            emitter.onNext(Notification.createOnNext(readTid()));
                        }
                        catch(IOException tagAccessException) {
                            emitter.onNext(Notification.<String>createOnError(tagAccessException));
                        }
                        finally {
                            // Completing after every read is what lets repeatWhen schedule the
                            // next one.
                            emitter.onCompleted();
                        }
                    }
                }
                , Emitter.BackpressureMode.LATEST).repeatWhen(new Func1<Observable<? extends Void>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<? extends Void> completions) {
                return withTimeout(completions);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public int getDpi() {
        return this.dpi;
    }

    @Override
    public int getStatusPort() {
        return this.jsonPort;
    }

    @Override
    public int getPort() {
        return this.port;
    }

    @Override
    public String getAddress() {
        return this.address;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public ConnectionType getConnectionType() {
        return ConnectionType.ZEBRA;
    }

    @Override
    public int hashCode() {
        // Hashes name, address and port, the same fields equals compares; jsonPort, model and dpi
        // take no part.
        return Arrays.hashCode(new Object[]{this.name, this.address, this.port});
    }

    @Override
    public Observable<Boolean> isConnected() {
        return this.connectedSubject;
    }

    @Override
    public Observable<Boolean> connect() {
        return Observable.fromCallable(new Callable() {
            @Override
            public Boolean call() throws ConnectionException {
                synchronized(ZebraRfidPrinter.this) {
                    // Fresh links are created on each connect, so a printer can reconnect after
                    // its earlier links were closed.
                    connection = new TcpConnection(address, port);
                    connection.open();
                    statusConnection = new TcpStatusConnection(address, jsonPort);
                    statusConnection.open();
                    // The resolution comes back as text; a non-numeric reply throws and reaches
                    // the error handler below just like a link failure.
                    dpi = Integer.parseInt(SGD.GET("head.resolution.in_dpi", connection));
                    // Built from the status link, this is what currentStatus reads from
                    // afterwards.
                    linkPrinter = ZebraPrinterFactory.getLinkOsPrinter(statusConnection);
                }
                return Boolean.TRUE;
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Boolean>() {
            public void call(Boolean connected) {
                connectedSubject.onNext(Boolean.TRUE);
            }
        }).doOnError(new Action1<Throwable>() {
            public void call(Throwable throwable) {
                // Closes any link that opened before the failure and publishes false; a
                // ConnectionException while closing is only logged.
                closeConnections(true);
                Logger.error(throwable, "Connection error");
            }
        });
    }

    // Polls the printer state once per second
    @Override
    public Observable<RfidPrinter.PrinterStatus> getStatus() {
        return Observable.create(new Action1<Emitter<RfidPrinter.PrinterStatus>>()
        {
            public void call(Emitter<RfidPrinter.PrinterStatus> emitter) {
                try {
                    synchronized(ZebraRfidPrinter.this) {
                        // Before connect currentStatus is null, which is reported as NOT_READY.
                        com.zebra.sdk.printer.PrinterStatus state = ZebraRfidPrinter.this.currentStatus();
                        emitter.onNext(state != null ?  StatusMapper.toPrinterState(state) : RfidPrinter.PrinterStatus.NOT_READY);
                    }
                    // Completion drives the 1-second repeat below; after a ConnectionException the
                    // emitter is not completed, so once the links are closed no further polls run.
                    emitter.onCompleted();
                }
                catch(ConnectionException connectionException) {
                    ZebraRfidPrinter.this.closeConnections(true);
                    Logger.error(connectionException, "Connection error");
                }
            }
        }, Emitter.BackpressureMode.LATEST).repeatWhen(new Func1<Observable<? extends Void>, Observable<?>>() {
            public Observable<?> call(Observable<? extends Void> completions) {
                return completions.delay(1L, TimeUnit.SECONDS);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private String resolveName(String productName)
    {
        ZebraModel[] models = ZebraModel.values();
        for(ZebraModel model : models) {
            String code = model.getCode();
            // Codes are tried in enum order and empty codes are skipped, so a product name
            // containing "ZD621R" becomes "Zebra ZD621R", and a name with no known code inside is
            // kept unchanged.
            if(!code.isEmpty() && productName.contains(code)) {
                return String.format("%s %s", "Zebra", code);
            }
        }
        return productName;
    }

    @Override
    public Observable<Boolean> disconnect() {
        return Observable.fromCallable(new Callable() {
            @Override
            public Boolean call() throws ConnectionException {
                synchronized(ZebraRfidPrinter.this) {
                    // The status link closes first. The command link is closed even if that throws,
                    // and the error handler still publishes false.
                    try {
                        statusConnection.close();
                    } finally {
                        connection.close();
                    }
                }
                return Boolean.TRUE;
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Boolean>() {
            public void call(Boolean connected) {
                // The links were already closed in the callable, so this only publishes false.
                closeConnections(false);
            }
        }).doOnError(new Action1<Throwable>() {
            public void call(Throwable throwable) {
                // Also publishes false after a failed close; no second close is attempted.
                closeConnections(false);
                Logger.error(throwable, "Connection error");
            }
        });
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if(this == obj) {
            return true;
        }
        if(obj == null || this.getClass() != obj.getClass()) {
            return false;
        }
        ZebraRfidPrinter zebraRfidPrinter = (ZebraRfidPrinter)obj;
        // Equal when port, name and address match; a null name or address on either side never
        // counts as equal, except for the same instance.
        if(zebraRfidPrinter.port == this.port && zebraRfidPrinter.name != null && zebraRfidPrinter.name.equals(this.name) && zebraRfidPrinter.address != null && zebraRfidPrinter.address.equals(this.address)) {
            result = true;
        }
        return result;
    }

    @Override
    public Observable<Boolean> sendCommand(String data) {
        // Each subscription runs the callable once on a computation thread and delivers the result
        // on the main thread.
        return Observable.fromCallable(new SendCommandCallable(data)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).doOnError(new Action1<Throwable>() {
            public void call(Throwable throwable) {
                // This is an exact class match, so only a plain ConnectionException or
                // NoStatusException closes the links; NotReadyException and InterruptedException
                // are only logged.
                if(throwable.getClass().equals(ConnectionException.class) || throwable.getClass().equals(NoStatusException.class)) {
                    closeConnections(true);
                }
                Logger.error(throwable, "Connection error");
            }
        });
    }

    @Override
    public String toString() {
        // Locale.US keeps the port formatting the same whatever the device locale.
        return String.format(Locale.US, "ZebraRfidPrinter{name=\'%s\', address=\'%s\', port=\'%d\'}",
                this.name, this.address, this.port);
    }
}
