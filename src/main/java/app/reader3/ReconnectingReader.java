/*
 * Wraps a delegate handle and keeps a reader connected. connect() builds and initializes a reader
 * on the IO scheduler. It retries without limit, after 30 seconds following a
 * ReaderChargingException and after 5 seconds following any other error. Once a reader is up, the
 * stream stays open until the delegate's verified state falls from true to false; completion then
 * releases the reader and calls connect() again. Each failure pushes false into the verified
 * stream, and only the first PowerFailureException of the object's life pushes a battery error.
 * close() ends the loop, releases the reader and closes the delegate.
 */
package app.reader3;

import rx.Subscriber;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;

import com.galneto.retail.dravavex.devices.PowerFailureException;
import com.galneto.retail.dravavex.devices.domain.ReaderException;

import rx.schedulers.Schedulers;

import rx.subjects.PublishSubject;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.Logger;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import reader.selection.BluetoothConnectionPreferences;

import reader2.BatteryErrorCode;

import com.galneto.retail.dravavex.devices.domain.readers.RfidReader;

import rx.Observable;
import rx.Subscription;

/**
 * Keeps a reader connected and reconnects when the connection is lost.
 */
public abstract class ReconnectingReader implements ReaderHandle {

    /**
     * Carries false after each failed attempt, and is merged into getVerified.
     */
    private final PublishSubject readerStateSubject = PublishSubject.create();
    /**
     * A PublishSubject, so a subscriber added after the battery error was sent never receives it.
     */
    private final PublishSubject errorSubject = PublishSubject.create();
    /**
     * True only while connectReader runs; while it is set, getVerified drops the delegate's false
     * values.
     */
    private final AtomicBoolean connectingFlag = new AtomicBoolean(false);
    /**
     * Set by the first PowerFailureException and never cleared, so the battery error goes out at
     * most once per instance.
     */
    private final AtomicBoolean powerFailureFlag = new AtomicBoolean(false);
    private final BluetoothConnectionPreferences readerValidator;
    private final ReaderHandle delegate;
    /**
     * The current connect loop; connect() and closeResources unsubscribe it.
     */
    private Subscription reconnectSubscription;
    /**
     * The last reader emitted by the loop; it is null before a connection, after close, or when
     * createReader returned null.
     */
    private RfidReader reader;

    protected ReconnectingReader(ReaderHandle readerHandle, BluetoothConnectionPreferences readerValidator) {
        this.delegate = readerHandle;
        this.readerValidator = readerValidator;
    }

    /**
     * Creates the reader to connect to, or returns null when there is none.
     */
    protected abstract RfidReader createReader();

    /**
     * The finally block clears connectingFlag on every exit, failures included. A null from
     * createReader is returned as is. A failure in initialization, delegate hand-off or model
     * saving cleans up the half-built reader, logs the error and rethrows, so the retry in
     * connect() runs.
     */
    private RfidReader connectReader() throws IOException, InterruptedException {
        connectingFlag.set(true);
        try {
            RfidReader reader = createReader();
            if (reader == null) return null;
            try {
                reader.initReader();

                // The delegate gets the reader only after initReader has succeeded.
                delegate.setReader(reader);
                // The stored model is looked up by the type's name; a type the old model list has
                // no name for (simulated, TSL1153/1166, ...) is not stored.
                reader2.ReaderConstants.ReaderModel model = reader2.ReaderConstants.ReaderModel.COMPANION.fromName(reader.getReaderType().name());
                if (model != null) readerValidator.saveLastUsedDeviceType(model);
                return reader;
            } catch (Exception e) {
                Logger.error("Error initializing reader: %s", e.getMessage());
                reader.cleanupReader();
                throw e;
            }
        } finally {
            connectingFlag.set(false);
        }
    }

