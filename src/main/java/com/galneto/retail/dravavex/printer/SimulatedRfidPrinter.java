/*
 * Fakes an RFID printer. connect and disconnect finish after a two-second delay, then start or
 * stop a timer that publishes a status every five seconds, mostly READY with occasional random
 * values. sendCommand blocks for a second and reports success. Connection state and status are
 * held in subjects, so subscribers see the latest value.
 */
package com.galneto.retail.dravavex.printer;

import rx.Observable;
import rx.Subscription;

import rx.subjects.BehaviorSubject;
import rx.subjects.ReplaySubject;

import rx.subscriptions.Subscriptions;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public class SimulatedRfidPrinter implements RfidPrinter {

    /**
     * Replays only the latest connection value. Before the first connect, isConnected emits
     * nothing.
     */
    private final ReplaySubject<Boolean> connectionState = ReplaySubject.createWithSize(1);
    /**
     * Starts at NOT_READY, so getStatus subscribers get a value at once. It keeps the last status
     * after polling stops.
     */
    private final BehaviorSubject<PrinterStatus> statusSubject = BehaviorSubject.create(PrinterStatus.NOT_READY);

    private Subscription statusDisposable = Subscriptions.unsubscribed();

    @Override
    public String toString() {
        return "SimulatedRfidPrinter{}";
    }

    @Override
    public boolean equals(Object anObject) {
        return (anObject == this)
                || ((anObject != null) && (anObject instanceof SimulatedRfidPrinter));
    }

    @Override
    public int hashCode() {
        return getName().hashCode();
    }

    @Override
    public String getName() {
        return "Simulated";
    }

    @Override
    public String getAddress() {
        return "0.0.0.0";
    }

    @Override
    public int getPort() {
        return 0;
    }

    @Override
    public int getStatusPort() {
        return 0;
    }

    @Override
    public int getDpi() {
        return 203;
    }

    @Override
    public ConnectionType getConnectionType() {
        return ConnectionType.SIMULATED;
    }

    @Override
    public Observable<Boolean> connect() {
        // Nothing happens until subscription. The delay runs on RxJava's computation scheduler, so
        // startPolling and the true value arrive on that thread.
        return Observable.just(true).delay(2L, TimeUnit.SECONDS)
                .doOnNext(this::startPolling);
    }

    @Override
    public Observable<PrinterStatus> getStatus() {
        return statusSubject.asObservable();
    }

    @Override
    public Observable<Boolean> disconnect() {
        return Observable.just(true).delay(2L, TimeUnit.SECONDS)
                .doOnNext(this::stopPolling);
    }

    @Override
    public Observable<Boolean> isConnected() {
        return connectionState.asObservable();
    }

    @Override
    public Observable<Boolean> sendCommand(String payload) {
        try {
            // Sleeps on the calling thread before building the stream, so even a caller that never
            // subscribes waits one second.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return Observable.just(true);
    }

    private void startPolling(Boolean connected) {
        connectionState.onNext(true);

        // Replaces the previous handle. Any earlier polling is disposed first, so only one timer
        // emits at a time.
        statusDisposable.unsubscribe();
        statusDisposable = createStatusTimer()
                .subscribe(statusSubject::onNext, SimulatedRfidPrinter::logStatusError);
    }

    private void stopPolling(Boolean disconnected) {
        connectionState.onNext(false);

        // statusDisposable is never null because it starts from Subscriptions.unsubscribed(), so this call also works
        // before any connect.
        statusDisposable.unsubscribe();
    }

    private Observable<PrinterStatus> createStatusTimer() {
        // timer emits once after five seconds and then completes. repeat resubscribes, giving one
        // status roughly every five seconds until unsubscribed.
        return Observable.timer(5L, TimeUnit.SECONDS)
                .map(this::pickStatus)
                .repeat();
    }

    private PrinterStatus pickStatus(Long tick) {
        // A random status is drawn only when the current time in milliseconds leaves remainder 1
        // mod 3, roughly one tick in three. For example, at 1000 ms, 1000 % 3 is 1. The draw
        // covers all ten values, READY and NOT_READY included.
        if (System.currentTimeMillis() % 3 == 1) {
            return randomStatus();
        }

        return PrinterStatus.READY;
    }

    private PrinterStatus randomStatus() {
        int index = new Random().nextInt(PrinterStatus.values().length);
        return RfidPrinter.PrinterStatus.values()[index];
    }

    private static void logStatusError(Throwable error) {
        timber.log.Timber.e(error, "failed to emit printer status");
    }
}