    public void connect() {
        // Only one loop runs at a time: a previous subscription is dropped before a new one
        // starts.
        if (reconnectSubscription != null) reconnectSubscription.unsubscribe();

        // Emits when the reader stops being verified after it had been verified
        Observable powerOn = delegate.getVerified().distinctUntilChanged()
                .map(verified -> (Boolean) verified ? 1 : 2)
                .scan(0, (prev, next) -> (Integer) prev == 0 && (Integer) next == 2 ? 0 : next)
                .filter(state -> (Integer) state == 2);
        // Trace of powerOn: verified values false, true, false map to 2, 1, 2. The scan from 0
        // then gives 0, 0, 1, 2, so only the final drop passes the filter and ends the loop. An
        // initial false on its own never passes.
        reconnectSubscription = Observable.fromCallable(this::connectReader)
                .doOnError(throwable -> {
                    // Runs on every failed attempt, because it sits before retryWhen; the retry
                    // timer itself never fails, so attempts continue without limit.
                    Logger.debug("Error (re)connecting to the reader: %s", ((Throwable) throwable).getMessage());
                    readerStateSubject.onNext(false);
                    // getAndSet makes only the first power failure emit BATTERY_ERROR; later ones
                    // only log and emit false.
                    if (throwable instanceof PowerFailureException && !powerFailureFlag.getAndSet(true)) {
                        errorSubject.onNext(BatteryErrorCode.BATTERY_ERROR);
                    }
                })
                // Retry after 30 seconds while charging, otherwise after 5 seconds
                .retryWhen(errors -> ((Observable) errors).flatMap(throwable -> Observable.timer(
                        throwable instanceof ReaderException.ReaderChargingException ? 30L : 5L, TimeUnit.SECONDS)), Schedulers.io())
                .flatMap(reader -> reader != null ? Observable.concat(Observable.just(reader), Observable.never()) : Observable.just(null))
                .takeUntil(powerOn)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    // A connected reader is held open by concatenation with never(), so completion
                    // comes from powerOn. A null from createReader is emitted and completes at
                    // once, leaving reader null, so no reconnect follows. Otherwise the field is
                    // cleared before cleanup, and connect() starts a fresh loop even if the
                    // cleanup failed.
                    @Override
                    public void onCompleted() {
                        Logger.debug("onCompleted");
                        if (reader != null) {
                            RfidReader oldReader = reader;
                            reader = null;
                            try {
                                oldReader.cleanupReader();
                            } catch (Exception exc) {
                                Logger.exception(exc, "Error closing reader");
                            }
                            connect();
                        }
                    }

                    @Override
                    public void onNext(Object newReader) {
                        reader = (RfidReader) newReader;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // No reconnect is started from here; the loop ends after logging.
                        Logger.exception(throwable, "Unexpected error");
                    }
                });
    }

    /**
     * Unsubscribing does not call onCompleted, so closing does not run the reconnect there; a
     * cleanup failure is logged, and the delegate is still closed.
     */
    private void closeResources() {
        if (reconnectSubscription != null) {
            reconnectSubscription.unsubscribe();
        }
        if (reader != null) {
            try {
                reader.cleanupReader();
            } catch (Exception exc) {
                Logger.exception(exc, "Error closing reader");
            }
        }
        delegate.close();
    }

    @Override
    public final void setReader(RfidReader rfidReader) {
        // Always throws; this class gets its readers only through createReader inside connect().
        throw new UnsupportedOperationException();
    }

    @Override
    public Observable getEmptyFlow() {
        // Returns the battery error stream instead of an empty one.
        return errorSubject;
    }

    @Override
    public Observable getStatusFlow() {
        return delegate.getStatusFlow();
    }

    @Override
    public final void close() {
        closeResources();
        reader = null;
    }

    @Override
    public Observable getVerified() {
        // While connectReader runs, false values from the delegate are dropped and true values
        // pass. A failed attempt still reports false through readerStateSubject.
        return readerStateSubject.mergeWith(delegate.getVerified().filter(verified -> !connectingFlag.get() || (Boolean) verified));
    }

    @Override
    public ReaderProvider getSource() {
        // Builds a new provider on each call: the verified and error LiveData come from this
        // object's streams, the state LiveData comes from the delegate's provider, and the handle
        // is this reader.
        return new ReaderProvider() {
            @Override
            public LiveData getReaderLiveData() {
                return LiveDataReactiveStreams.fromPublisher(RxJavaInterop.toV2Flowable(getVerified()));
            }

            @Override
            public LiveData getUnavailableLiveData() {
                return LiveDataReactiveStreams.fromPublisher(RxJavaInterop.toV2Flowable(errorSubject));
            }

            @Override
            public LiveData getReaderStateLiveData() {
                return delegate.getSource().getReaderStateLiveData();
            }

            @Override
            public ReaderHandle getReaderHandle() {
                return ReconnectingReader.this;
            }
        };
    }
}
